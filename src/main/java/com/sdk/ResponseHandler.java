/*
 * Implements ChannelSdk.ResponseCallback for an SdkManager, handing the string payload of
 * onResponse to native code.
 */
package com.sdk;

import android.support.util.AI6ZPD;

import com.channel.ChannelSdk;

class ResponseHandler implements ChannelSdk.ResponseCallback {

    final SdkManager owner;

    static {
        AI6ZPD.classesInit0(37);
    }


    public ResponseHandler(SdkManager owner) {
        this.owner = owner;
    }


    @Override
    public native void onResponse(String payload);

}
