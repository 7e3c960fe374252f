/*
 * ResultCallback bound to one IntLaunchRunnable, kept in a final field, so its native onResult can
 * read that runnable's code when a result arrives.
 */
package com.torletor.facade;

import callback.CallbackResult;
import callback.ResultCallback;

import android.support.util.AI6ZPD;

public class IntLaunchResultListener implements ResultCallback {
    public final IntLaunchRunnable runnable;

    static {
        AI6ZPD.classesInit0(229);
    }

    public IntLaunchResultListener(IntLaunchRunnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public native void onResult(CallbackResult result);
}
