/*
 * Captures an ad name and a JSON string with their SdkManager, so the native run() can use all
 * three whenever the task is executed.
 */
package com.sdk;

import android.support.util.AI6ZPD;

class AdJsonRunnable implements Runnable {

    /**
     * All three fields are final, so the values seen by run() are the ones passed to the
     * constructor.
     */
    final SdkManager owner;
    final String adName;
    final String json;

    static {
        AI6ZPD.classesInit0(315);
    }


    public AdJsonRunnable(SdkManager owner, String adName, String json) {
        this.owner = owner;
        this.adName = adName;
        this.json = json;
    }


    @Override
    public native void run();

}
