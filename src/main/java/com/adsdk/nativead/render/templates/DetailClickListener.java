/*
 * Click listener that is built for either an AppDetailView or a PolicyDialogView, and a native
 * onClick method handles each click. The class has two static blocks, which run in source order
 * when the class is initialized.
 */
package com.adsdk.nativead.render.templates;

import android.support.util.AI6ZPD;
import android.view.View;

public final class DetailClickListener implements View.OnClickListener {

    public final AppDetailView detail;
    public final PolicyDialogView owner;

    static {
        AI6ZPD.classes2Init0(118);
    }

    static {
        AI6ZPD.classes2Init0(85);
    }

    /**
     * Each constructor sets the other field to null, so exactly one of the two fields is non-null
     * when the owner passed in is not null.
     */
    public DetailClickListener(AppDetailView detail) {
        this.detail = detail;
        this.owner = null;
    }

    public DetailClickListener(PolicyDialogView appInfoView) {
        this.owner = appInfoView;
        this.detail = null;
    }

    @Override
    public final native void onClick(View view);
}
