/*
 * Runnable that carries an int code and a ResultCallback into its native run. The SocialFacade
 * passed to the constructor is not kept, so run sees only these two final fields.
 */
package com.torletor.facade;

import callback.ResultCallback;

import android.support.util.AI6ZPD;

public class IntAndCallbackRunnable implements Runnable {
    public final int code;
    public final ResultCallback callback;

    static {
        AI6ZPD.classesInit0(612);
    }

    public IntAndCallbackRunnable(SocialFacade facade, int code, ResultCallback callback) {
        this.code = code;
        this.callback = callback;
    }

    @Override
    public native void run();
}
