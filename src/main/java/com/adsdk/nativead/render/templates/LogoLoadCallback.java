/*
 * BitmapCache.ResultListener for one NativeCardAdView, with the RatioFrameLayout and ImageView
 * that the loaded image concerns, all fixed at construction. The result comes through one of two
 * native callbacks: O0o0ooo0 with the url and a Bitmap, or ooo0ooO with the url and a string.
 */
package com.adsdk.nativead.render.templates;

import android.graphics.Bitmap;
import android.support.util.AI6ZPD;
import android.widget.ImageView;

import com.widget.RatioFrameLayout;

import app.bitmap.BitmapCache;

public class LogoLoadCallback implements BitmapCache.ResultListener {

    public final NativeCardAdView card;
    public final RatioFrameLayout frame;
    public final ImageView imageView;

    static {
        AI6ZPD.classes2Init0(141);
    }

    public LogoLoadCallback(NativeCardAdView card, RatioFrameLayout frame, ImageView imageView) {
        this.card = card;
        this.frame = frame;
        this.imageView = imageView;
    }

    @Override
    native public void O0o0ooo0(String url, Bitmap bitmap);

    @Override
    native public void ooo0ooO(String url, String text);
}
