package com.vivo.mobilead.util;

/**
 * Reports of failed ad loads. The report service is not part of this project: only logged, no request sent.
 */
public class FailReportUtils {
    private static final String TAG = "FailReportUtils";

    public static void reportPreloadFail(String positionId, String appId, String sceneType, String nativeType, String traceId,
                                         String adAppId, String reason, String requestNum, String loadMode, String adType) {
        VADLog.d(TAG, "preload fail position=" + positionId + " trace=" + traceId + " reason=" + reason + " adType=" + adType);
    }

    public static void reportFail(String requestId, String positionId, String appId, String sceneType, String nativeType, String traceId,
                                  String requestIndex, String adAppId, String reason, String requestNum, String loadMode, String adType) {
        VADLog.d(TAG, "load fail position=" + positionId + " trace=" + traceId + " reason=" + reason + " adType=" + adType);
    }
}
