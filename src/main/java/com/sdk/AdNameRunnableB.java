/*
 * Runnable that binds one ad name to an SdkManager, separate from AdNameRunnable; the native run()
 * reads both final fields.
 */
package com.sdk;

import android.support.util.AI6ZPD;

class AdNameRunnableB implements Runnable {

    final SdkManager owner;
    final String adName;

    static {
        AI6ZPD.classesInit0(399);
    }


    public AdNameRunnableB(SdkManager owner, String adName) {
        this.owner = owner;
        this.adName = adName;
    }


    @Override
    public native void run();

}
