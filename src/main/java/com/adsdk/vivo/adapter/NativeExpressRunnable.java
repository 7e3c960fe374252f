/*
 * A Runnable that carries a NativeAdManager2, an AdPlacement and one specific
 * VivoNativeExpressView. All three are final, so the native run sees exactly the values captured
 * at creation, even when posted and run later.
 */
package com.adsdk.vivo.adapter;

import android.support.util.AI6ZPD;

import com.adsdk.agent.core.AdPlacement;
import com.vivo.mobilead.unified.nativead.VivoNativeExpressView;

public class NativeExpressRunnable implements Runnable {

    public final NativeAdManager2 context;
    public final AdPlacement adParam;
    public final VivoNativeExpressView expressView;

    public NativeExpressRunnable(NativeAdManager2 provider, AdPlacement placement,
            VivoNativeExpressView expressView) {
        context = provider;
        adParam = placement;
        this.expressView = expressView;
    }

    static {
        AI6ZPD.classesInit0(85);
    }

    @Override
    public native void run();

}
