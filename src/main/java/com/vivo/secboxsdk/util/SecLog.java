/*
 * Wraps android.util.Log at info and error level, prefixing each category with a fixed tag string;
 * String.valueOf turns a null category into the text null.
 */
package com.vivo.secboxsdk.util;

import app.crypto.StringDecryptor;

import android.util.Log;

public final class SecLog {
    public static int logInfo(String category, String content) {
        return Log.i(buildTag(category), content);
    }

    public static int logErrorWithThrowable(String category, String content, Throwable tr) {
        return Log.e(buildTag(category), content, tr);
    }

    private static String buildTag(String type) {
        return StringDecryptor.decryptString(new byte[0], 29).concat(String.valueOf(type));
    }

    public static int logError(String category, String content) {
        return Log.e(buildTag(category), content);
    }
}
