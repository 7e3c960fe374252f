package app.core.util;

import android.util.Log;

/**
 * The app's log helper: debug lines and error lines under a tag.
 */
public class LogWriter {

    public static void log(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void write(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void logError(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
