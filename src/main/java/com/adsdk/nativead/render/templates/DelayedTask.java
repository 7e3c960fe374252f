/*
 * Runnable that holds one BannerView for work done later by its native run method.
 */
package com.adsdk.nativead.render.templates;

import android.support.util.AI6ZPD;

public class DelayedTask implements Runnable {

    public final BannerView owner;

    static {
        AI6ZPD.classes2Init0(170);
    }

    public DelayedTask(BannerView owner) {
        this.owner = owner;
    }

    @Override
    native public void run();
}
