/*
 * Runnable pairing a BaseAdAgent with an AdSourceConfig, the parameter type
 * BaseAdAgent.loadAdSource takes. Both references are final and set at construction, and run is
 * implemented natively.
 */
package com.adsdk.agent;

import android.support.util.AI6ZPD;

public class SourceLoadRunnable implements Runnable {
    public final BaseAdAgent agent;
    public final AdSourceConfig source;

    static {
        AI6ZPD.classes2Init0(191);
    }

    public SourceLoadRunnable(AdManager2 manager, BaseAdAgent adAgent, AdSourceConfig adSourceConfig) {
        this.agent = adAgent;
        this.source = adSourceConfig;
    }

    @Override
    public native void run();
}
