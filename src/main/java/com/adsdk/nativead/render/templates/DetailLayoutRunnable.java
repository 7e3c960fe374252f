/*
 * Runnable that carries an AppDetailView and a RelativeLayout from its constructor, and a native
 * run method uses the pair when the runnable is executed.
 */
package com.adsdk.nativead.render.templates;

import android.support.util.AI6ZPD;
import android.widget.RelativeLayout;

public class DetailLayoutRunnable implements Runnable {

    public final AppDetailView detail;
    public final RelativeLayout layout;

    static {
        AI6ZPD.classes2Init0(150);
    }

    public DetailLayoutRunnable(AppDetailView detail, RelativeLayout layout) {
        this.detail = detail;
        this.layout = layout;
    }

    @Override
    native public void run();
}
