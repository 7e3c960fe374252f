/*
 * Playback monitoring reports only log the event code and ad id at debug level; no request is
 * sent.
 */
package com.vivo.mobilead.util;

import com.vivo.ad.model.AdConfig;

/**
 * 广告播放监测上报。监测服务不在本工程内：这里只记日志，不发出请求。
 */
public class MonitorUtils {
    private static final String TAG = "MonitorUtils";

    public static void report(AdConfig adConfig, int event, String adId, String extra) {
        VADLog.d(TAG, "monitor event=" + event + " ad=" + adId);
    }
}
