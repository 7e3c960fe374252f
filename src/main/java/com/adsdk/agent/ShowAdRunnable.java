package com.adsdk.agent;

import android.support.util.AI6ZPD;

/**
 * Runnable pairing an AdManager2 with one AdRecord, both final and set at construction, for a
 * natively implemented run that can be queued.
 */
public class ShowAdRunnable implements Runnable {
    public final AdRecord ad;

    public final AdManager2 host;

    static {
        AI6ZPD.classes2Init0(99);
    }

    public ShowAdRunnable(AdManager2 host, AdRecord ad) {
        this.host = host;
        this.ad = ad;
    }

    @Override
    public native void run();
}
