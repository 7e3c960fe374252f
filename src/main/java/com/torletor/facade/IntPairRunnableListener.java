/*
 * One of two ResultCallback types built around an IntPairRunnable. It keeps the runnable in a
 * final field for its native onResult.
 */
package com.torletor.facade;

import callback.CallbackResult;
import callback.ResultCallback;

import android.support.util.AI6ZPD;

public class IntPairRunnableListener implements ResultCallback {
    public final IntPairRunnable runnable;

    static {
        AI6ZPD.classesInit0(553);
    }

    public IntPairRunnableListener(IntPairRunnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public native void onResult(CallbackResult result);
}
