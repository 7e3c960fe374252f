package com.sdk;

import calls.CallResult;
import calls.ValueCallback;

import android.support.util.AI6ZPD;

/**
 * A ValueCallback owned by a TypedResultCallback, so the native onResult can reach the type, the
 * target callback and the manager through owner.
 */
class TypedResultCallbackInner implements ValueCallback {

    final TypedResultCallback owner;

    static {
        AI6ZPD.classesInit0(268);
    }


    public TypedResultCallbackInner(TypedResultCallback owner) {
        this.owner = owner;
    }


    @Override
    public native void onResult(CallResult result);

}
