/*
 * Builds GradientDrawable backgrounds, either a solid fill or a left-to-right two-colour gradient.
 * The corner radius is converted from dp to pixels through DensityUtils. Every colour goes through
 * one private parser that returns transparent instead of throwing. createRoundedBackground and
 * createRounded both forward their arguments unchanged to create.
 */
package com.vivo.ad.ui.drawable;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;

import com.vivo.mobilead.util.DensityUtils;

/**
 * 圆角背景：半径以 dp 计，颜色串无法解析时为透明。
 */
public class RoundedDrawableFactory {

    public static GradientDrawable create(Context context, float radiusDp, String color) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadius(DensityUtils.dip2px(context, radiusDp));
        drawable.setColor(parse(color));
        return drawable;
    }

    public static GradientDrawable createRoundedBackground(Context context, float radiusDp, String color) {
        return create(context, radiusDp, color);
    }

    public static GradientDrawable createRounded(Context context, float radiusDp, String color) {
        return create(context, radiusDp, color);
    }

    /** 自左向右的两色渐变。 */
    public static GradientDrawable createGradient(Context context, float radiusDp, String startColor, String endColor) {
        // Each end colour is parsed separately, so one bad string makes only that end of the
        // gradient transparent.
        GradientDrawable drawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT,
                new int[]{parse(startColor), parse(endColor)});
        drawable.setCornerRadius(DensityUtils.dip2px(context, radiusDp));
        return drawable;
    }

    /**
     * Catches any parse exception, so a malformed string such as "#12" gives Color.TRANSPARENT
     * rather than crashing the caller.
     */
    private static int parse(String color) {
        try {
            return Color.parseColor(color);
        } catch (Exception e) {
            return Color.TRANSPARENT;
        }
    }
}
