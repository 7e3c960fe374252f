package com.vivo.mobilead.util;

import com.vivo.ad.model.AdConfig;

/**
 * Reports how far an ad's video played. The report service is not in this project: like
 * AdReportUtils it only logs.
 */
public class PlayReportUtils {
    private static final String TAG = "PlayReportUtils";

    public static void reportPlay(AdConfig adConfig, int type, String sourceAppend, int pst, String endPosition,
                                  String startTime, String endTime, String event, String extra1, String extra2) {
        VADLog.d(TAG, "play type=" + type + " pst=" + pst + " end=" + endPosition + " event=" + event + " source=" + sourceAppend);
    }
}
