package com.vivo.mobilead.util;

import com.vivo.ad.model.AdConfig;
import com.vivo.ad.model.AdError;

import java.util.List;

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

    public static void reportDownloadStart(AdConfig adConfig, int reportType, int position, String sessionId) {
        VADLog.d(TAG, "download start type=" + reportType + " position=" + position + " session=" + sessionId);
    }

    public static void reportDownloadEvent(AdConfig adConfig, int event, int eventType, String sessionId) {
        VADLog.d(TAG, "download event " + event + " type=" + eventType + " session=" + sessionId);
    }

    public static void reportDownloadStatus(AdConfig adConfig, String sessionId) {
        VADLog.d(TAG, "download status session=" + sessionId);
    }

    public static void reportDownloadResume(AdConfig adConfig, int reportType, String sessionId) {
        VADLog.d(TAG, "download resume type=" + reportType + " session=" + sessionId);
    }

    public static void reportInstallStart(AdConfig adConfig) {
        VADLog.d(TAG, "install start");
    }

    public static void reportInstallCheck(AdConfig adConfig, int result) {
        VADLog.d(TAG, "install check " + result);
    }

    public static void reportInstallState(AdConfig adConfig, int installed) {
        VADLog.d(TAG, "install state " + installed);
    }

    public static void reportRequest(String reportKey, String traceId, String positionId, String sourceAppend, int channel,
                                     int requestIndex, int requestType, int loadMode, int requestNum, int subType,
                                     int floorPrice, int source, boolean cacheEnabled) {
        VADLog.d(TAG, "request key=" + reportKey + " trace=" + traceId + " position=" + positionId + " type=" + requestType);
    }

    public static void reportError(AdError adError, String positionId, String sourceAppend, String reportKey, int channel,
                                   int requestType, int loadMode, int requestNum, int source, int requestIndex, boolean cacheEnabled) {
        VADLog.d(TAG, "load error key=" + reportKey + " position=" + positionId
                + " code=" + (adError == null ? 0 : adError.getErrorCode()));
    }

    public static void reportAdList(List<AdConfig> ads, String reportKey, String sourceAppend, int channel, int requestType,
                                    int loadMode, int source, int requestIndex, boolean cacheEnabled) {
        VADLog.d(TAG, "ad list key=" + reportKey + " count=" + (ads == null ? 0 : ads.size()));
    }

    public static void reportMaterialResult(String reportKey, AdConfig adConfig, String traceId, long requestTime, int result) {
        VADLog.d(TAG, "material key=" + reportKey + " trace=" + traceId + " result=" + result);
    }

    public static void reportTemplateLoad(String reportKey, AdConfig adConfig, int result, int reason, String msg) {
        VADLog.d(TAG, "template load key=" + reportKey + " result=" + result + " reason=" + reason + " " + msg);
    }

    public static void reportTemplateRender(String reportKey, AdConfig adConfig, int result, int reason, String msg) {
        VADLog.d(TAG, "template render key=" + reportKey + " result=" + result + " reason=" + reason + " " + msg);
    }

    public static void reportDownloadFail(String reportKey, AdConfig adConfig, String requestId, long start, int result,
                                          String url, long size) {
        VADLog.d(TAG, "download fail key=" + reportKey + " request=" + requestId + " url=" + url);
    }

    public static void reportInteractLoad(AdConfig adConfig, String reportKey, String sessionId, long duration, long requestTime,
                                          String msg, int result) {
        VADLog.d(TAG, "interact load key=" + reportKey + " result=" + result + " time=" + requestTime);
    }

    public static void reportLoaded(AdConfig adConfig, int event, String sourceAppend, String extra) {
        VADLog.d(TAG, "loaded event=" + event + " source=" + sourceAppend);
    }

    /** Sends what is queued; nothing is queued here. */
    public static void flush() {
    }

    public static void reportLoadRequest(int source, String reqType, String requestId, String positionId, int mode,
                                         String extraInfo, boolean mixed, java.util.Map<String, String> params) {
        VADLog.d(TAG, "bid request source=" + source + " buyers=" + reqType + " request=" + requestId + " position=" + positionId);
    }

    public static void reportLoadSuccess(int source, String type, String requestId, String positionId, String extraInfo) {
        VADLog.d(TAG, "bid load source=" + source + " request=" + requestId + " position=" + positionId);
    }

    public static void reportAdResponse(int source, String requestId, String price, int winnerType, String adId, String sessionId,
                                        String materialId, String extra, long costTime, boolean mixed) {
        VADLog.d(TAG, "bid response source=" + source + " request=" + requestId + " price=" + price + " winner=" + winnerType);
    }
}
