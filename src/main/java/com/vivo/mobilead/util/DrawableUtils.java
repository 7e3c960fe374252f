/*
 * Loads images from the app's assets. openAssetStream opens a named asset, loadBitmap decodes and
 * closes it, and loadDrawable wraps the bitmap with the context's resources; the get methods are
 * aliases. A null context, empty name or unreadable asset gives null.
 */
package com.vivo.mobilead.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import java.io.InputStream;

/**
 * 读取 SDK 随包资源（assets）里的图片，读不到时为 null。
 */
public class DrawableUtils {

    public static InputStream openAssetStream(Context context, String name) {
        if (context == null || TextUtils.isEmpty(name)) {
            return null;
        }
        try {
            return context.getAssets().open(name);
        } catch (Exception e) {
            return null;
        }
    }

    public static Bitmap loadBitmap(Context context, String name) {
        InputStream in = openAssetStream(context, name);
        if (in == null) {
            return null;
        }
        try {
            // decodeStream also gives null for data it cannot decode, and that null is passed on
            // unchanged.
            return BitmapFactory.decodeStream(in);
        } finally {
            // The stream is closed even when decoding throws, and a failing close never replaces
            // the decoded bitmap.
            try {
                in.close();
            } catch (Exception ignored) {
            }
        }
    }

    public static Bitmap getBitmap(Context context, String name) {
        return loadBitmap(context, name);
    }

    public static Drawable loadDrawable(Context context, String name) {
        Bitmap bitmap = loadBitmap(context, name);
        // context is non-null here, because a null context already made loadBitmap return null.
        return bitmap == null ? null : new BitmapDrawable(context.getResources(), bitmap);
    }

    public static Drawable getDrawable(Context context, String name) {
        return loadDrawable(context, name);
    }

    public static Drawable getAssetDrawable(Context context, String name) {
        return loadDrawable(context, name);
    }
}
