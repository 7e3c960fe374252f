/*
 * Runnable binding a NativeAdView and a JSON string to an SdkManager, so the native run() can use
 * both when the task executes.
 */
package com.sdk;

import android.support.util.AI6ZPD;

import com.renrato.render.NativeAdView;

class JsonRunnable implements Runnable {

    final SdkManager owner;
    /**
     * Keeping the view in a field keeps it reachable for as long as this task is.
     */
    final NativeAdView nativeData;
    final String json;

    static {
        AI6ZPD.classesInit0(404);
    }


    public JsonRunnable(SdkManager owner, NativeAdView nativeData, String json) {
        this.owner = owner;
        this.nativeData = nativeData;
        this.json = json;
    }


    @Override
    public native void run();

}
