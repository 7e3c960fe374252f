/*
 * Runnable that holds an AdManager2 and the AdRecord to act on, both set once; its run method is
 * native.
 */
package com.adsdk.agent;

import android.support.util.AI6ZPD;

public class AdShowTask implements Runnable {
    public final AdRecord record;

    public final AdManager2 manager;

    static {
        AI6ZPD.classes2Init0(303);
    }

    public AdShowTask(AdManager2 manager, AdRecord record) {
        this.manager = manager;
        this.record = record;
    }

    @Override
    public native void run();
}
