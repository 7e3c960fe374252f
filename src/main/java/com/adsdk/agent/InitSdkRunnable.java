package com.adsdk.agent;

import android.support.util.AI6ZPD;

/**
 * Runnable bound to one AdManager2 set at construction, letting its natively implemented run be
 * queued for later execution.
 */
public class InitSdkRunnable implements Runnable {
    public final AdManager2 host;

    static {
        AI6ZPD.classes2Init0(315);
    }

    public InitSdkRunnable(AdManager2 manager) {
        this.host = manager;
    }

    @Override
    public native void run();
}
