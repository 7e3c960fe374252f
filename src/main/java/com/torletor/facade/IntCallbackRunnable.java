/*
 * Bundles an int code with a ResultCallback for its native run. The constructor accepts a
 * SocialFacade but drops it and stores only the code and the callback.
 */
package com.torletor.facade;

import callback.ResultCallback;

import android.support.util.AI6ZPD;

public class IntCallbackRunnable implements Runnable {
    public final int code;
    public final ResultCallback callback;

    static {
        AI6ZPD.classesInit0(557);
    }

    public IntCallbackRunnable(SocialFacade facade, int code, ResultCallback callback) {
        this.code = code;
        this.callback = callback;
    }

    @Override
    public native void run();
}
