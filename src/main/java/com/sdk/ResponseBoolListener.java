/*
 * Implements BoolListener for an SdkManager, passing the single boolean from onResponse to native
 * code.
 */
package com.sdk;

import android.support.util.AI6ZPD;

import com.platform.workers.BoolListener;

class ResponseBoolListener implements BoolListener {

    final SdkManager owner;

    static {
        AI6ZPD.classesInit0(411);
    }


    public ResponseBoolListener(SdkManager owner) {
        this.owner = owner;
    }


    @Override
    public native void onResponse(boolean first);

}
