package com.adsdk.nativead.render.templates;

import android.content.Context;

import com.adsdk.nativead.render.view.BannerAdView;
import com.renrato.render.NativeAdData;

/**
 * Bitmap card template; its image listener holds it as owner.
 */
public class BitmapCardView extends BannerAdView {

    public BitmapCardView(Context context, NativeAdData nativeAdData) {
        super(context, nativeAdData);
    }
}
