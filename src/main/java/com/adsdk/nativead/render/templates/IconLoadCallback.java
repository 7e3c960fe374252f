/*
 * BitmapCache.ResultListener for one AppDetailView, carrying the RatioFrameLayout and the
 * ImageView that a loaded image concerns. The outcome arrives through one of two native callbacks:
 * O0o0ooo0 with the url and a Bitmap, or ooo0ooO with the url and a string.
 */
package com.adsdk.nativead.render.templates;

import android.graphics.Bitmap;
import android.support.util.AI6ZPD;
import android.widget.ImageView;

import com.widget.RatioFrameLayout;

import app.bitmap.BitmapCache;

public class IconLoadCallback implements BitmapCache.ResultListener {

    public final AppDetailView detail;
    public final RatioFrameLayout frame;
    public final ImageView imageView;

    static {
        AI6ZPD.classes2Init0(348);
    }

    public IconLoadCallback(AppDetailView detail, RatioFrameLayout frame, ImageView imageView) {
        this.detail = detail;
        this.frame = frame;
        this.imageView = imageView;
    }

    @Override
    native public void O0o0ooo0(String url, Bitmap bitmap);

    @Override
    native public void ooo0ooO(String url, String text);
}
