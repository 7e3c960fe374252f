/*
 * Implements ExitHandler by holding the activity passed in and running a native exit(). The
 * reference is final and is set only in the constructor.
 */
package com.dorvebex;

import android.support.util.AI6ZPD;

import com.sdk.workers.ExitHandler;

public class ExitCallback implements ExitHandler {
    public final DorveBexActivity activity;

    static {
        AI6ZPD.classesInit0(256);
    }

    @Override
    public native void exit();

    public ExitCallback(DorveBexActivity activity) {
        this.activity = activity;
    }

}
