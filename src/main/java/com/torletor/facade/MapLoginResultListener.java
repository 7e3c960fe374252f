/*
 * ResultCallback with no fields. The MapLoginRunnable handed to the constructor is discarded, so
 * nothing from it is kept on the instance.
 */
package com.torletor.facade;

import callback.CallbackResult;
import callback.ResultCallback;

import android.support.util.AI6ZPD;

public class MapLoginResultListener implements ResultCallback {

    static {
        AI6ZPD.classesInit0(594);
    }

    public MapLoginResultListener(MapLoginRunnable runnable) {
    }

    @Override
    public native void onResult(CallbackResult result);
}
