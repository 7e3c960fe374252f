package com.adsdk.nativead.render.templates;

import android.content.Context;

import com.adsdk.nativead.render.view.BannerAdView;
import com.renrato.render.NativeAdData;

/**
 * Image template with an overlay; its layout, touch and click listeners hold it as owner.
 */
public class ImageOverlayView extends BannerAdView {

    public ImageOverlayView(Context context, NativeAdData nativeAdData) {
        super(context, nativeAdData);
    }
}
