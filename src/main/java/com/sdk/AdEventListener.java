/*
 * Listens to AdStateListener events about AdRecord items for one SdkManager: clicks, native loads,
 * open results and integer status changes. The four callbacks are native, and the Java class only
 * carries the owner they need.
 */
package com.sdk;

import android.support.util.AI6ZPD;

import com.adsdk.agent.AdConfig;
import com.adsdk.agent.AdRecord;
import com.adsdk.agent.AdOpenResult;
import com.adsdk.agent.AdStateListener;

class AdEventListener implements AdStateListener {

    final SdkManager owner;

    static {
        AI6ZPD.classesInit0(125);
    }


    public AdEventListener(SdkManager owner) {
        this.owner = owner;
    }


    @Override
    public native void onClicked(AdRecord item);


    @Override
    public native void onNativeLoaded(AdRecord item);


    /**
     * The record, the open result and the ad configuration arrive together in this single call.
     */
    @Override
    public native void onOpenResult(AdRecord item, AdOpenResult result, AdConfig config);


    @Override
    public native void onStatusChanged(AdRecord item, int status);

}
