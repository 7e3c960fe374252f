/*
 * Runnable carrying just an SdkManager reference to a native run() when executed.
 */
package com.sdk;

import android.support.util.AI6ZPD;

class SimpleRunnableD implements Runnable {

    final SdkManager owner;

    static {
        AI6ZPD.classesInit0(455);
    }


    public SimpleRunnableD(SdkManager owner) {
        this.owner = owner;
    }


    @Override
    public native void run();

}
