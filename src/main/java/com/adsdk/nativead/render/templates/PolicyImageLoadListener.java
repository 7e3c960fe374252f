/*
 * BitmapCache result listener for a PolicyDialogView's images, built with the dialog, a
 * RatioFrameLayout and an ImageView, all final. onImageLoaded receives the cache key and bitmap,
 * and onTextLoaded receives the key and text.
 */
package com.adsdk.nativead.render.templates;

import android.graphics.Bitmap;
import android.support.util.AI6ZPD;
import android.widget.ImageView;

import com.widget.RatioFrameLayout;

import app.bitmap.BitmapCache;

public class PolicyImageLoadListener implements BitmapCache.ResultListener {
    public final PolicyDialogView owner;
    public final RatioFrameLayout imageLoader;
    public final ImageView imageView;

    @Override
    public native void onTextLoaded(String key, String text);

    @Override
    public native void onImageLoaded(String key, Bitmap bitmap);

    public PolicyImageLoadListener(PolicyDialogView policyDialogView, RatioFrameLayout ratioFrameLayout, ImageView imageView) {
        owner = policyDialogView;
        imageLoader = ratioFrameLayout;
        this.imageView = imageView;
    }

    static {
        AI6ZPD.classes2Init0(148);
    }
}
