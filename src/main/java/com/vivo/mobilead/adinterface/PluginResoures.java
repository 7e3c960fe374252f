/*
 * A singleton that reads drawables from the given context's resources. It returns null rather than
 * throwing when the context is null or the lookup fails.
 */
package com.vivo.mobilead.adinterface;

import android.content.Context;
import android.graphics.drawable.Drawable;

/**
 * 宿主包内资源的读取。
 */
public class PluginResoures {
    private static final PluginResoures INSTANCE = new PluginResoures();

    public static PluginResoures getInstance() {
        return INSTANCE;
    }

    /** 宿主资源里的图片，读不到时为 null。 */
    public Drawable getDrawable(Context context, int resId) {
        if (context == null) {
            return null;
        }
        try {
            // The context's theme resolves theme attributes inside the drawable. Any exception,
            // such as an unknown id, ends as null.
            return context.getResources().getDrawable(resId, context.getTheme());
        } catch (Exception e) {
            return null;
        }
    }
}
