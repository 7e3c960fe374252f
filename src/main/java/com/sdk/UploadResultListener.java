/*
 * Implements Marker for an SdkManager; uploadResult receives a string and a boolean and is handled
 * natively.
 */
package com.sdk;

import android.support.util.AI6ZPD;

import callbacks.Marker;

class UploadResultListener implements Marker {

    final SdkManager owner;

    static {
        AI6ZPD.classesInit0(59);
    }


    public UploadResultListener(SdkManager owner) {
        this.owner = owner;
    }


    public native void uploadResult(String data, boolean first);

}
