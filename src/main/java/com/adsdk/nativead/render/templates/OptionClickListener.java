/*
 * Click listener holding one ActionPanelView, fixed at construction; the native onClick method
 * handles each click on the attached view.
 */
package com.adsdk.nativead.render.templates;

import android.support.util.AI6ZPD;
import android.view.View;

public class OptionClickListener implements View.OnClickListener {

    public final ActionPanelView owner;

    static {
        AI6ZPD.classes2Init0(215);
    }

    public OptionClickListener(ActionPanelView owner) {
        this.owner = owner;
    }

    @Override
    native public void onClick(View view);
}
