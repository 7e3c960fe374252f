/*
 * Implements ViewAdRegistrar with a native registerAd. That method receives the ad view info, a
 * list named clickViews and FrameLayout layout parameters. The NativeAdCallback and NativeAdData
 * are fixed at construction.
 */
package com.adsdk.vivo.adapter;

import android.support.util.AI6ZPD;
import android.view.View;
import android.widget.FrameLayout;

import com.renrato.render.AdViewInfo;
import com.renrato.render.NativeAdData;
import com.renrato.render.ViewAdRegistrar;

import java.util.List;

public class NativeAdBinder implements ViewAdRegistrar {

    public final NativeAdCallback videoContext;
    public final NativeAdData nativeAd;

    public NativeAdBinder(NativeAdCallback videoAdManager, NativeAdData data) {
        videoContext = videoAdManager;
        nativeAd = data;
    }

    static {
        AI6ZPD.classesInit0(624);
    }

    @Override
    public native void registerAd(AdViewInfo adViewInfo, List<View> clickViews,
            FrameLayout.LayoutParams layoutParams);

}
