/*
 * A Runnable that captures a NativeAdManager2 and an AdPlacement at construction. Its run method
 * is native.
 */
package com.adsdk.vivo.adapter;

import android.support.util.AI6ZPD;

import com.adsdk.agent.core.AdPlacement;

public class GalbeTecRunnable implements Runnable {

    public final NativeAdManager2 adContext;
    public final AdPlacement adParam;

    public GalbeTecRunnable(NativeAdManager2 provider, AdPlacement placement) {
        adContext = provider;
        adParam = placement;
    }

    static {
        AI6ZPD.classesInit0(61);
    }

    @Override
    public native void run();

}
