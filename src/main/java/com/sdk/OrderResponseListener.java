/*
 * Implements ResultHelper.ResponseCallback3 for an SdkManager; onResponse receives three strings
 * and handles them natively.
 */
package com.sdk;

import helper.ResultHelper;

import android.support.util.AI6ZPD;

class OrderResponseListener implements ResultHelper.ResponseCallback3 {

    final SdkManager owner;

    static {
        AI6ZPD.classesInit0(595);
    }


    public OrderResponseListener(SdkManager owner) {
        this.owner = owner;
    }


    @Override
    public native void onResponse(String text1, String text2, String text3);

}
