/*
 * ResultCallback with no fields. The SocialFacade it receives is not kept, so any state the native
 * onResult uses does not come from this instance.
 */
package com.torletor.facade;

import callback.CallbackResult;
import callback.ResultCallback;

import android.support.util.AI6ZPD;

public class SimpleResultListener implements ResultCallback {

    static {
        AI6ZPD.classesInit0(272);
    }

    public SimpleResultListener(SocialFacade facade) {
    }

    @Override
    public native void onResult(CallbackResult result);
}
