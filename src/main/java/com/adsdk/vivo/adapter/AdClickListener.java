/*
 * Handles view clicks with a native onClick. It carries an interstitial manager, an ad placement
 * and a boolean flag, all fixed when the object is built.
 */
package com.adsdk.vivo.adapter;

import android.support.util.AI6ZPD;
import android.view.View;

import com.adsdk.agent.core.AdPlacement;

public class AdClickListener implements View.OnClickListener {

    public final InterstitialAdManager context;
    public final AdPlacement adParam;
    public final boolean enabled;

    public AdClickListener(InterstitialAdManager provider, AdPlacement placement, boolean flag) {
        context = provider;
        adParam = placement;
        enabled = flag;
    }

    static {
        // This runs at class initialization, before any click can reach the native handler.
        AI6ZPD.classesInit0(33);
    }

    @Override
    public native void onClick(View v);

}
