package com.vivo.mobilead.util;

import com.vivo.mobilead.manager.GalbeTecHelper;
import com.vivo.mobilead.manager.ReportManager;

/**
 * Reports an ad SDK error (position, session, message, and three codes): logged and handed on to
 * the SDK's report client, ReportManager, as AdReportUtils does.
 */
public class ErrorReporter {
    private static final String TAG = "ErrorReporter";

    public static void reportError(String positionId, String sessionId, String message, String type, String subType, String scene) {
        String log = "error position=" + positionId + " session=" + sessionId + " msg=" + message
                + " type=" + type + "/" + subType + " scene=" + scene;
        VADLog.d(TAG, log);
        ReportManager.getInstance().sendReport(GalbeTecHelper.from().getContext(), type, log, false, sessionId, positionId, null);
    }
}
