package com.vivo.ad.style.color;

import android.graphics.Color;

/**
 * The ad views' colour strings, parsed as {@link Color#parseColor} does (a bad string throws).
 */
public class AdColorUtils {

    public static int parseColor(String color) {
        return Color.parseColor(color);
    }
}
