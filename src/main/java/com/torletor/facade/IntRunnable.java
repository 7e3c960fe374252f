/*
 * Runnable storing one final int code for its native run. The SocialFacade argument is dropped.
 */
package com.torletor.facade;

import android.support.util.AI6ZPD;

public class IntRunnable implements Runnable {
    public final int code;

    static {
        AI6ZPD.classesInit0(451);
    }

    public IntRunnable(SocialFacade facade, int code) {
        this.code = code;
    }

    @Override
    public native void run();
}
