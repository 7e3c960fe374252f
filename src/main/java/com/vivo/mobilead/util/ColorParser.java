/*
 * Parses a colour string with Color.parseColor and gives opaque black for any string it cannot
 * parse. parse is an alias.
 */
package com.vivo.mobilead.util;

import android.graphics.Color;

/**
 * 颜色串解析，无法解析时为黑色。
 */
public class ColorParser {

    public static int parseColor(String color) {
        try {
            return Color.parseColor(color);
        } catch (Exception e) {
            return Color.BLACK;
        }
    }

    public static int parse(String color) {
        return parseColor(color);
    }
}
