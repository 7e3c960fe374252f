/*
 * Implements ResultCallback by keeping the activity given at construction and handling
 * onResult(success, result) natively. Each instance serves only that one activity.
 */
package com.dorvebex;

import android.support.util.AI6ZPD;

import com.DmF.workers.ResultCallback;

public class ResultCallbackA implements ResultCallback {
    public final DorveBexActivity activity;

    static {
        AI6ZPD.classesInit0(414);
    }

    @Override
    public native void onResult(boolean success, String result);

    public ResultCallbackA(DorveBexActivity activity) {
        this.activity = activity;
    }
}
