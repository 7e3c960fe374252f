package com.adsdk.nativead.render.templates;

import android.content.Context;

import com.adsdk.nativead.render.view.BannerAdView;
import com.renrato.render.NativeAdData;

/**
 * Text card template; its download, click and image listeners hold it as owner.
 */
public class TextCardView extends BannerAdView {

    public TextCardView(Context context, NativeAdData nativeAdData) {
        super(context, nativeAdData);
    }
}
