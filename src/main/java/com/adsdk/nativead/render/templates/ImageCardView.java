/*
 * Renders a card ad with an icon, a badge image and a loader on BannerAdView. View setup, title,
 * readiness, ad-ready handling and bitmap handling are all native methods. The constructor is the
 * only Java body, and it passes the context and ad data to the superclass.
 */
package com.adsdk.nativead.render.templates;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.util.AI6ZPD;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.renrato.render.NativeAdData;
import com.adsdk.nativead.render.view.BannerAdView;
import com.widget.RatioFrameLayout;

public class ImageCardView extends BannerAdView {
    private static final String TAG = null;
    private ImageView badgeView;
    private RatioFrameLayout loader;
    private ImageView iconView;
    private int rank;
    private View rootView;

    @Override
    public native void initViews();

    @Override
    public native String getAdTitle();

    @Override
    public native void addChildView(View view);

    @Override
    public native boolean isAdReady();

    @Override
    public native void onAdReady();

    @Override
    public native void onBitmapLoaded(Bitmap bitmap);

    public ImageCardView(@NonNull Context context, NativeAdData nativeAdData) {
        super(context, nativeAdData);
    }

    static {
        AI6ZPD.classes2Init0(199);
    }
}
