package com.adsdk.nativead.render.templates;

import android.support.util.AI6ZPD;
import android.view.View;

/**
 * Every view sharing this listener reports its clicks to the same detail.
 */
public class DetailClickListener implements View.OnClickListener {

    public final AppDetailView detail;

    static {
        AI6ZPD.classes2Init0(118);
    }

    public DetailClickListener(AppDetailView detail) {
        this.detail = detail;
    }

    @Override
    native public void onClick(View view);
}
