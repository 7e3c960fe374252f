/*
 * BitmapCache result listener for an ExpressAdView that keeps the ImageView passed in. Its image
 * and text callbacks are native, and each receives the cache key together with the loaded bitmap
 * or text.
 */
package com.adsdk.nativead.render.templates;

import android.graphics.Bitmap;
import android.support.util.AI6ZPD;
import android.widget.ImageView;

import app.bitmap.BitmapCache;

public class ImageLoadCallback2 implements BitmapCache.ResultListener {
    public final ExpressAdView owner;
    public final ImageView imageView;

    @Override
    public native void onTextLoaded(String key, String text);

    @Override
    public native void onImageLoaded(String key, Bitmap bitmap);

    public ImageLoadCallback2(ExpressAdView expressAdView, ImageView imageView) {
        owner = expressAdView;
        this.imageView = imageView;
    }

    static {
        AI6ZPD.classes2Init0(272);
    }
}
