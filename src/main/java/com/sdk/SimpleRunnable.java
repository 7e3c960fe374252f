/*
 * Runnable whose only state is its SdkManager; the native run() does the work when executed.
 */
package com.sdk;

import android.support.util.AI6ZPD;

class SimpleRunnable implements Runnable {

    final SdkManager owner;

    static {
        AI6ZPD.classesInit0(598);
    }


    public SimpleRunnable(SdkManager owner) {
        this.owner = owner;
    }


    @Override
    public native void run();

}
