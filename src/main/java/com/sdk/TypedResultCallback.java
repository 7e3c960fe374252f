/*
 * A ValueCallback that carries an int type and a platform ResultCallback next to its SdkManager.
 * The native onResult gets each CallResult with all three in reach. TypedResultCallbackInner takes
 * an instance of this class as its owner.
 */
package com.sdk;

import calls.CallResult;
import calls.ValueCallback;

import android.support.util.AI6ZPD;

import com.platform.workers.ResultCallback;

class TypedResultCallback implements ValueCallback {

    final SdkManager owner;
    final int type;
    final ResultCallback callback;

    static {
        AI6ZPD.classesInit0(326);
    }


    public TypedResultCallback(SdkManager owner, int type, ResultCallback callback) {
        this.owner = owner;
        this.type = type;
        this.callback = callback;
    }


    @Override
    public native void onResult(CallResult result);

}
