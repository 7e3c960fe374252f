/*
 * Click listener bound to one BannerView, set in its constructor; each click goes to the native
 * onClick method.
 */
package com.adsdk.nativead.render.templates;

import android.support.util.AI6ZPD;
import android.view.View;

public class TaskClickListener implements View.OnClickListener {

    public final BannerView owner;

    static {
        AI6ZPD.classes2Init0(252);
    }

    public TaskClickListener(BannerView owner) {
        this.owner = owner;
    }

    @Override
    native public void onClick(View view);
}
