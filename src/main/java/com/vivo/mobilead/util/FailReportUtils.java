/*
 * Turns a failed preload or load into a one-line message, logs it at debug level and sends it
 * through ReportManager. The reason is sent as the type, with the trace id and position id
 * alongside.
 */
package com.vivo.mobilead.util;

import com.vivo.mobilead.manager.GalbeTecHelper;
import com.vivo.mobilead.manager.ReportManager;

/**
 * Reports of failed ad loads: logged and handed on to the SDK's report client, ReportManager.
 */
public class FailReportUtils {
    private static final String TAG = "FailReportUtils";

    public static void reportPreloadFail(String positionId, String appId, String sceneType, String nativeType, String traceId,
                                         String adAppId, String reason, String requestNum, String loadMode, String adType) {
        String message = "preload fail position=" + positionId + " trace=" + traceId + " reason=" + reason + " adType=" + adType;
        VADLog.d(TAG, message);
        // The context comes from GalbeTecHelper, so the report goes out with the SDK-wide context,
        // not one from the caller.
        ReportManager.getInstance().sendReport(GalbeTecHelper.from().getContext(), reason, message, false, traceId, positionId, null);
    }

    public static void reportFail(String requestId, String positionId, String appId, String sceneType, String nativeType, String traceId,
                                  String requestIndex, String adAppId, String reason, String requestNum, String loadMode, String adType) {
        String message = "load fail position=" + positionId + " trace=" + traceId + " reason=" + reason + " adType=" + adType;
        VADLog.d(TAG, message);
        // This matches the preload path except for the "load fail" prefix, which is what tells the
        // two apart in the log and the report.
        ReportManager.getInstance().sendReport(GalbeTecHelper.from().getContext(), reason, message, false, traceId, positionId, null);
    }
}
