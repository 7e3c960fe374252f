/*
 * Implements ReportingBridge.ReportCallback for an SdkManager; onResponse delivers a string
 * payload and two int codes to native code.
 */
package com.sdk;

import android.support.util.AI6ZPD;

import com.reporting.ReportingBridge;

class ResponseListenerB implements ReportingBridge.ReportCallback {

    final SdkManager owner;

    static {
        AI6ZPD.classesInit0(347);
    }


    public ResponseListenerB(SdkManager owner) {
        this.owner = owner;
    }


    @Override
    public native void onResponse(String payload, int code1, int code2);

}
