/*
 * Captures an ad name, a width and x and y integers for an SdkManager; the native run() uses these
 * final values when the task executes.
 */
package com.sdk;

import android.support.util.AI6ZPD;

class AdPositionRunnable implements Runnable {

    final SdkManager owner;
    final String adName;
    final int width;
    final int x;
    final int y;

    static {
        AI6ZPD.classesInit0(26);
    }


    /**
     * The argument order is width, x, y, and all three are int, so swapping two of them still
     * compiles.
     */
    public AdPositionRunnable(SdkManager owner, String adName, int width, int x, int y) {
        this.owner = owner;
        this.adName = adName;
        this.width = width;
        this.x = x;
        this.y = y;
    }


    @Override
    public native void run();

}
