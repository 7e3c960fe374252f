package com.sdk;

import android.support.util.AI6ZPD;

import com.adsdk.agent.AdConfig;
import com.platform.adsdk.agent.AdItem;
import com.adsdk.agent.AdOpenResult;
import com.platform.adsdk.agent.AdStateListener;

class AdEventListener implements AdStateListener {

    final SdkManager owner;

    static {
        AI6ZPD.classesInit0(125);
    }


    public AdEventListener(SdkManager owner) {
        this.owner = owner;
    }


    @Override
    public native void onClicked(AdItem item);


    @Override
    public native void onNativeLoaded(AdItem item);


    @Override
    public native void onOpenResult(AdItem item, AdOpenResult result, AdConfig config);


    @Override
    public native void onStatusChanged(AdItem item, int status);

}
