/*
 * ResultCallback that keeps a reference to the IntPairCallbackRunnable it was built for, so the
 * native onResult can read that runnable's two ints.
 */
package com.torletor.facade;

import callback.CallbackResult;
import callback.ResultCallback;

import android.support.util.AI6ZPD;

public class IntPairResultListener implements ResultCallback {
    public final IntPairCallbackRunnable runnable;

    static {
        AI6ZPD.classesInit0(378);
    }

    public IntPairResultListener(IntPairCallbackRunnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public native void onResult(CallbackResult result);
}
