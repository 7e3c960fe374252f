/*
 * Implements UnifiedVivoInterstitialAdListener with five native handlers: ready, click, close,
 * failure with a VivoAdError, and show. Each instance is tied to one InterstitialAdManager and one
 * AdPlacement, fixed at construction, and AI6ZPD.classesInit0 runs when the class initializes.
 */
package com.adsdk.vivo.adapter;

import android.support.util.AI6ZPD;

import com.adsdk.agent.core.AdPlacement;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.interstitial.UnifiedVivoInterstitialAdListener;

public class InterstitialAdListener implements UnifiedVivoInterstitialAdListener {

    public final InterstitialAdManager context;
    public final AdPlacement adParam;

    public InterstitialAdListener(InterstitialAdManager provider, AdPlacement placement) {
        context = provider;
        adParam = placement;
    }

    static {
        AI6ZPD.classesInit0(159);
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
