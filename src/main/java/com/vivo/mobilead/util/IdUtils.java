/*
 * Makes unique view ids through View.generateViewId, with generateId and newId as aliases. It also
 * builds solid GradientDrawable backgrounds whose corners are set one by one or all alike.
 */
package com.vivo.mobilead.util;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

/**
 * 视图 id 的生成，以及圆角背景。
 */
public class IdUtils {

    public static int generateViewId() {
        return View.generateViewId();
    }

    public static int generateId() {
        return generateViewId();
    }

    public static int newId() {
        return generateViewId();
    }

    /** 圆角纯色背景：给出各角半径时用各角半径，否则四角同为 radius。 */
    public static GradientDrawable createRoundDrawable(float[] radii, float radius, int color) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color);
        if (radii != null) {
            // setCornerRadii takes eight values, an x and a y radius for each corner, clockwise
            // from top-left.
            drawable.setCornerRadii(radii);
        } else {
            drawable.setCornerRadius(radius);
        }
        return drawable;
    }

    public static GradientDrawable createRoundRectDrawable(float[] radii, float radius, int color) {
        return createRoundDrawable(radii, radius, color);
    }

    /** 弹窗窗口背景：透明。 */
    public static Drawable getDialogBackground(Context context) {
        // A transparent drawable with no corner radius, so the dialog window shows no background
        // of its own.
        return createRoundDrawable(null, 0, Color.TRANSPARENT);
    }
}
