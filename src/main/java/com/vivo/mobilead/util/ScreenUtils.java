package com.vivo.mobilead.util;

/**
 * The screen width reported with events.
 */
public class ScreenUtils {

    public static int getScreenWidth() {
        return SystemInfoUtils.getScreenWidth();
    }
}
