/*
 * Holds the same pair of SdkManager and target ResultCallback as ResultCallbackWrapper, as a
 * distinct ValueCallback class. Its native onResult receives each CallResult with both references
 * in reach.
 */
package com.sdk;

import calls.CallResult;
import calls.ValueCallback;

import android.support.util.AI6ZPD;

import com.platform.workers.ResultCallback;

class ResultCallbackWrapperB implements ValueCallback {

    final SdkManager owner;
    final ResultCallback callback;

    static {
        AI6ZPD.classesInit0(387);
    }


    public ResultCallbackWrapperB(SdkManager owner, ResultCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }


    @Override
    public native void onResult(CallResult result);

}
