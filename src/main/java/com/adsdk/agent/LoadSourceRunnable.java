package com.adsdk.agent;

import android.support.util.AI6ZPD;

/**
 * Runnable holding an AdManager2 and one AdRecord, both final and set at construction, for a
 * natively implemented run that can be queued.
 */
public class LoadSourceRunnable implements Runnable {
    public final AdRecord ad;
    public final AdManager2 host;

    static {
        AI6ZPD.classes2Init0(241);
    }

    public LoadSourceRunnable(AdManager2 manager, AdRecord record) {
        this.host = manager;
        this.ad = record;
    }

    @Override
    public native void run();
}
