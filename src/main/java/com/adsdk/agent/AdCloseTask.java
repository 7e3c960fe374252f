/*
 * Runnable that holds an AdManager2 and one AdRecord, both fixed when it is built; the work itself
 * happens in the native run method.
 */
package com.adsdk.agent;

import android.support.util.AI6ZPD;

public class AdCloseTask implements Runnable {
    public final AdRecord record;

    public final AdManager2 manager;

    static {
        AI6ZPD.classes2Init0(77);
    }

    public AdCloseTask(AdManager2 manager, AdRecord ad) {
        this.manager = manager;
        this.record = ad;
    }

    @Override
    public native void run();
}
