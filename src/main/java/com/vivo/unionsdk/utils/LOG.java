/*
 * Wraps android.util.Log so every tag carries a shared prefix set by init; each level has a plain
 * and a Throwable form, and String.valueOf turns a null message into the text "null" instead of
 * failing.
 */
package com.vivo.unionsdk.utils;

import android.util.Log;

public class LOG {

    public static boolean DEBUG = false;

    /**
     * Empty until init runs, so calls made before it log with the bare tag.
     */
    private static String sPrefix = "";

    public enum LopPrefix {
        SDKTOAPK
    }

    public static void init(LopPrefix prefix) {
        // String.valueOf gives the enum constant's name, so SDKTOAPK becomes the prefix, joined to
        // each tag with no separator.
        sPrefix = String.valueOf(prefix);
    }

    public static void d(String tag, String msg) {
        Log.d(sPrefix + tag, String.valueOf(msg));
    }

    public static void d(String tag, String msg, Throwable tr) {
        Log.d(sPrefix + tag, String.valueOf(msg), tr);
    }

    public static void i(String tag, String msg) {
        Log.i(sPrefix + tag, String.valueOf(msg));
    }

    public static void i(String tag, String msg, Throwable tr) {
        Log.i(sPrefix + tag, String.valueOf(msg), tr);
    }

    public static void w(String tag, String msg) {
        Log.w(sPrefix + tag, String.valueOf(msg));
    }

    public static void w(String tag, String msg, Throwable tr) {
        Log.w(sPrefix + tag, String.valueOf(msg), tr);
    }

    public static void e(String tag, String msg) {
        Log.e(sPrefix + tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg, Throwable tr) {
        Log.e(sPrefix + tag, String.valueOf(msg), tr);
    }
}
