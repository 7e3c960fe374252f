package com.vivo.mobilead.listener;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.vivo.mobilead.unified.base.bridge.LoadCallback;

/**
 * Told the bitmap of an image the image cache fetched (null when it failed).
 */
public interface ImageLoadListener extends LoadCallback {
    void onImageLoaded(String url, Bitmap bitmap);

    @Override
    default void onResult(String url, String path) {
        onImageLoaded(url, path == null ? null : BitmapFactory.decodeFile(path));
    }
}
