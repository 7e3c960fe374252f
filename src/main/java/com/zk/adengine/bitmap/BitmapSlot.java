package com.zk.adengine.bitmap;

import android.graphics.Bitmap;

import java.lang.ref.WeakReference;
import java.util.HashSet;

public class BitmapSlot {
    public String key;
    public float scale;
    public int width = -1;
    public int height = -1;
    public Bitmap bitmap;
    public HashSet<WeakReference<ForegroundChecker>>
        listeners = new HashSet<WeakReference<ForegroundChecker>>();

    public BitmapSlot(String key, float scale) {
        this.key = key;
        this.scale = scale;
    }

    public synchronized int getHeight() {
        return height;
    }

    public synchronized int getWidth() {
        return width;
    }

    public synchronized void setSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public void notifyListeners(boolean deleted) {
        synchronized (listeners) {
            for (WeakReference<ForegroundChecker> wr : listeners) {
                ForegroundChecker l = wr.get();
                if (l == null) {
                    continue;
                }
                l.onBitmapUpdate(key, scale, deleted);
            }
        }
    }

    public synchronized boolean hasSize() { return width != -1 && height != -1; }

    public synchronized void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        if (bitmap != null) {
            width = bitmap.getWidth();
            height = bitmap.getHeight();
        }
    }

    public synchronized void recycle() {
        if (this.bitmap == null) {
            return;
        }
        this.bitmap.recycle();
        this.bitmap = null;
    }

    public int pruneListeners() {
        synchronized (listeners) {
            HashSet<WeakReference<ForegroundChecker>> nl =
                new HashSet<WeakReference<ForegroundChecker>>();
            for (WeakReference<ForegroundChecker> wr : listeners) {
                ForegroundChecker l = wr.get();
                if (l == null) {
                    continue;
                }
                nl.add(wr);
            }
            this.listeners.clear();
            this.listeners.addAll(nl);
            return this.listeners.size();
        }
    }

    public synchronized Bitmap getBitmap() { return bitmap; }

    public void addListener(ForegroundChecker l) {
        synchronized (listeners) {
            for (WeakReference<ForegroundChecker> wr : listeners) {
                if (wr.get() == l) {
                    // Don't add yourself repeatedly.
                    return;
                }
            }
            listeners.add(new WeakReference<ForegroundChecker>(l));
        }
    }
}
