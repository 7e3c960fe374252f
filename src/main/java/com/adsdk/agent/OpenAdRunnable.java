package com.adsdk.agent;

import android.support.util.AI6ZPD;

/**
 * Runnable holding an AdManager, the AdRecord to act on and a placement string, all final and set
 * at construction. run is implemented natively, so the open can be queued and executed later.
 */
public class OpenAdRunnable implements Runnable {
    public final AdRecord ad;
    public final String placement;
    public final AdManager manager;

    static {
        AI6ZPD.classes2Init0(7);
    }

    public OpenAdRunnable(AdManager adManager, AdRecord record, String placement) {
        this.manager = adManager;
        this.ad = record;
        this.placement = placement;
    }

    @Override
    public native void run();
}
