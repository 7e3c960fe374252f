package com.vivo.mobilead.util.v1.imageload.callback;

import com.vivo.mobilead.util.imageload.listener.ImageLoadListener;

import java.io.File;

/**
 * ImageLoader2's listener told an image's raw bytes and file (a GIF's, say).
 */
public abstract class ImageLoadCallback extends ImageLoadListener {
    public void onLoaded(String url, byte[] data, File file) {
    }

    @Override
    public void onFileLoaded(String url, byte[] data, File file) {
        onLoaded(url, data, file);
    }
}
