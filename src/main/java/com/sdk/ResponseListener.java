/*
 * Implements RelayBridge.RelayCallback for an SdkManager, passing an int code and two strings to a
 * native onResponse.
 */
package com.sdk;

import android.support.util.AI6ZPD;

import com.relay.RelayBridge;

class ResponseListener implements RelayBridge.RelayCallback {

    final SdkManager owner;

    static {
        AI6ZPD.classesInit0(442);
    }


    public ResponseListener(SdkManager owner) {
        this.owner = owner;
    }


    @Override
    public native void onResponse(int code1, String extra1, String extra2);

}
