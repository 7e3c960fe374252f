/*
 * Runnable that keeps only an AdManager2 reference, set once by the constructor, and whose run
 * method is native.
 */
package com.adsdk.agent;

import android.support.util.AI6ZPD;

public class AdLoadTask implements Runnable {
    public final AdManager2 manager;

    static {
        AI6ZPD.classes2Init0(161);
    }

    public AdLoadTask(AdManager2 manager) {
        this.manager = manager;
    }

    @Override
    public native void run();
}
