/*
 * Built by chaining setters from create(), each returning the same task, then run as a Callable;
 * BidRequest hands it to ThreadUtils3.submit. call() flattens the fields into one string map,
 * posts it and reports through the listener on the thread running the task. It returns null every
 * time, so the outcome is seen only through the listener.
 */
package com.vivo.mobilead.unified.base;

import com.vivo.ad.model.AdConfig;
import com.vivo.ad.model.AdError;
import com.vivo.mobilead.model.AdSource;
import com.vivo.mobilead.model.ConfigModel;
import com.vivo.mobilead.net.AdHttpExecutor;
import com.vivo.mobilead.net.EntityRequest;
import com.vivo.mobilead.net.HttpException;
import com.vivo.mobilead.parser.AdListParser;
import com.vivo.mobilead.unified.base.bridge.AdRequestListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

/**
 * One ad request: sends the request's fields to the ad server (POST, through {@link AdHttpExecutor}),
 * parses the answer with {@link AdListParser} and tells the listener the ads, or the error.
 */
public class AdRequestTask implements Callable<Object> {
    private String traceId;
    private int adType;
    private int requestIndex;
    private String positionId;
    private String packageName;
    /**
     * The budget in ms the request counts against; it is never sent to the server and only sets
     * the time left given to onAdLoaded.
     */
    private long timeout;
    private int subType;
    private String sourceAppend;
    private int requestNum;
    private ConfigModel sdkConfig;
    private boolean bidding;
    private int floorPrice;
    private String wxAppId;
    private int appVersionCode;
    /**
     * Copied into the request first, so any key that a field below also sets is overwritten by
     * that field.
     */
    private Map<String, String> extras;
    private int loadMode;
    private int adCount;
    private boolean wxInstalled;
    /**
     * May be null; then both the ads and the error are dropped.
     */
    private AdRequestListener listener;

    public static AdRequestTask create() {
        return new AdRequestTask();
    }

    public AdRequestTask setTraceId(String traceId) { this.traceId = traceId; return this; }

    public AdRequestTask setAdType(int adType) { this.adType = adType; return this; }

    public AdRequestTask setRequestIndex(int requestIndex) { this.requestIndex = requestIndex; return this; }

    public AdRequestTask setPositionId(String positionId) { this.positionId = positionId; return this; }

    public AdRequestTask setPackageName(String packageName) { this.packageName = packageName; return this; }

    public AdRequestTask setTimeout(long timeout) { this.timeout = timeout; return this; }

    public AdRequestTask setSubType(int subType) { this.subType = subType; return this; }

    public AdRequestTask setSourceAppend(String sourceAppend) { this.sourceAppend = sourceAppend; return this; }

    public AdRequestTask setRequestNum(int requestNum) { this.requestNum = requestNum; return this; }

    public AdRequestTask setSdkConfig(ConfigModel sdkConfig) { this.sdkConfig = sdkConfig; return this; }

    public AdRequestTask setBidding(boolean bidding) { this.bidding = bidding; return this; }

    public AdRequestTask setFloorPrice(int floorPrice) { this.floorPrice = floorPrice; return this; }

    public AdRequestTask setWxAppId(String wxAppId) { this.wxAppId = wxAppId; return this; }

    public AdRequestTask setAppVersionCode(int appVersionCode) { this.appVersionCode = appVersionCode; return this; }

    public AdRequestTask setExtras(Map<String, String> extras) { this.extras = extras; return this; }

    public AdRequestTask setLoadMode(int loadMode) { this.loadMode = loadMode; return this; }

    public AdRequestTask setAdCount(int adCount) { this.adCount = adCount; return this; }

    public AdRequestTask setWxInstalled(boolean wxInstalled) { this.wxInstalled = wxInstalled; return this; }

    public AdRequestTask setListener(AdRequestListener listener) { this.listener = listener; return this; }

    @Override
    public Object call() {
        // Start time for the time-left figure handed to the listener.
        long start = System.currentTimeMillis();
        HashMap<String, String> params = new HashMap<>();
        if (extras != null) {
            params.putAll(extras);
        }
        // String.valueOf sends a null field as the text "null", and unset ints and booleans as "0"
        // and "false"; with no wxAppId set, the server gets wxAppId=null.
        params.put("traceId", String.valueOf(traceId));
        params.put("adType", String.valueOf(adType));
        params.put("requestIndex", String.valueOf(requestIndex));
        params.put("positionId", String.valueOf(positionId));
        params.put("packageName", String.valueOf(packageName));
        params.put("subType", String.valueOf(subType));
        params.put("sourceAppend", String.valueOf(sourceAppend));
        params.put("requestNum", String.valueOf(requestNum));
        params.put("bidding", String.valueOf(bidding));
        params.put("floorPrice", String.valueOf(floorPrice));
        params.put("wxAppId", String.valueOf(wxAppId));
        params.put("wxInstalled", String.valueOf(wxInstalled));
        params.put("appVersionCode", String.valueOf(appVersionCode));
        params.put("loadMode", String.valueOf(loadMode));
        params.put("adCount", String.valueOf(adCount));
        // AdListParser gets adType and subType so the answer is parsed as that kind of ad.
        EntityRequest request = new EntityRequest(2, AdSource.AD_REQUEST_URL, params, null, new AdListParser(adType, subType));
        try {
            List<AdConfig> ads = (List<AdConfig>) new AdHttpExecutor(request).execute();
            if (listener != null) {
                // Time left is the budget minus the time spent: with timeout 3000 and a 1200 ms
                // request the listener gets 1800, and the figure goes negative once the request
                // outlasts the budget.
                listener.onAdLoaded(ads, timeout - (System.currentTimeMillis() - start));
            }
        } catch (HttpException e) {
            // Only HttpException becomes onAdFailed; the trace id goes with the error so the
            // failure can be matched to this request, and the last two fields are null.
            if (listener != null) {
                listener.onAdFailed(new AdError(e.getErrorCode(), e.getErrorMsg(), traceId, null, null));
            }
        }
        return null;
    }
}
