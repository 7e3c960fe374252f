/*
 * Implements ChannelSdk.InfoCallback; its native onResponse receives an int code and two strings
 * on behalf of the owner.
 */
package com.sdk;

import android.support.util.AI6ZPD;

import com.channel.ChannelSdk;

class ResponseHandlerB implements ChannelSdk.InfoCallback {

    final SdkManager owner;

    static {
        AI6ZPD.classesInit0(277);
    }


    public ResponseHandlerB(SdkManager owner) {
        this.owner = owner;
    }


    @Override
    public native void onResponse(int code, String extra1, String extra2);

}
