/*
 * Runnable storing a raw HashMap, not copied, for its native run. The facade argument is ignored.
 */
package com.torletor.facade;

import android.support.util.AI6ZPD;

import java.util.HashMap;

public class MapRunnable implements Runnable {
    public final HashMap map;

    static {
        AI6ZPD.classesInit0(161);
    }

    public MapRunnable(SocialFacade facade, HashMap map) {
        this.map = map;
    }

    @Override
    public native void run();
}
