package com.zk.adengine.bitmap;

import android.graphics.Bitmap;

public class BitmapRef implements com.zk.adengine.lk_interfaces.BitmapSource, ForegroundChecker {
    public BitmapStore cache;
    public String key;
    public float scale;

    public BitmapRef(
            BitmapStore cache,
            String key,
            float scale)
    {
        this.cache = cache;
        this.key = key;
        this.scale = scale;

        cache.fetchBitmap(key, scale, 1);
        cache.registerListener(key, scale, this);
    }

    /* implements BitmapSource */
    @Override
    public int getWidth() { return cache.queryWidth(key, scale); }
    @Override
    public int getHeight() { return cache.queryHeight(key, scale); }
    @Override
    public Bitmap getBitmap() { return cache.fetchBitmap(key, scale, 0); }

    /* implements ForegroundChecker */
    @Override
    public void onBitmapUpdate(String key, float scale, boolean deleted) {
        cache.onBitmapUpdate(key, scale, deleted);
    }
}
