/*
 * Builds a solid rounded-rectangle background, with the radius converted from dp to pixels and the
 * fill falling back to transparent.
 */
package com.vivo.ad.ui.shape;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;

import com.vivo.mobilead.util.DensityUtils;

/**
 * 圆角纯色背景。
 */
public class ShapeFactory {

    /** 圆角半径以 dp 计；颜色串无法解析时为透明。 */
    public static GradientDrawable createRoundRect(Context context, float radiusDp, String color) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadius(DensityUtils.dip2px(context, radiusDp));
        // Starts as transparent and is replaced only when parsing succeeds, so a bad colour string
        // gives a clear fill instead of an exception.
        int value = Color.TRANSPARENT;
        try {
            value = Color.parseColor(color);
        } catch (Exception ignored) {
        }
        drawable.setColor(value);
        return drawable;
    }
}
