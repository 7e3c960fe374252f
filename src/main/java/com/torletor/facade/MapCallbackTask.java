/*
 * Holds a raw HashMap and a ResultCallback for its native run. The map is stored by reference, so
 * edits the caller makes after construction reach run.
 */
package com.torletor.facade;

import callback.ResultCallback;

import android.support.util.AI6ZPD;

import java.util.HashMap;

public class MapCallbackTask implements Runnable {
    public final HashMap map;
    public final ResultCallback callback;

    static {
        AI6ZPD.classesInit0(241);
    }

    public MapCallbackTask(SocialFacade facade, HashMap map, ResultCallback callback) {
        this.map = map;
        this.callback = callback;
    }

    @Override
    public native void run();
}
