/*
 * Touch listener bound to one AppDetailView. Its native onTouch returns a boolean that tells
 * Android whether the touch event was consumed.
 */
package com.adsdk.nativead.render.templates;

import android.support.util.AI6ZPD;
import android.view.MotionEvent;
import android.view.View;

public class DetailTouchListener implements View.OnTouchListener {

    public final AppDetailView detail;

    static {
        AI6ZPD.classes2Init0(132);
    }

    public DetailTouchListener(AppDetailView detail) {
        this.detail = detail;
    }

    @Override
    native public boolean onTouch(View view, MotionEvent event);
}
