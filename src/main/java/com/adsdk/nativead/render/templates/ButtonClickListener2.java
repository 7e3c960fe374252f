/*
 * Click listener holding one ExpressAdView, fixed at construction; every click goes to the native
 * onClick method with the clicked view.
 */
package com.adsdk.nativead.render.templates;

import android.support.util.AI6ZPD;
import android.view.View;

public class ButtonClickListener2 implements View.OnClickListener {

    public final ExpressAdView owner;

    static {
        AI6ZPD.classes2Init0(338);
    }

    public ButtonClickListener2(ExpressAdView owner) {
        this.owner = owner;
    }

    @Override
    native public void onClick(View view);
}
