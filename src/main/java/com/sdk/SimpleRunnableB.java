/*
 * Runnable holding only an SdkManager, separate from SimpleRunnable, with a native run().
 */
package com.sdk;

import android.support.util.AI6ZPD;

class SimpleRunnableB implements Runnable {

    final SdkManager owner;

    static {
        AI6ZPD.classesInit0(416);
    }


    public SimpleRunnableB(SdkManager owner) {
        this.owner = owner;
    }


    @Override
    public native void run();

}
