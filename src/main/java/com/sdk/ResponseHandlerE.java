/*
 * Implements ChannelSdk.LoginCallback; onResponse passes a payload, an int code and an extra
 * string to native code.
 */
package com.sdk;

import android.support.util.AI6ZPD;

import com.channel.ChannelSdk;

class ResponseHandlerE implements ChannelSdk.LoginCallback {

    final SdkManager owner;

    static {
        AI6ZPD.classesInit0(371);
    }


    public ResponseHandlerE(SdkManager owner) {
        this.owner = owner;
    }


    @Override
    public native void onResponse(String payload, int code, String extra);

}
