package com.zk.adengine.bitmap;

import android.graphics.Bitmap;

import java.util.HashMap;
import java.util.HashSet;

public class BitmapCache
    extends FloatView
    implements ForegroundChecker, BitmapStore
{
    public com.zk.adengine.lk_sdkwrapper.SdkWrapper sdk;
    public HashMap<String, BitmapRef> entries = new HashMap<String, BitmapRef>();
    public HashSet<SizedBitmap> handles = new HashSet<SizedBitmap>();

    @Override
    public void onBitmapUpdate(String key, float scale, boolean deleted) {
        if (!deleted) {
            return;
        }
        try {
            BitmapRef v = entries.get(cacheKey(key, scale));
            if (v == null) {
                return;
            }
            sdk.getImageManager().releaseBitmap(v);
        } catch (Exception e) {
        }
    }

    @Override
    public synchronized void clear() {
        super.clear();
        this.entries.clear();
        this.sdk = null;
    }

    public void setSdk(com.zk.adengine.lk_sdkwrapper.SdkWrapper sdk) {
        this.sdk = sdk;
    }

    @Override
    public void destroy() {
        for (SizedBitmap handle : handles) {
            handle.recycle();
        }
        super.destroy();
    }

    /**
     * Returns the width for the given key and scale.
     */
    @Override
    public int queryWidth(String key, float scale) {
        return getSlot(key, scale).getWidth();
    }

    @Override
    public int queryHeight(String key, float scale) {
        return getSlot(key, scale).getHeight();
    }

    public synchronized BitmapRef loadBitmap(
            String key,
            float scale,
            int priority)
    {
        fetchBitmap(key, scale, priority);
        String entryKey = cacheKey(key, scale);
        BitmapRef v = entries.get(entryKey);
        if (v == null) {
            v = new BitmapRef(this, key, scale);
            entries.put(entryKey, v);
        }
        return v;
    }

    public SizedBitmap createBitmap(int width, int height, Bitmap.Config config) {
        SizedBitmap handle = new SizedBitmap(width, height, config);
        handles.add(handle);
        return handle;
    }
}
