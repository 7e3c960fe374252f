/*
 * Runnable holding two Strings and a ResultCallback in final fields for its native run. The
 * SocialFacade constructor argument is not stored.
 */
package com.torletor.facade;

import callback.ResultCallback;

import android.support.util.AI6ZPD;

public class StringCallbackRunnable implements Runnable {
    public final String key;
    public final String value;
    public final ResultCallback callback;

    static {
        AI6ZPD.classesInit0(39);
    }

    public StringCallbackRunnable(SocialFacade facade, String key, String value, ResultCallback callback) {
        this.key = key;
        this.value = value;
        this.callback = callback;
    }

    @Override
    public native void run();
}
