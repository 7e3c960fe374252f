/*
 * Implements ChannelSdk.ListenerCallback as a class separate from ResponseHandlerD, so it can be
 * registered as a distinct listener.
 */
package com.sdk;

import android.support.util.AI6ZPD;

import com.channel.ChannelSdk;

class ResponseHandlerF implements ChannelSdk.ListenerCallback {

    final SdkManager owner;

    static {
        AI6ZPD.classesInit0(580);
    }


    public ResponseHandlerF(SdkManager owner) {
        this.owner = owner;
    }


    @Override
    public native void onResponse(String payload, int code);

}
