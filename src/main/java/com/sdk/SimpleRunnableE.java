/*
 * Runnable with only an SdkManager; AdCallbackListener takes an instance of this class as its
 * owner.
 */
package com.sdk;

import android.support.util.AI6ZPD;

class SimpleRunnableE implements Runnable {

    final SdkManager owner;

    static {
        AI6ZPD.classesInit0(295);
    }


    public SimpleRunnableE(SdkManager owner) {
        this.owner = owner;
    }


    @Override
    public native void run();

}
