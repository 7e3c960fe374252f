/*
 * Runnable that holds an AdManager2 and a boolean, both fixed at construction, so each task
 * carries one value; run is native.
 */
package com.adsdk.agent;

import android.support.util.AI6ZPD;

public class AdToggleTask implements Runnable {
    public final boolean enabled;

    public final AdManager2 manager;

    static {
        AI6ZPD.classes2Init0(268);
    }

    public AdToggleTask(AdManager2 manager, boolean enabled) {
        this.manager = manager;
        this.enabled = enabled;
    }

    @Override
    public native void run();
}
