/*
 * Four static report overloads that only write debug log lines. One logs a client start-up's
 * timing record; the other three log a plugin client error, a plugin install, and one plugin
 * install step with its result. None of them uses the Context argument.
 */
package com.vivo.unionsdk.dynamic.stability;

import android.content.Context;

import com.vivo.unionsdk.utils.LOG;

/** Records how the client start-up and plugin installs went (logged). */
public class StabilityReporter {
    private static final String TAG = "StabilityReporter";

    /** Times of one start-up, in milliseconds. */
    public static class StabilityRecord {
        public long totalMillis;
        public long clientCreateMillis;
        public long callbackMillis;

        @Override
        public String toString() {
            // Yields a log fragment such as total=120, clientCreate=80, callback=40 for a record
            // holding those three fields.
            return "total=" + totalMillis + ", clientCreate=" + clientCreateMillis + ", callback=" + callbackMillis;
        }
    }

    /**
     * clientType is logged as a number; string concatenation turns a null record into the text
     * null instead of throwing.
     */
    public static void report(Context context, int clientType, StabilityRecord record) {
        LOG.d(TAG, "client " + clientType + ": " + record);
    }

    public static void report(Context context, int errorCode, String packageName, int type) {
        LOG.d(TAG, "plugin client " + packageName + " error " + errorCode + " type " + type);
    }

    public static void report(Context context, String versionCode) {
        LOG.d(TAG, "plugin install " + versionCode);
    }

    public static void report(Context context, int step, int resultCode, String versionCode) {
        LOG.d(TAG, "plugin install step " + step + " result " + resultCode + " version " + versionCode);
    }
}
