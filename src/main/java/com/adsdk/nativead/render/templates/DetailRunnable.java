/*
 * Runnable holding one AppDetailView; the native run method does its work when the task is run.
 */
package com.adsdk.nativead.render.templates;

import android.support.util.AI6ZPD;

public class DetailRunnable implements Runnable {

    public final AppDetailView detail;

    static {
        AI6ZPD.classes2Init0(3);
    }

    public DetailRunnable(AppDetailView detail) {
        this.detail = detail;
    }

    @Override
    native public void run();
}
