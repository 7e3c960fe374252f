/*
 * Click listener holding one AppDetailView, set once at construction; a native onClick method
 * handles every click on it.
 */
package com.adsdk.nativead.render.templates;

import android.support.util.AI6ZPD;
import android.view.View;

public final class DetailFinalClickListener implements View.OnClickListener {

    public final AppDetailView detail;

    static {
        AI6ZPD.classes2Init0(370);
    }

    public DetailFinalClickListener(AppDetailView detail) {
        this.detail = detail;
    }

    @Override
    native public final void onClick(View view);
}
