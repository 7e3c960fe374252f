package com.vivo.mobilead.util;

import com.vivo.ad.model.AdConfig;

/**
 * 广告事件上报。上报服务不在本工程内：这里只记日志，不发出请求。
 */
public class AdReportUtils {
    private static final String TAG = "AdReportUtils";

    public static void reportError(AdConfig adConfig, String placementId, int scene, int reason) {
        VADLog.d(TAG, "error scene=" + scene + " reason=" + reason + " placement=" + placementId);
    }

    public static void report(AdConfig adConfig, boolean enabled, int event) {
        if (enabled) {
            VADLog.d(TAG, "event " + event);
        }
    }

    public static void report(AdConfig adConfig, String reason, String requestId) {
        VADLog.d(TAG, "feedback reason=" + reason + " request=" + requestId);
    }

    public static void reportPickedReason(AdConfig adConfig, String reason, String adId) {
        VADLog.d(TAG, "dislike picked reason=" + reason + " ad=" + adId);
    }

    public static void reportUnpickedReason(AdConfig adConfig, String reason, String adId) {
        VADLog.d(TAG, "dislike unpicked reason=" + reason + " ad=" + adId);
    }

    public static void reportFeedbackOpen(AdConfig adConfig, String adId) {
        VADLog.d(TAG, "feedback open ad=" + adId);
    }

    public static void reportPrivacyClick(AdConfig adConfig, String source) {
        VADLog.d(TAG, "privacy click source=" + source);
    }

    public static void reportClick(AdConfig adConfig, String source, int scene, int action) {
        VADLog.d(TAG, "click source=" + source + " scene=" + scene + " action=" + action);
    }

    public static void reportDialogShow(AdConfig adConfig, String reportId) {
        VADLog.d(TAG, "dialog show " + reportId);
    }

    public static void reportDialogDismiss(AdConfig adConfig, String reportId) {
        VADLog.d(TAG, "dialog dismiss " + reportId);
    }

    public static void reportPlayStatus(AdConfig adConfig, String sourceAppend, int scene, String materialId, int playStatus,
                                        String positionId, String token, String reqId, String reason, String extra) {
        VADLog.d(TAG, "play status " + playStatus + " scene=" + scene + " position=" + positionId);
    }

    public static void reportClick(AdConfig adConfig, String adId) {
        VADLog.d(TAG, "click " + adId);
    }

    public static void reportInfoClick(AdConfig adConfig, String adId) {
        VADLog.d(TAG, "info click " + adId);
    }

    public static void report(AdConfig adConfig, String reportId, int event) {
        VADLog.d(TAG, "event " + event + " report=" + reportId);
    }

    public static void reportVideoComplete(AdConfig adConfig, int position, int duration, int scene, String adId, String adType) {
        VADLog.d(TAG, "video complete " + position + "/" + duration + " ad=" + adId);
    }

    public static void reportReward(AdConfig adConfig, String adId, int scene, boolean byClick) {
        VADLog.d(TAG, "reward ad=" + adId + " byClick=" + byClick);
    }

    public static void reportClose(AdConfig adConfig, String adId, String adType, int scene, int position, int closeType) {
        VADLog.d(TAG, "close ad=" + adId + " position=" + position + " type=" + closeType);
    }

    public static void reportComponentLoad(AdConfig adConfig, String component, String title, String detail, int result, int errorCode) {
        VADLog.d(TAG, "component load result=" + result + " code=" + errorCode);
    }

    public static void reportAdInfoClick(AdConfig adConfig, String sourceAppend) {
        VADLog.d(TAG, "ad info click source=" + sourceAppend);
    }

    public static void reportBidResult(AdConfig adConfig, boolean succeed, int price, int lossReason, String requestId) {
        VADLog.d(TAG, "bid " + (succeed ? "win" : "loss") + " price=" + price + " reason=" + lossReason + " request=" + requestId);
    }

    public static void reportBidResultDetail(AdConfig adConfig, boolean succeed, int price, int lossReason, int lossExInfo,
                                             String auctionId, String requestId) {
        VADLog.d(TAG, "bid detail " + (succeed ? "win" : "loss") + " price=" + price + " reason=" + lossReason
                + "/" + lossExInfo + " auction=" + auctionId + " request=" + requestId);
    }

    public static void reportVideoPlay(AdConfig adConfig, String sourceAppend, int scene, int playType, int playStatus,
                                       int duration, int position, int reportType, String reason, String extra) {
        VADLog.d(TAG, "video play status=" + playStatus + " scene=" + scene + " type=" + playType
                + " position=" + position + "/" + duration + " report=" + reportType + " source=" + sourceAppend);
    }
}
