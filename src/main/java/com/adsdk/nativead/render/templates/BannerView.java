package com.adsdk.nativead.render.templates;

import android.content.Context;

import com.adsdk.nativead.render.view.BannerAdView;
import com.renrato.render.NativeAdData;

/**
 * Banner template; its evaluators, pre-draw listeners, renderer and click tasks hold it as owner.
 */
public class BannerView extends BannerAdView {

    public BannerView(Context context, NativeAdData nativeAdData) {
        super(context, nativeAdData);
    }
}
