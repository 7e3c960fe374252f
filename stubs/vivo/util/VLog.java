package vivo.util;

import android.util.Log;

/**
 * Stand-in for the system log class of the phone maker's ROM (vivo.util.VLog), absent elsewhere:
 * writes to the platform log.
 */
public class VLog {

    public static int e(String tag, String msg) {
        return Log.e(tag, String.valueOf(msg));
    }
}
