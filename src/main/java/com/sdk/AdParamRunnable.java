package com.sdk;

import android.support.util.AI6ZPD;

import com.platform.adsdk.agent.AdItem;

class AdParamRunnable implements Runnable {

    final SdkManager owner;
    final AdItem adParam;

    static {
        AI6ZPD.classesInit0(227);
    }


    public AdParamRunnable(SdkManager owner, AdItem adParam) {
        this.owner = owner;
        this.adParam = adParam;
    }


    @Override
    public native void run();

}
