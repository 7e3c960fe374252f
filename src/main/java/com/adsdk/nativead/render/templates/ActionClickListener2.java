/*
 * Click listener that keeps one AppIntroView, fixed at construction, and handles each click in its
 * native onClick method.
 */
package com.adsdk.nativead.render.templates;

import android.support.util.AI6ZPD;
import android.view.View;

public final class ActionClickListener2 implements View.OnClickListener {

    public final AppIntroView owner;

    static {
        AI6ZPD.classes2Init0(164);
    }

    public ActionClickListener2(AppIntroView owner) {
        this.owner = owner;
    }

    @Override
    native public final void onClick(View view);
}
