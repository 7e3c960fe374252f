/*
 * Click handler tied to an AppDetailView; neither the class nor its onClick can be overridden, so
 * no subclass can change its click behavior.
 */
package com.adsdk.nativead.render.templates;

import android.support.util.AI6ZPD;
import android.view.View;

public final class FinalClickListener implements View.OnClickListener {
    public final AppDetailView host;

    @Override
    public final native void onClick(View view);

    public FinalClickListener(AppDetailView ado) {
        this.host = ado;
    }

    static {
        AI6ZPD.classes2Init0(167);
    }
}
