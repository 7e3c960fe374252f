/*
 * Adapts ImageLoadListener to two required callbacks: loaded bitmaps go to onSuccess and errors to
 * onFail, while onFileLoaded keeps the base's empty default, so file results are ignored.
 */
package com.vivo.mobilead.util.image.loader.callback;

import android.graphics.Bitmap;

import com.vivo.mobilead.model.GalbeTecError;
import com.vivo.mobilead.util.imageload.listener.ImageLoadListener;

/**
 * ImageLoader2's listener told the loaded bitmap, or the error.
 */
public abstract class ImageLoadCallback extends ImageLoadListener {
    public abstract void onSuccess(String url, Bitmap bitmap);

    public abstract void onFail(GalbeTecError error);

    @Override
    public void onImageLoaded(String url, Bitmap bitmap) {
        onSuccess(url, bitmap);
    }

    @Override
    public void onError(GalbeTecError error) {
        onFail(error);
    }
}
