/*
 * Wraps android.util.Log with a process-wide on/off switch and a minimum level, both held in
 * static fields that every method reads. Each public logging call checks enabled and level first,
 * then passes the pattern and arguments to formatMessage. formatMessage flattens String[]
 * arguments through joinStrings, applies String.format and puts the current thread id in front.
 * With the defaults (disabled, level 5), only errorAlways can write anything.
 */
package com.vivo.mobilead.antifraud.codec;

import decoder.StringDecoder;
import app.crypto.StringDecryptor;

import android.util.Log;

/**
 * 调试日志工具类
 */
public final class DebugLogger {
    /**
     * Lower values let more calls through. Each method logs only when level is at or below its own
     * threshold (verbose 2, debug 3, info 4, warn 5, error 6), so the default of 5 passes only
     * warn and error.
     */
    private static int level = 5;
    private static boolean enabled;
    /**
     * Set during class loading by running StringDecoder output through StringHelper.decodeString,
     * so that output must be even-length hex or class initialization throws.
     */
    public static String tag = StringHelper.decodeString(StringDecoder.decode(new byte[]{}, 99));

    /**
     * Each String[] argument is replaced inside the caller's array itself, so an array passed
     * explicitly as the varargs is modified. The result is a fixed prefix, the thread id, a
     * separator, then the formatted message.
     */
    private static String formatMessage(String string, Object... objectArray) {
        for (int i = 0;i < objectArray.length;++i) {
            Object object = objectArray[i];
            if (!(object instanceof String[])) continue;
            objectArray[i] = DebugLogger.joinStrings((String[])object);
        }
        string = String.format(string, objectArray);
        StringBuilder stringBuilder = new StringBuilder(StringDecryptor.decode(new byte[]{}, 130));
        stringBuilder.append(Thread.currentThread().getId());
        stringBuilder.append(StringDecryptor.decode(new byte[]{}, 175));
        stringBuilder.append(string);
        return stringBuilder.toString();
    }

    private static String joinStrings(String[] stringArray) {
        // An empty array gets a fixed text. Otherwise the elements are wrapped in opening and
        // closing texts with a separator between neighbours, e.g. {"a","b"} gives open, a, sep, b,
        // close.
        if (stringArray.length == 0) {
            return StringDecoder.decode(new byte[]{}, 179);
        }
        StringBuilder stringBuilder = new StringBuilder(StringDecryptor.decode(new byte[]{}, 133));
        // The loop stops one short of the end so the last element gets no trailing separator.
        int n = stringArray.length - 1;
        for (int i = 0;i < n;++i) {
            stringBuilder.append(stringArray[i]);
            stringBuilder.append(StringDecoder.decode(new byte[]{}, 141));
        }
        stringBuilder.append(stringArray[n]);
        stringBuilder.append(StringDecoder.decode(new byte[]{}, 203));
        return stringBuilder.toString();
    }

    private static void setLevel(int level) {
        DebugLogger.level = level;
    }

    public static void debug(String string, String string2, Object ... objectArray) {
        if (!enabled || level > 3) {
            return;
        }
        Log.d(string, DebugLogger.formatMessage(string2, objectArray));
    }

    public static void logThrowable(Throwable throwable) {
        if (!enabled) {
            return;
        }
        // Prints to standard error rather than through Log, and ignores level.
        throwable.printStackTrace();
    }

    private static void verbose(String string, String string2, Object ... objectArray) {
        if (!enabled || level > 2) {
            return;
        }
        Log.v(string, DebugLogger.formatMessage(string2, objectArray));
    }

    private static void setEnabled(boolean bl) {
        enabled = bl;
    }

    public static void error(String string, String string2, Object ... objectArray) {
        if (!enabled || level > 6) {
            return;
        }
        Log.e(string, DebugLogger.formatMessage(string2, objectArray));
    }

    public static void info(String string, String string2, Object ... objectArray) {
        if (!enabled || level > 4) {
            return;
        }
        Log.i(string, DebugLogger.formatMessage(string2, objectArray));
    }

    public static void warn(String string, String string2, Object ... objectArray) {
        if (!enabled || level > 5) {
            return;
        }
        Log.w(string, DebugLogger.formatMessage(string2, objectArray));
    }

    // Logs regardless of the enabled flag
    private static void errorAlways(String string, String string2, Object ... objectArray) {
        // Still checks level, so it stays silent only when level is above 6.
        if (level > 6) {
            return;
        }
        Log.e(string, DebugLogger.formatMessage(string2, objectArray));
    }
}
