/*
 * Receives BitmapCache results for an AppIntroView, through one callback for keyed text and one
 * for a loaded bitmap, and keeps only a reference to its host.
 */
package com.adsdk.nativead.render.templates;

import android.graphics.Bitmap;
import android.support.util.AI6ZPD;

import app.bitmap.BitmapCache;

public class BitmapLoadListener implements BitmapCache.ResultListener {
    public final AppIntroView host;

    @Override
    public native void onTextLoaded(String key, String text);

    @Override
    public native void onImageLoaded(String key, Bitmap bitmap);

    public BitmapLoadListener(AppIntroView appIntroView) {
        host = appIntroView;
    }

    static {
        AI6ZPD.classes2Init0(395);
    }
}
