/*
 * Implements AdShowListener for an SdkManager: loading, open failure with an int code, open
 * success and show events each go to a native method.
 */
package com.sdk;

import android.support.util.AI6ZPD;

import com.adsdk.agent.AdShowListener;

class AdStatusListener implements AdShowListener {

    final SdkManager owner;

    static {
        AI6ZPD.classesInit0(331);
    }


    public AdStatusListener(SdkManager owner) {
        this.owner = owner;
    }


    @Override
    public native void onAdLoading();


    @Override
    public native void onAdOpenFail(int code);


    @Override
    public native void onAdOpenSuccess();


    @Override
    public native void onAdShow();

}
