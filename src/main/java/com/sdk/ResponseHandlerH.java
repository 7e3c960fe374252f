/*
 * Implements ServiceBridge.ServiceCallback for an SdkManager; onResponse hands an int code and two
 * strings to native handling.
 */
package com.sdk;

import android.support.util.AI6ZPD;

import com.service.ServiceBridge;

class ResponseHandlerH implements ServiceBridge.ServiceCallback {

    final SdkManager owner;

    static {
        AI6ZPD.classesInit0(340);
    }


    public ResponseHandlerH(SdkManager owner) {
        this.owner = owner;
    }


    @Override
    public native void onResponse(int code1, String extra1, String extra2);

}
