package com.vivo.mobilead.util;

import android.util.Log;

/**
 * The stack trace of an error as text.
 */
public class StackTraceUtil {

    public static String getStackTraceString(Throwable t) {
        return Log.getStackTraceString(t);
    }
}
