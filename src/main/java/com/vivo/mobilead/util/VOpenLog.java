/*
 * Developer-facing log where every level, d, w and e, checks the switch, unlike VADLog, whose
 * switch gates only debug lines.
 */
package com.vivo.mobilead.util;

import android.util.Log;

/**
 * 对开发者开放的日志，可由开关关闭。
 */
public class VOpenLog {
    private static boolean logCtrlOpen = true;

    public static void setLogCtrlOpen(boolean open) {
        logCtrlOpen = open;
    }

    public static void d(String tag, String msg) {
        if (logCtrlOpen) {
            // String.valueOf writes a null message as null rather than handing null to Log.
            Log.d(tag, String.valueOf(msg));
        }
    }

    public static void w(String tag, String msg) {
        if (logCtrlOpen) {
            Log.w(tag, String.valueOf(msg));
        }
    }

    public static void e(String tag, String msg) {
        if (logCtrlOpen) {
            Log.e(tag, String.valueOf(msg));
        }
    }
}
