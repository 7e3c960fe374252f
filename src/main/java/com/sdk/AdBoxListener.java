/*
 * Receives Closeable2 events for one SdkManager: ad show, box show, click, close, progress ticks,
 * progress finish and a reward result string, each handled by a native method.
 */
package com.sdk;

import android.support.util.AI6ZPD;

import app.callback2.Closeable2;

class AdBoxListener implements Closeable2 {

    final SdkManager owner;

    static {
        AI6ZPD.classesInit0(601);
    }


    public AdBoxListener(SdkManager owner) {
        this.owner = owner;
    }


    public native void onAdShow();


    public native void onBoxClick();


    public native void onBoxClose();


    public native void onBoxShow();


    /**
     * The progress value arrives as a plain int, and nothing on the Java side checks its range.
     */
    public native void onProgress(int progress);


    public native void onProgressFinish();


    public native void onRewardResult(String result);

}
