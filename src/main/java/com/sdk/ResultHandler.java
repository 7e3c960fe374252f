/*
 * Implements Notifiable for an SdkManager; onResult receives a string and an int code and is
 * native.
 */
package com.sdk;

import android.support.util.AI6ZPD;

import app.callback2.Notifiable;

class ResultHandler implements Notifiable {

    final SdkManager owner;

    static {
        AI6ZPD.classesInit0(348);
    }


    public ResultHandler(SdkManager owner) {
        this.owner = owner;
    }


    public native void onResult(String data, int code);

}
