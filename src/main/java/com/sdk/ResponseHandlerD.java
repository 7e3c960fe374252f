/*
 * Implements ChannelSdk.ListenerCallback, whose native onResponse gets a string payload and an int
 * code for the owner.
 */
package com.sdk;

import android.support.util.AI6ZPD;

import com.channel.ChannelSdk;

class ResponseHandlerD implements ChannelSdk.ListenerCallback {

    final SdkManager owner;

    static {
        AI6ZPD.classesInit0(614);
    }


    public ResponseHandlerD(SdkManager owner) {
        this.owner = owner;
    }


    @Override
    public native void onResponse(String payload, int code);

}
