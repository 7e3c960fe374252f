/*
 * ResultCallback holding no state. The MapTaskRunnable passed in at construction is not stored on
 * the instance.
 */
package com.torletor.facade;

import callback.CallbackResult;
import callback.ResultCallback;

import android.support.util.AI6ZPD;

public class MapTaskResultListener implements ResultCallback {
    static {
        AI6ZPD.classesInit0(88);
    }

    public MapTaskResultListener(MapTaskRunnable runnable) {
    }

    @Override
    public native void onResult(CallbackResult result);
}
