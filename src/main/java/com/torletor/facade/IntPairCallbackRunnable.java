/*
 * Runnable carrying two final ints into its native run. IntPairResultListener holds an instance of
 * it, and the facade argument is discarded.
 */
package com.torletor.facade;

import android.support.util.AI6ZPD;

public class IntPairCallbackRunnable implements Runnable {
    public final int first;
    public final int second;

    static {
        AI6ZPD.classesInit0(130);
    }

    public IntPairCallbackRunnable(SocialFacade facade, int first, int second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public native void run();
}
