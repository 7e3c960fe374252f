/*
 * Second ResultCallback bound to an IntPairRunnable, alongside IntPairRunnableListener, so the
 * same runnable type can be paired with two distinct native result handlers.
 */
package com.torletor.facade;

import callback.CallbackResult;
import callback.ResultCallback;

import android.support.util.AI6ZPD;

public class IntPairRunnableSecondListener implements ResultCallback {
    public final IntPairRunnable runnable;

    static {
        AI6ZPD.classesInit0(116);
    }

    public IntPairRunnableSecondListener(IntPairRunnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public native void onResult(CallbackResult result);
}
