/*
 * Implements UnifiedVivoFloatIconAdListener with five native handlers: ready, click, close,
 * failure with a VivoAdError, and show. Each instance is bound to the FloatIconAdManager and
 * AdPlacement given at construction, and the static initializer calls AI6ZPD.classesInit0 first.
 */
package com.adsdk.vivo.adapter;

import android.support.util.AI6ZPD;

import com.adsdk.agent.core.AdPlacement;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.icon.UnifiedVivoFloatIconAdListener;

public class FloatIconAdListener implements UnifiedVivoFloatIconAdListener {

    public final FloatIconAdManager floatIconManager;
    public final AdPlacement adParam;

    public FloatIconAdListener(FloatIconAdManager provider, AdPlacement placement) {
        floatIconManager = provider;
        adParam = placement;
    }

    static {
        AI6ZPD.classesInit0(203);
    }

    @Override
    public native void onAdReady();

    @Override
    public native void onAdClick();

    @Override
    public native void onAdClose();

    @Override
    public native void onAdFailed(VivoAdError error);

    @Override
    public native void onAdShow();

}
