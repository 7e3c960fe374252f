package com.vivo.mobilead.util;

import com.vivo.ad.model.AdConfig;
import com.vivo.mobilead.manager.GalbeTecHelper;
import com.vivo.mobilead.manager.ReportManager;

/**
 * Reports how far an ad's video played: logged and handed on to the SDK's report client,
 * ReportManager, as AdReportUtils does.
 */
public class PlayReportUtils {
    private static final String TAG = "PlayReportUtils";

    public static void reportPlay(AdConfig adConfig, int type, String sourceAppend, int pst, String endPosition,
                                  String startTime, String endTime, String event, String extra1, String extra2) {
        String message = "play type=" + type + " pst=" + pst + " end=" + endPosition + " event=" + event + " source=" + sourceAppend;
        VADLog.d(TAG, message);
        ReportManager.getInstance().sendReport(GalbeTecHelper.from().getContext(), String.valueOf(type), message, false, null,
                adConfig == null ? null : adConfig.getAdId(), null);
    }
}
