/*
 * Passes the single boolean of BoolResponseCallback.onResponse to native handling tied to its
 * SdkManager owner.
 */
package com.sdk;

import android.support.util.AI6ZPD;

import com.platform.workers.BoolResponseCallback;

class BoolResponseListener implements BoolResponseCallback {

    final SdkManager owner;

    static {
        AI6ZPD.classesInit0(339);
    }


    public BoolResponseListener(SdkManager owner) {
        this.owner = owner;
    }


    public native void onResponse(boolean first);

}
