/*
 * Stateless ResultCallback. Its constructor takes a MapRunnable but keeps none of it, so the
 * instance holds no fields.
 */
package com.torletor.facade;

import callback.CallbackResult;
import callback.ResultCallback;

import android.support.util.AI6ZPD;

public class MapRunnableResultListener implements ResultCallback {
    static {
        AI6ZPD.classesInit0(338);
    }

    public MapRunnableResultListener(MapRunnable runnable) {
    }

    @Override
    public native void onResult(CallbackResult result);
}
