/*
 * Runnable pairing a raw HashMap with a ResultCallback. The map reference is stored as given, not
 * copied, so later changes by the caller are visible to the native run.
 */
package com.torletor.facade;

import callback.ResultCallback;

import android.support.util.AI6ZPD;

import java.util.HashMap;

public class MapCallbackRunnable implements Runnable {
    public final HashMap map;
    public final ResultCallback callback;

    static {
        AI6ZPD.classesInit0(257);
    }

    public MapCallbackRunnable(SocialFacade facade, HashMap map, ResultCallback callback) {
        this.map = map;
        this.callback = callback;
    }

    @Override
    public native void run();
}
