/*
 * Runnable bound to a single AdRecord fixed at construction; run is implemented natively, so work
 * on that record can be queued and run later.
 */
package com.adsdk.agent;

import android.support.util.AI6ZPD;

public class CloseAdRunnable implements Runnable {
    public final AdRecord ad;

    static {
        AI6ZPD.classes2Init0(308);
    }

    public CloseAdRunnable(AdRecord record) {
        this.ad = record;
    }

    @Override
    public native void run();
}
