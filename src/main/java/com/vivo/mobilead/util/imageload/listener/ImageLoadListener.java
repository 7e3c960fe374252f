/*
 * Base of the ImageLoadCallback classes, which forward these three hooks to methods of their own
 * names.
 */
package com.vivo.mobilead.util.imageload.listener;

import android.graphics.Bitmap;

import com.vivo.mobilead.model.GalbeTecError;

import java.io.File;

/**
 * 图片加载结果：得到位图、得到文件（如 GIF 的原始字节），或失败。默认不做处理，按需覆写。
 */
public abstract class ImageLoadListener {

    public void onImageLoaded(String url, Bitmap bitmap) {
    }

    public void onFileLoaded(String url, byte[] data, File file) {
    }

    public void onError(GalbeTecError error) {
    }
}
