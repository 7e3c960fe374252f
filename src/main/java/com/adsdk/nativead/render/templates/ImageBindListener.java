/*
 * Gets BitmapCache results for an AppIntroView and is built with a RatioFrameLayout and an
 * ImageView, all final. onImageLoaded receives the cache key and bitmap, and onTextLoaded receives
 * the key and text for the same listener interface.
 */
package com.adsdk.nativead.render.templates;

import android.graphics.Bitmap;
import android.support.util.AI6ZPD;
import android.widget.ImageView;

import com.widget.RatioFrameLayout;

import app.bitmap.BitmapCache;

public class ImageBindListener implements BitmapCache.ResultListener {
    public final RatioFrameLayout imageLoader;
    public final ImageView imageView;
    public final AppIntroView owner;

    @Override
    public native void onTextLoaded(String key, String text);

    @Override
    public native void onImageLoaded(String key, Bitmap bitmap);

    public ImageBindListener(AppIntroView appIntroView, RatioFrameLayout ratioFrameLayout, ImageView imageView) {
        owner = appIntroView;
        imageLoader = ratioFrameLayout;
        this.imageView = imageView;
    }

    static {
        AI6ZPD.classes2Init0(361);
    }
}
