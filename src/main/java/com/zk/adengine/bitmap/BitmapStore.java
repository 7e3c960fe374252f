package com.zk.adengine.bitmap;

import android.graphics.Bitmap;

/**
 * A store of bitmaps by key and scale, as a BitmapRef reads it.
 */
public interface BitmapStore extends ForegroundChecker {

    /**
     * priority 0 wants the pixels now; any other priority only wants the size known.
     */
    Bitmap fetchBitmap(String key, float scale, int priority);

    void registerListener(String key, float scale, ForegroundChecker listener);

    int queryWidth(String key, float scale);

    int queryHeight(String key, float scale);
}
