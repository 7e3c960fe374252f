/*
 * Click listener holding one AppDetailView, fixed at construction; every click goes to the native
 * onClick method.
 */
package com.adsdk.nativead.render.templates;

import android.support.util.AI6ZPD;
import android.view.View;

public class DetailActionListener implements View.OnClickListener {

    public final AppDetailView detail;

    static {
        AI6ZPD.classes2Init0(264);
    }

    public DetailActionListener(AppDetailView detail) {
        this.detail = detail;
    }

    @Override
    native public void onClick(View view);
}
