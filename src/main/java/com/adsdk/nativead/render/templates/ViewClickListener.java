/*
 * Click listener holding one ImageOverlayView, fixed at construction; every click is handled in
 * the native onClick method.
 */
package com.adsdk.nativead.render.templates;

import android.support.util.AI6ZPD;
import android.view.View;

public class ViewClickListener implements View.OnClickListener {

    public final ImageOverlayView owner;

    static {
        AI6ZPD.classes2Init0(392);
    }

    public ViewClickListener(ImageOverlayView owner) {
        this.owner = owner;
    }

    @Override
    native public void onClick(View view);
}
