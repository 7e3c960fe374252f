/*
 * Runnable holding an AppDetailView; run executes on whichever thread or handler it is posted to.
 */
package com.adsdk.nativead.render.templates;

import android.support.util.AI6ZPD;

public class RefreshTask implements Runnable {
    public final AppDetailView owner;

    @Override
    public native void run();

    public RefreshTask(AppDetailView appDetailView) {
        owner = appDetailView;
    }

    static {
        AI6ZPD.classes2Init0(257);
    }
}
