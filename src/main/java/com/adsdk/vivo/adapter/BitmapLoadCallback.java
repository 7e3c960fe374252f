/*
 * Receives BitmapCache results through two native callbacks. onBitmapLoaded gets a string and a
 * Bitmap, and onTextLoaded gets two strings. The NativeAdCallback and NativeAdData are fixed at
 * construction.
 */
package com.adsdk.vivo.adapter;

import android.graphics.Bitmap;
import android.support.util.AI6ZPD;

import com.renrato.render.NativeAdData;

import app.bitmap.BitmapCache;

public class BitmapLoadCallback implements BitmapCache.ResultListener {

    public final NativeAdCallback videoContext;
    public final NativeAdData nativeAd;

    public BitmapLoadCallback(NativeAdCallback videoAdManager, NativeAdData data) {
        videoContext = videoAdManager;
        nativeAd = data;
    }

	@Override
    public native void onBitmapLoaded(String s, Bitmap bitmap);

    @Override
    public native void onTextLoaded(String s, String s1);

    static {
        AI6ZPD.classesInit0(476);
    }

}
