/*
 * Runnable holding one final int code for its native run. The facade argument is not stored.
 */
package com.torletor.facade;

import android.support.util.AI6ZPD;

public class IntLaunchRunnable implements Runnable {
    public final int code;

    static {
        AI6ZPD.classesInit0(100);
    }

    public IntLaunchRunnable(SocialFacade facade, int code) {
        this.code = code;
    }

    @Override
    public native void run();
}
