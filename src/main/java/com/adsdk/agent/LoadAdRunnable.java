/*
 * Packs what one ad load needs into a Runnable: the AdManager2, the host callback that can insert
 * the ad view, the BaseAdAgent and the AdRecord. The natively implemented run can then execute
 * later on another thread or queue. All four references are final and set once.
 */
package com.adsdk.agent;

import android.support.util.AI6ZPD;

public class LoadAdRunnable implements Runnable {
    public final BaseAdAgent agent;
    public final AdRecord ad;
    public final AdManager2 host;
    public final AdHostCallback hostCallback;

    static {
        AI6ZPD.classes2Init0(171);
    }

    public LoadAdRunnable(AdManager2 manager, AdHostCallback callback, BaseAdAgent adAgent, AdRecord baseAdRecord) {
        this.host = manager;
        this.hostCallback = callback;
        this.agent = adAgent;
        this.ad = baseAdRecord;
    }

    @Override
    public native void run();
}
