/*
 * Wraps android.util.Log, passing each message through String.valueOf so a null message is written
 * as the text null. Only the d overloads check logCtrlOpen; i, w, e and print always write.
 */
package com.vivo.mobilead.util;

import android.util.Log;

/**
 * The ad SDK's log: tagged lines by level, and thrown errors.
 */
public class VADLog {

    private static final String DEFAULT_TAG = "VADLog";
    /**
     * Volatile so a change made through setLogCtrlOpen on one thread is seen by loggers on other
     * threads; starts open.
     */
    private static volatile boolean logCtrlOpen = true;

    public static void d(String tag, String msg) {
        if (logCtrlOpen) {
            Log.d(tag, String.valueOf(msg));
        }
    }

    public static void d(String tag, String msg, Throwable t) {
        if (logCtrlOpen) {
            Log.d(tag, String.valueOf(msg), t);
        }
    }

    public static void i(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void w(String tag, String msg) {
        Log.w(tag, String.valueOf(msg));
    }

    public static void w(String tag, String msg, Throwable t) {
        Log.w(tag, String.valueOf(msg), t);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg, Throwable t) {
        Log.e(tag, String.valueOf(msg), t);
    }

    /** The system's log switch: debug lines are written only while it is open. */
    public static void setLogCtrlOpen(boolean open) {
        logCtrlOpen = open;
    }

    public static void print(Throwable t) {
        print(DEFAULT_TAG, t);
    }

    public static void print(String tag, Throwable t) {
        // Uses the throwable's toString as the message and passes the throwable itself so Log
        // appends its stack trace.
        Log.e(tag, String.valueOf(t), t);
    }
}
