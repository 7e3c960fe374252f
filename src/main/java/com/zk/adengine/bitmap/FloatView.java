package com.zk.adengine.bitmap;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.util.HashMap;

/**
 * Base of the engine's bitmap stores: one BitmapSlot per key and scale, decoded from the image
 * file the key names and drawn at that scale. A slot's listeners are told when it is dropped.
 */
public class FloatView {

    public HashMap<String, BitmapSlot> slots = new HashMap<String, BitmapSlot>();

    public String cacheKey(String key, float scale) {
        return key + "@" + scale;
    }

    public synchronized BitmapSlot getSlot(String key, float scale) {
        String slotKey = cacheKey(key, scale);
        BitmapSlot slot = slots.get(slotKey);
        if (slot == null) {
            slot = new BitmapSlot(key, scale);
            slots.put(slotKey, slot);
        }
        return slot;
    }

    /**
     * With priority 0 the bitmap is decoded if the slot has none; otherwise only its size is
     * read from the file, once. Returns the slot's bitmap, null while not decoded.
     */
    public Bitmap fetchBitmap(String key, float scale, int priority) {
        BitmapSlot slot = getSlot(key, scale);
        synchronized (slot) {
            if (priority == 0) {
                if (slot.getBitmap() == null) {
                    slot.setBitmap(decode(key, scale));
                }
            } else if (!slot.hasSize()) {
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(key, options);
                if (options.outWidth > 0 && options.outHeight > 0) {
                    slot.setSize(Math.round(options.outWidth * scale), Math.round(options.outHeight * scale));
                }
            }
            return slot.getBitmap();
        }
    }

    public void registerListener(String key, float scale, ForegroundChecker listener) {
        getSlot(key, scale).addListener(listener);
    }

    /**
     * Drops every slot's bitmap and tells its listeners it was deleted.
     */
    public synchronized void clear() {
        for (BitmapSlot slot : slots.values()) {
            slot.recycle();
            slot.notifyListeners(true);
        }
        slots.clear();
    }

    public void destroy() {
        clear();
    }

    private static Bitmap decode(String key, float scale) {
        Bitmap bitmap = BitmapFactory.decodeFile(key);
        if (bitmap == null || scale == 1f) {
            return bitmap;
        }
        int width = Math.max(1, Math.round(bitmap.getWidth() * scale));
        int height = Math.max(1, Math.round(bitmap.getHeight() * scale));
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }
}
