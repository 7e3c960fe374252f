/*
 * Forwards each of the three ImageLoadListener hooks to a method of its own, each empty by
 * default, so a subclass may override any subset; being concrete, it can also be created as is and
 * then ignores every result.
 */
package com.vivo.mobilead.util.imageload.loader.callback;

import android.graphics.Bitmap;

import com.vivo.mobilead.model.GalbeTecError;
import com.vivo.mobilead.util.imageload.listener.ImageLoadListener;

import java.io.File;

/**
 * ImageLoader2's listener told the bitmap, or the file and bytes (a GIF's, say), or the error.
 */
public class ImageLoadCallback extends ImageLoadListener {
    public void onBitmapLoaded(String url, Bitmap bitmap) {
    }

    public void onBytesLoaded(String url, byte[] data, File file) {
    }

    public void onFailed(GalbeTecError error) {
    }

    @Override
    public void onImageLoaded(String url, Bitmap bitmap) {
        onBitmapLoaded(url, bitmap);
    }

    @Override
    public void onFileLoaded(String url, byte[] data, File file) {
        onBytesLoaded(url, data, file);
    }

    @Override
    public void onError(GalbeTecError error) {
        onFailed(error);
    }
}
