package com.zk.adengine.bitmap;

/**
 * Told when the bitmap cached for a key and scale changes; deleted is true when it was dropped.
 */
public interface ForegroundChecker {
    void onBitmapUpdate(String key, float scale, boolean deleted);
}
