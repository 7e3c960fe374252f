/*
 * Implements ResultReporter.ReporterCallback for an SdkManager; onResponse delivers an int code
 * and two strings to native handling.
 */
package com.sdk;

import android.support.util.AI6ZPD;

import com.reporter.ResultReporter;

class ResponseHandlerC implements ResultReporter.ReporterCallback {

    final SdkManager owner;

    static {
        AI6ZPD.classesInit0(449);
    }


    public ResponseHandlerC(SdkManager owner) {
        this.owner = owner;
    }


    @Override
    public native void onResponse(int code1, String extra1, String extra2);

}
