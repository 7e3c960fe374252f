/*
 * Runnable carrying a raw HashMap by reference into its native run. The SocialFacade argument is
 * dropped.
 */
package com.torletor.facade;

import android.support.util.AI6ZPD;

import java.util.HashMap;

public class MapTaskRunnable implements Runnable {
    public final HashMap map;

    static {
        AI6ZPD.classesInit0(607);
    }

    public MapTaskRunnable(SocialFacade facade, HashMap map) {
        this.map = map;
    }

    @Override
    public native void run();
}
