/*
 * Implements UnifiedVivoNativeExpressAdListener with five native handlers. Ready, click, close and
 * show each receive the VivoNativeExpressView concerned, while failure receives only a
 * VivoAdError. Because the NativeAdManager2, AdPlacement and Size2 are final, each listener stays
 * bound to one placement and size.
 */
package com.adsdk.vivo.adapter;

import app.core.util.Size2;

import android.support.util.AI6ZPD;

import com.adsdk.agent.core.AdPlacement;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.nativead.UnifiedVivoNativeExpressAdListener;
import com.vivo.mobilead.unified.nativead.VivoNativeExpressView;

public class NativeExpressAdListener implements UnifiedVivoNativeExpressAdListener {

    public final NativeAdManager2 context;
    public final AdPlacement adParam;
    /**
     * A Size2 value passed in at construction and kept unchanged for the listener's lifetime.
     */
    public final Size2 expressAdHolder;

    public NativeExpressAdListener(NativeAdManager2 provider, AdPlacement placement,
            Size2 size2) {
        context = provider;
        adParam = placement;
        expressAdHolder = size2;
    }

    static {
        AI6ZPD.classesInit0(97);
    }

    @Override
    public native void onAdReady(VivoNativeExpressView vivoNativeExpressView);

    @Override
    public native void onAdClick(VivoNativeExpressView vivoNativeExpressView);

    @Override
    public native void onAdClose(VivoNativeExpressView vivoNativeExpressView);

    @Override
    public native void onAdFailed(VivoAdError galbeTecError);

    @Override
    public native void onAdShow(VivoNativeExpressView vivoNativeExpressView);

}
