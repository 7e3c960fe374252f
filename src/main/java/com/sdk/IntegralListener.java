/*
 * Implements Dismissible for an SdkManager with three native callbacks: getIntegralData without
 * arguments, queryResult with a code string and reportResult with a result string.
 */
package com.sdk;

import android.support.util.AI6ZPD;

import app.callback2.Dismissible;

class IntegralListener implements Dismissible {

    final SdkManager owner;

    static {
        AI6ZPD.classesInit0(207);
    }


    public IntegralListener(SdkManager owner) {
        this.owner = owner;
    }


    public native void getIntegralData();


    public native void queryResult(String code);


    public native void reportResult(String result);

}
