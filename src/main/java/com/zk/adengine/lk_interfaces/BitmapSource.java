package com.zk.adengine.lk_interfaces;

import android.graphics.Bitmap;

/**
 * A bitmap the engine draws, with its size known apart from its pixels.
 */
public interface BitmapSource {
    int getWidth();

    int getHeight();

    Bitmap getBitmap();
}
