package com.vivo.mobilead.util;

/**
 * Text to number conversions that give 0 for text that is not a number.
 */
public class ConvertUtils {
    public static Long toLong(String value) {
        try {
            return Long.valueOf(value == null ? "" : value.trim());
        } catch (NumberFormatException e) {
            return 0L;
        }
    }
}
