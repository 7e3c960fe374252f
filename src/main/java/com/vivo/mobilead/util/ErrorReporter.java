package com.vivo.mobilead.util;

/**
 * Reports an ad SDK error (position, session, message, and three codes). The report service is not
 * in this project: like AdReportUtils it only logs.
 */
public class ErrorReporter {
    private static final String TAG = "ErrorReporter";

    public static void reportError(String positionId, String sessionId, String message, String type, String subType, String scene) {
        VADLog.d(TAG, "error position=" + positionId + " session=" + sessionId + " msg=" + message
                + " type=" + type + "/" + subType + " scene=" + scene);
    }
}
