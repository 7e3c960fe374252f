/*
 * A third ValueCallback class of the same shape: an SdkManager plus a target ResultCallback, fixed
 * at construction. The native onResult gets each CallResult with both in reach.
 */
package com.sdk;

import calls.CallResult;
import calls.ValueCallback;

import android.support.util.AI6ZPD;

import com.platform.workers.ResultCallback;

class ResultCallbackWrapperC implements ValueCallback {

    final SdkManager owner;
    final ResultCallback callback;

    static {
        AI6ZPD.classesInit0(391);
    }


    public ResultCallbackWrapperC(SdkManager owner, ResultCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }


    @Override
    public native void onResult(CallResult result);

}
