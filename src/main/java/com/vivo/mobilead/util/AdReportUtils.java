/*
 * Each public method builds a report code and a readable message, then funnels into one of two
 * private send methods. The AdConfig overload uses the ad's id as the slot id with no trace id.
 * Request and bid methods pass their own trace or request id, plus a position or ad id, instead.
 * Every report is first logged, then sent through ReportManager with the context held by
 * GalbeTecHelper.
 */
package com.vivo.mobilead.util;

import com.vivo.ad.model.AdConfig;
import com.vivo.ad.model.AdError;
import com.vivo.mobilead.manager.GalbeTecHelper;
import com.vivo.mobilead.manager.ReportManager;

import java.util.List;

/**
 * 广告事件上报：记日志，并交给 SDK 的上报客户端 ReportManager。
 */
public class AdReportUtils {
    private static final String TAG = "AdReportUtils";

    /** Logs the event and hands it on to ReportManager (the ad's id as its slot). */
    private static void send(AdConfig adConfig, String code, String message) {
        // A null ad gives a null slot id rather than an exception, so every AdConfig-based report
        // accepts a null ad.
        send(code, message, null, adConfig == null ? null : adConfig.getAdId());
    }

    private static void send(String code, String message, String traceId, String slotId) {
        // The message is logged before sendReport is called, so it appears in the log even if
        // sending fails.
        VADLog.d(TAG, message);
        // The trace id and slot id travel as the fifth and sixth arguments; the flag and the last
        // argument are fixed at false and null.
        ReportManager.getInstance().sendReport(GalbeTecHelper.from().getContext(), code, message, false, traceId, slotId, null);
    }

    public static void reportError(AdConfig adConfig, String placementId, int scene, int reason) {
        // The reason doubles as the report code: reason 3 at scene 1 for placement p sends code
        // "3" with message "error scene=1 reason=3 placement=p".
        send(adConfig, String.valueOf(reason), "error scene=" + scene + " reason=" + reason + " placement=" + placementId);
    }

    public static void report(AdConfig adConfig, boolean enabled, int event) {
        // When disabled, nothing is logged or sent.
        if (enabled) {
            send(adConfig, String.valueOf(event), "event " + event);
        }
    }

    public static void report(AdConfig adConfig, String reason, String requestId) {
        // The code is the fixed string feedback; the reason and request id appear only in the
        // message.
        send(adConfig, "feedback", "feedback reason=" + reason + " request=" + requestId);
    }

    public static void reportPickedReason(AdConfig adConfig, String reason, String adId) {
        // Picked and unpicked dislike reasons share the code dislike and differ only in the word
        // in the message.
        send(adConfig, "dislike", "dislike picked reason=" + reason + " ad=" + adId);
    }

    public static void reportUnpickedReason(AdConfig adConfig, String reason, String adId) {
        send(adConfig, "dislike", "dislike unpicked reason=" + reason + " ad=" + adId);
    }

    public static void reportFeedbackOpen(AdConfig adConfig, String adId) {
        send(adConfig, "feedback", "feedback open ad=" + adId);
    }

    public static void reportPrivacyClick(AdConfig adConfig, String source) {
        send(adConfig, "privacy", "privacy click source=" + source);
    }

    public static void reportClick(AdConfig adConfig, String source, int scene, int action) {
        // Shares the code click with the two-argument reportClick, reportInfoClick and
        // reportAdInfoClick; only the message tells them apart.
        send(adConfig, "click", "click source=" + source + " scene=" + scene + " action=" + action);
    }

    public static void reportDialogShow(AdConfig adConfig, String reportId) {
        send(adConfig, "dialog", "dialog show " + reportId);
    }

    public static void reportDialogDismiss(AdConfig adConfig, String reportId) {
        send(adConfig, "dialog", "dialog dismiss " + reportId);
    }

    public static void reportPlayStatus(AdConfig adConfig, String sourceAppend, int scene, String materialId, int playStatus,
                                        String positionId, String token, String reqId, String reason, String extra) {
        // The play status doubles as the code, so status 2 sends code "2"; only status, scene and
        // position go into the message.
        send(adConfig, String.valueOf(playStatus), "play status " + playStatus + " scene=" + scene + " position=" + positionId);
    }

    public static void reportClick(AdConfig adConfig, String adId) {
        send(adConfig, "click", "click " + adId);
    }

    public static void reportInfoClick(AdConfig adConfig, String adId) {
        send(adConfig, "click", "info click " + adId);
    }

    public static void report(AdConfig adConfig, String reportId, int event) {
        // Unlike report(AdConfig, boolean, int), this overload has no enabled switch and always
        // sends.
        send(adConfig, String.valueOf(event), "event " + event + " report=" + reportId);
    }

    public static void reportVideoComplete(AdConfig adConfig, int position, int duration, int scene, String adId, String adType) {
        // Position and duration are joined as position/duration, so 15 of 30 reads "video complete
        // 15/30".
        send(adConfig, "video", "video complete " + position + "/" + duration + " ad=" + adId);
    }

    public static void reportReward(AdConfig adConfig, String adId, int scene, boolean byClick) {
        send(adConfig, "reward", "reward ad=" + adId + " byClick=" + byClick);
    }

    public static void reportClose(AdConfig adConfig, String adId, String adType, int scene, int position, int closeType) {
        // The close type becomes the report code, so close type 1 sends code "1".
        send(adConfig, String.valueOf(closeType), "close ad=" + adId + " position=" + position + " type=" + closeType);
    }

    public static void reportComponentLoad(AdConfig adConfig, String component, String title, String detail, int result, int errorCode) {
        // The error code, not the result, becomes the report code, so a success with code 0 is
        // sent as "0".
        send(adConfig, String.valueOf(errorCode), "component load result=" + result + " code=" + errorCode);
    }

    public static void reportAdInfoClick(AdConfig adConfig, String sourceAppend) {
        send(adConfig, "click", "ad info click source=" + sourceAppend);
    }

    public static void reportBidResult(AdConfig adConfig, boolean succeed, int price, int lossReason, String requestId) {
        // Win or loss is spelled out in the message; the code is bid either way.
        send(adConfig, "bid", "bid " + (succeed ? "win" : "loss") + " price=" + price + " reason=" + lossReason + " request=" + requestId);
    }

    public static void reportBidResultDetail(AdConfig adConfig, boolean succeed, int price, int lossReason, int lossExInfo,
                                             String auctionId, String requestId) {
        // The loss reason and its extra info are written as reason/extra; reason 1 with extra 2
        // reads "reason=1/2".
        send(adConfig, "bid", "bid detail " + (succeed ? "win" : "loss") + " price=" + price + " reason=" + lossReason
                + "/" + lossExInfo + " auction=" + auctionId + " request=" + requestId);
    }

    public static void reportVideoPlay(AdConfig adConfig, String sourceAppend, int scene, int playType, int playStatus,
                                       int duration, int position, int reportType, String reason, String extra) {
        // The play status is the code here as in reportPlayStatus, so both play reports with the
        // same status share a code.
        send(adConfig, String.valueOf(playStatus), "video play status=" + playStatus + " scene=" + scene + " type=" + playType
                + " position=" + position + "/" + duration + " report=" + reportType + " source=" + sourceAppend);
    }

    public static void reportDownloadStart(AdConfig adConfig, int reportType, int position, String sessionId) {
        send(adConfig, "download", "download start type=" + reportType + " position=" + position + " session=" + sessionId);
    }

    public static void reportDownloadEvent(AdConfig adConfig, int event, int eventType, String sessionId) {
        // The event number becomes the code, while the other download reports use the fixed code
        // download.
        send(adConfig, String.valueOf(event), "download event " + event + " type=" + eventType + " session=" + sessionId);
    }

    public static void reportDownloadStatus(AdConfig adConfig, String sessionId) {
        send(adConfig, "download", "download status session=" + sessionId);
    }

    public static void reportDownloadResume(AdConfig adConfig, int reportType, String sessionId) {
        send(adConfig, "download", "download resume type=" + reportType + " session=" + sessionId);
    }

    public static void reportInstallStart(AdConfig adConfig) {
        send(adConfig, "install", "install start");
    }

    public static void reportInstallCheck(AdConfig adConfig, int result) {
        // The check result is the code, unlike reportInstallStart and reportInstallState, which
        // use the fixed code install.
        send(adConfig, String.valueOf(result), "install check " + result);
    }

    public static void reportInstallState(AdConfig adConfig, int installed) {
        send(adConfig, "install", "install state " + installed);
    }

    public static void reportRequest(String reportKey, String traceId, String positionId, String sourceAppend, int channel,
                                     int requestIndex, int requestType, int loadMode, int requestNum, int subType,
                                     int floorPrice, int source, boolean cacheEnabled) {
        // No ad here: the trace id and position id are passed straight through as the trace and
        // slot ids.
        send("request", "request key=" + reportKey + " trace=" + traceId + " position=" + positionId + " type=" + requestType, traceId, positionId);
    }

    public static void reportError(AdError adError, String positionId, String sourceAppend, String reportKey, int channel,
                                   int requestType, int loadMode, int requestNum, int source, int requestIndex, boolean cacheEnabled) {
        // A null AdError is reported as 0 in both the code and the message; the trace id is null
        // and the position id is the slot.
        send(String.valueOf(adError == null ? 0 : adError.getErrorCode()), "load error key=" + reportKey + " position=" + positionId
                + " code=" + (adError == null ? 0 : adError.getErrorCode()), null, positionId);
    }

    public static void reportAdList(List<AdConfig> ads, String reportKey, String sourceAppend, int channel, int requestType,
                                    int loadMode, int source, int requestIndex, boolean cacheEnabled) {
        // A null list counts as 0 ads, and neither a trace id nor a slot id is sent.
        send("request", "ad list key=" + reportKey + " count=" + (ads == null ? 0 : ads.size()), null, null);
    }

    public static void reportMaterialResult(String reportKey, AdConfig adConfig, String traceId, long requestTime, int result) {
        send(adConfig, String.valueOf(result), "material key=" + reportKey + " trace=" + traceId + " result=" + result);
    }

    public static void reportTemplateLoad(String reportKey, AdConfig adConfig, int result, int reason, String msg) {
        // The reason, not the result, is the code; msg is appended after a space, so a null msg
        // shows as "null".
        send(adConfig, String.valueOf(reason), "template load key=" + reportKey + " result=" + result + " reason=" + reason + " " + msg);
    }

    public static void reportTemplateRender(String reportKey, AdConfig adConfig, int result, int reason, String msg) {
        send(adConfig, String.valueOf(reason), "template render key=" + reportKey + " result=" + result + " reason=" + reason + " " + msg);
    }

    public static void reportDownloadFail(String reportKey, AdConfig adConfig, String requestId, long start, int result,
                                          String url, long size) {
        send(adConfig, String.valueOf(result), "download fail key=" + reportKey + " request=" + requestId + " url=" + url);
    }

    public static void reportInteractLoad(AdConfig adConfig, String reportKey, String sessionId, long duration, long requestTime,
                                          String msg, int result) {
        send(adConfig, String.valueOf(result), "interact load key=" + reportKey + " result=" + result + " time=" + requestTime);
    }

    public static void reportLoaded(AdConfig adConfig, int event, String sourceAppend, String extra) {
        send(adConfig, String.valueOf(event), "loaded event=" + event + " source=" + sourceAppend);
    }

    /** Sends what is queued; nothing is queued here. */
    public static void flush() {
    }

    public static void reportLoadRequest(int source, String reqType, String requestId, String positionId, int mode,
                                         String extraInfo, boolean mixed, java.util.Map<String, String> params) {
        // The request id serves as the trace id, and reqType is printed under the name buyers.
        send("bid", "bid request source=" + source + " buyers=" + reqType + " request=" + requestId + " position=" + positionId, requestId, positionId);
    }

    public static void reportLoadSuccess(int source, String type, String requestId, String positionId, String extraInfo) {
        send("bid", "bid load source=" + source + " request=" + requestId + " position=" + positionId, requestId, positionId);
    }

    public static void reportAdResponse(int source, String requestId, String price, int winnerType, String adId, String sessionId,
                                        String materialId, String extra, long costTime, boolean mixed) {
        // Here the slot is the ad id rather than the position id, unlike the other bid reports.
        send("bid", "bid response source=" + source + " request=" + requestId + " price=" + price + " winner=" + winnerType, requestId, adId);
    }
}
