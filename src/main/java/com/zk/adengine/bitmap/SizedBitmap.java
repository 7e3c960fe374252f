package com.zk.adengine.bitmap;

import android.graphics.Bitmap;

public class SizedBitmap implements com.zk.adengine.lk_interfaces.BitmapSource {
    public Bitmap bitmap;
    public Bitmap.Config config;
    public int width;
    public int height;

    public SizedBitmap(int width, int height, Bitmap.Config config) {
        this.width = width;
        this.height = height;
        this.config = config;
        ensureBitmap();
    }

    public synchronized void recycle() {
        if (this.bitmap != null) {
            this.bitmap.recycle();
            this.bitmap = null;
        }
    }

    @Override
    public synchronized int getWidth() { return width; }

    @Override
    public synchronized int getHeight() { return height; }

    @Override
    public synchronized Bitmap getBitmap() { return bitmap; }

    public synchronized void ensureBitmap() {
        if (bitmap != null) {
            return;
        }
        bitmap = Bitmap.createBitmap(width, height, config);
    }
}
