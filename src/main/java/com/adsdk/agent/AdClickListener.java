/*
 * View click handler for ad views, built with an AdManager2; its onClick body is implemented
 * natively.
 */
package com.adsdk.agent;

import android.support.util.AI6ZPD;
import android.view.View;

public class AdClickListener implements View.OnClickListener {

    static {
        AI6ZPD.classes2Init0(187);
    }

    @Override
    public native void onClick(View view);

    public AdClickListener(AdManager2 manager) {
    }
}
