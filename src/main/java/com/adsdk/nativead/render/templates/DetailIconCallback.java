/*
 * BitmapCache.ResultListener tied to one AppDetailView and the ImageView it serves. A request ends
 * in one of two native callbacks: O0o0ooo0, which receives the url with a Bitmap, or ooo0ooO,
 * which receives the url with a string.
 */
package com.adsdk.nativead.render.templates;

import android.graphics.Bitmap;
import android.support.util.AI6ZPD;
import android.widget.ImageView;

import app.bitmap.BitmapCache;

public class DetailIconCallback implements BitmapCache.ResultListener {

    public final AppDetailView detail;
    public final ImageView imageView;

    static {
        AI6ZPD.classes2Init0(179);
    }

    public DetailIconCallback(AppDetailView detail, ImageView imageView) {
        this.detail = detail;
        this.imageView = imageView;
    }

    @Override
    native public void O0o0ooo0(String url, Bitmap bitmap);

    @Override
    native public void ooo0ooO(String url, String text);
}
