/*
 * Runnable keeping a raw HashMap by reference for its native run. MapLoginResultListener takes an
 * instance in its constructor.
 */
package com.torletor.facade;

import android.support.util.AI6ZPD;

import java.util.HashMap;

public class MapLoginRunnable implements Runnable {
    public final HashMap map;

    static {
        AI6ZPD.classesInit0(367);
    }

    public MapLoginRunnable(SocialFacade facade, HashMap map) {
        this.map = map;
    }

    @Override
    public native void run();
}
