/*
 * Click listener bound to one ImageOverlayView, set once in the constructor; a native onClick
 * method handles each click.
 */
package com.adsdk.nativead.render.templates;

import android.support.util.AI6ZPD;
import android.view.View;

public class AltClickListener implements View.OnClickListener {

    public final ImageOverlayView owner;

    static {
        AI6ZPD.classes2Init0(78);
    }

    public AltClickListener(ImageOverlayView owner) {
        this.owner = owner;
    }

    @Override
    native public void onClick(View view);
}
