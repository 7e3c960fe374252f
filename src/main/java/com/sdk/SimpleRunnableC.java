/*
 * Another runnable whose only state is its SdkManager; the work happens in the native run().
 */
package com.sdk;

import android.support.util.AI6ZPD;

class SimpleRunnableC implements Runnable {

    final SdkManager owner;

    static {
        AI6ZPD.classesInit0(134);
    }


    public SimpleRunnableC(SdkManager owner) {
        this.owner = owner;
    }


    @Override
    public native void run();

}
