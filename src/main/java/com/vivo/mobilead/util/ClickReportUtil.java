/*
 * Click reports only write the scene, placement and click type to the debug log, at debug level,
 * and send no request.
 */
package com.vivo.mobilead.util;

import com.vivo.ad.model.AdConfig;

/**
 * 点击上报。上报服务不在本工程内：这里只记日志，不发出请求。
 */
public class ClickReportUtil {
    private static final String TAG = "ClickReportUtil";

    public static void reportClick(AdConfig adConfig, int scene, String placementId, String clickType,
                                   String clickInfo, String extra, String extra2) {
        VADLog.d(TAG, "click scene=" + scene + " placement=" + placementId + " type=" + clickType);
    }
}
