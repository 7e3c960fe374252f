/*
 * Runnable that carries one boolean flag to an SdkManager; the native run() reads it when the task
 * executes.
 */
package com.sdk;

import android.support.util.AI6ZPD;

class EnableRunnable implements Runnable {

    final SdkManager owner;
    final boolean enable;

    static {
        AI6ZPD.classesInit0(361);
    }


    public EnableRunnable(SdkManager owner, boolean enable) {
        this.owner = owner;
        this.enable = enable;
    }


    @Override
    public native void run();

}
