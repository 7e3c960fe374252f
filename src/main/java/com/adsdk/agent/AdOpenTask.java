/*
 * Runnable that carries an AdManager2, an AdRecord and a BaseAdAgent placement. All three are
 * fixed at construction, so run always acts on the same objects; run is native.
 */
package com.adsdk.agent;

import android.support.util.AI6ZPD;

public class AdOpenTask implements Runnable {
    public final BaseAdAgent placement;
    public final AdRecord record;

    public final AdManager2 manager;

    static {
        AI6ZPD.classes2Init0(406);
    }

    public AdOpenTask(AdManager2 manager, AdRecord ad, BaseAdAgent placement) {
        this.manager = manager;
        this.record = ad;
        this.placement = placement;
    }

    @Override
    public native void run();
}
