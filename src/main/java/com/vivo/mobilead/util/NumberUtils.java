package com.vivo.mobilead.util;

/**
 * Number parsing that does not throw.
 */
public class NumberUtils {

    /** The string as an int, 0 when it is not one. */
    public static int toInt(String value) {
        try {
            return Integer.parseInt(value == null ? "" : value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
