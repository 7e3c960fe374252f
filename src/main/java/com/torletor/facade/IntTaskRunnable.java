/*
 * Runnable with a single final int code used by its native run. The constructor ignores the facade
 * it receives.
 */
package com.torletor.facade;

import android.support.util.AI6ZPD;

public class IntTaskRunnable implements Runnable {
    public final int code;

    static {
        AI6ZPD.classesInit0(419);
    }

    public IntTaskRunnable(SocialFacade facade, int code) {
        this.code = code;
    }

    @Override
    public native void run();
}
