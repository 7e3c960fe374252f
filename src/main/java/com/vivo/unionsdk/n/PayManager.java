/*
 * Runs one shared payment session at a time. pay or payWithType clears earlier session state,
 * stores the caller's callback and order, and builds a query map from the order, the config and
 * decoded constants. It appends that map to a decoded base URL, marks the session as paying, opens
 * the page through AccountManager and reports an event. onPayResult records what the page
 * returned, and onPayFinished later passes that result, or a code -1 result when none arrived, to
 * the callback, reports it and resets. resume reopens the stored URL and adds one pending resume,
 * which swallows the next finish.
 */
package com.vivo.unionsdk.n;

import crypto.StringDecoder2;
import app.crypto.StringDecryptor;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.vivo.sdkplugin.data.PluginInfo;
import com.vivo.unionsdk.auth.AccountManager;
import com.vivo.unionsdk.cookie.CookieHelper;
import com.vivo.unionsdk.open.OrderResultInfo;
import com.vivo.unionsdk.open.VivoPayCallback;
import com.vivo.unionsdk.open.VivoPayInfo;
import com.vivo.unionsdk.report.PayReporter;
import com.vivo.unionsdk.utils.Helpers;
import com.vivo.unionsdk.utils.LOG;
import com.vivo.unionsdk.utils.UrlHelpers;

import java.util.Map;

/**
 * Only getInstance is synchronized; the session fields are plain fields with no locking.
 */
public class PayManager {
    private static PayManager instance;
    private VivoPayCallback callback;
    /**
     * Set true only after a pay URL has been built, just before the page opens; reset clears it.
     */
    private boolean paying;
    /**
     * Counts finishes that onPayFinished must swallow, for example two resume calls make the next
     * two finishes return early and the third deliver the result.
     */
    private int pendingResumes;
    /**
     * Survives reset; loadConfig or loadPluginInfo replaces it and only release clears it. While
     * it is null, fillConfigParams adds nothing.
     */
    private PayConfig config;
    private VivoPayInfo payInfo;
    /**
     * Full URL of the last opened pay page, which resume opens again.
     */
    private String payUrl;
    /**
     * Result recorded by onPayResult; null means no result has arrived for the current session.
     */
    private OrderResultInfo orderResult;
    /**
     * Neither reset nor release touches this, so it applies to every later session until
     * setTestMode changes it.
     */
    private boolean testMode;

    /**
     * Creates the instance lazily; synchronization stops concurrent first calls from making two.
     */
    public static synchronized PayManager getInstance() {
        if (instance == null) {
            instance = new PayManager();
        }
        return instance;
    }

    /**
     * Clears per-session state but keeps callback, config and testMode; pay and payWithType call
     * it first so a new order never sees an old result or resume count.
     */
    private void reset() {
        paying = false;
        payInfo = null;
        payUrl = null;
        orderResult = null;
        pendingResumes = 0;
    }

    public boolean isPaying() {
        return paying;
    }

    /**
     * Clears the session and the config, but leaves callback and testMode as they are.
     */
    public void release() {
        reset();
        config = null;
    }

    /**
     * Reports one fixed event with no parameters after each pay page opens.
     */
    private void reportEvent(Context ctx) {
        String[] params = new String[]{};
        PayReporter.reportEvent(ctx, StringDecoder2.decryptString(new byte[]{}, 190), params);
    }

    /**
     * Replaces the config with whatever CookieHelper.parseUserInfo returns for the raw string.
     */
    public void loadConfig(String rawConfig) {
        config = CookieHelper.parseUserInfo(rawConfig);
    }

    /**
     * A null info leaves both config and account untouched. Otherwise the title fills the first
     * two config fields and the info also goes to AccountManager.
     */
    public void loadPluginInfo(PluginInfo info) {
        if (info == null) return;
        config = new PayConfig(info.getTitle(), info.getTitle(), info.getRegistryKey());
        AccountManager.getInstance().setAccountInfo(info);
    }

    /**
     * Each put overwrites an earlier value under the same key, so the order of puts decides which
     * value wins, and config values added by fillConfigParams replace order fields on any shared
     * key.
     */
    public void pay(Activity activity, VivoPayInfo payInfo, VivoPayCallback callback) {
        reset();
        this.callback = callback;
        this.payInfo = payInfo;

        PayReporter.reportPayInfo(activity, payInfo);

        // The order's own map is the base, and every fixed pair is added on top of it.
        Map<String, String> params = payInfo.toMapParams();
        String version = StringDecoder2.decryptString(new byte[]{}, 65);
        String versionVal = StringDecoder2.decryptString(new byte[]{}, 60);
        params.put(version, versionVal);

        String amountKey = StringDecoder2.decryptString(new byte[]{}, 83);
        String amountVal = payInfo.getOrderAmount();
        params.put(amountKey, amountVal);
        
        String productKey = StringDecoder2.decryptString(new byte[]{}, 82);
        String productVal = payInfo.getProductDesc();
        params.put(productKey, productVal);

        String typeKey = StringDecryptor.decryptString(new byte[]{}, 146);
        String typeVal = StringDecoder2.decryptString(new byte[]{}, 211);
        params.put(typeKey, typeVal);

        // Key and value depend on whether the order already carries a transaction number
        String transKey = StringDecryptor.decryptString(new byte[]{}, 11);
        String transVal = StringDecryptor.decryptString(new byte[]{}, 0);
        // A non-empty transaction number switches both the key and the value; null or empty keeps
        // the defaults.
        if (!TextUtils.isEmpty(payInfo.getTransNo())) {
            transKey = StringDecryptor.decryptString(new byte[]{}, 157);
            transVal = StringDecoder2.decryptString(new byte[]{}, 188);
        }
        params.put(transKey, transVal);

        fillConfigParams(params);

        String versionKey = StringDecoder2.decryptString(new byte[]{}, 152);
        String versionStr = Helpers.formatPackageVersion(activity);
        params.put(versionKey, versionStr);

        String platformKey = StringDecoder2.decryptString(new byte[]{}, 12);
        String platformVal = StringDecoder2.decryptString(new byte[]{}, 66);
        params.put(platformKey, platformVal);

        String modeKey = StringDecoder2.decryptString(new byte[]{}, 73);
        String modeVal = StringDecoder2.decryptString(new byte[]{}, 185);
        // Test mode changes only the value; the key stays the same.
        if (testMode) modeVal = StringDecryptor.decryptString(new byte[]{}, 209);
        params.put(modeKey, modeVal);

        Map<String, String> extra = payInfo.getExtraMap();
        String extraKey = StringDecoder2.decryptString(new byte[]{}, 200);
        // This pair is added only when the order has an extra map that holds the checked key.
        if (extra != null && extra.containsKey(extraKey)) {
            params.put(StringDecoder2.decryptString(new byte[]{}, 208), extra.get(StringDecryptor.decryptString(new byte[]{}, 83)));
        }

        String baseUrl = StringDecryptor.decryptString(new byte[]{}, 121);
        payUrl = UrlHelpers.appendParams(baseUrl, params);
        // paying becomes true only after the URL is built, so a failure while building leaves the
        // session not paying.
        paying = true;

        // The URL stored in payUrl is the one opened here, so resume shows the same page.
        AccountManager.getInstance().openWebPage(activity, payUrl, 1);
        reportEvent(activity.getApplicationContext());
    }

    /**
     * Adds three config values under decoded keys; with no config or no map the URL simply lacks
     * them.
     */
    private void fillConfigParams(Map<String, String> params) {
        if (params == null || config == null) return;
        String key1 = StringDecoder2.decryptString(new byte[]{}, 169);
        String val1 = config.getRegistryKey();
        params.put(key1, val1);
        String key2 = StringDecoder2.decryptString(new byte[]{}, 217);
        String val2 = config.getFallbackName();
        params.put(key2, val2);
        String key3 = StringDecryptor.decryptString(new byte[]{}, 176);
        String val3 = config.getTitle();
        params.put(key3, val3);
    }

    /**
     * Follows the same flow as pay with its own decoded pairs and no extra-map pair, and adds the
     * caller's type as a decimal string, for example 3 becomes "3".
     */
    public void payWithType(Activity activity, VivoPayInfo payInfo, VivoPayCallback callback, int type) {
        reset();
        this.callback = callback;
        this.payInfo = payInfo;

        PayReporter.reportPayInfo(activity, payInfo);

        Map<String, String> params = payInfo.toMapParams();
        String channelKey = StringDecoder2.decryptString(new byte[]{}, 124);
        String channelVal = StringDecoder2.decryptString(new byte[]{}, 227);
        params.put(channelKey, channelVal);

        String methodKey = StringDecoder2.decryptString(new byte[]{}, 82);
        String methodVal = String.valueOf(type);
        params.put(methodKey, methodVal);

        String amountKey = StringDecryptor.decryptString(new byte[]{}, 33);
        String amountVal = payInfo.getOrderAmount();
        params.put(amountKey, amountVal);

        String descKey = StringDecoder2.decryptString(new byte[]{}, 39);
        String descVal = payInfo.getProductDesc();
        params.put(descKey, descVal);

        String ownerKey = StringDecoder2.decryptString(new byte[]{}, 151);
        String ownerVal = StringDecryptor.decryptString(new byte[]{}, 2);
        params.put(ownerKey, ownerVal);

        // Key and value depend on whether the order already carries a transaction number
        String transKey = StringDecoder2.decryptString(new byte[]{}, 177);
        String transVal = StringDecoder2.decryptString(new byte[]{}, 237);
        if (!TextUtils.isEmpty(payInfo.getTransNo())) {
            transKey = StringDecryptor.decryptString(new byte[]{}, 33);
            transVal = StringDecryptor.decryptString(new byte[]{}, 110);
        }
        params.put(transKey, transVal);

        fillConfigParams(params);

        String versionKey = StringDecoder2.decryptString(new byte[]{}, 250);
        String versionStr = Helpers.formatPackageVersion(activity);
        params.put(versionKey, versionStr);

        String platformKey = StringDecoder2.decryptString(new byte[]{}, 1);
        String platformVal = StringDecoder2.decryptString(new byte[]{}, 232);
        params.put(platformKey, platformVal);

        String modeKey = StringDecoder2.decryptString(new byte[]{}, 15);
        String modeVal = StringDecryptor.decryptString(new byte[]{}, 17);
        // Unlike pay, the replacement value applies here when test mode is off.
        if (!testMode) modeVal = StringDecryptor.decryptString(new byte[]{}, 225);
        params.put(modeKey, modeVal);

        String baseUrl = StringDecoder2.decryptString(new byte[]{}, 138);
        payUrl = UrlHelpers.appendParams(baseUrl, params);
        paying = true;

        AccountManager.getInstance().openWebPage(activity, payUrl, 1);
        reportEvent(activity.getApplicationContext());
    }

    // Reopens the pay page; the resulting finish callback is skipped once per reopen
    public void resume(Activity activity) {
        // Does nothing before a session opens a page or after reset has cleared it.
        if (TextUtils.isEmpty(payUrl) || payInfo == null) return;
        // Incremented before reopening, so the finish that follows the reopened page is swallowed.
        pendingResumes++;
        AccountManager.getInstance().openWebPage(activity, payUrl, 1);
    }

    /**
     * Only records and logs the result; the callback fires later in onPayFinished. It is ignored
     * without an order or callback, and a second call replaces the first result.
     */
    public void onPayResult(int resultCode, String cpOrderNo, String transNo) {
        if (payInfo == null || callback == null) return;
        StringBuilder sb = new StringBuilder();
        sb.append(StringDecoder2.decryptString(new byte[]{}, 173));
        sb.append(resultCode);
        sb.append(StringDecryptor.decryptString(new byte[]{}, 16));
        sb.append(cpOrderNo);
        sb.append(StringDecoder2.decryptString(new byte[]{}, 231));
        sb.append(transNo);
        LOG.d(StringDecryptor.decryptString(new byte[]{}, 71), sb.toString());
        // The price is taken from the stored order, not from the page.
        orderResult = (new OrderResultInfo.Builder())
                .transNo(transNo)
                .cpOrderNumber(cpOrderNo)
                .productPrice(payInfo.getOrderAmount())
                .resultCode(resultCode)
                .build();
    }

    public void onPayFinished(Context ctx) {
        // Each pending resume absorbs exactly one finish call.
        if (pendingResumes > 0) {
            pendingResumes--;
            return;
        }
        // No result was delivered: report a failure result
        if (orderResult == null) {
            orderResult = (new OrderResultInfo.Builder())
                    .transNo(payInfo.getTransNo())
                    .cpOrderNumber(payInfo.getCpOrderNo())
                    .productPrice(payInfo.getOrderAmount())
                    .resultCode(-1)
                    .build();
        }
        // The callback gets the same code that is reported and logged below.
        callback.onVivoPayResult(orderResult.getResultCode(), orderResult);
        // Reports the order's own transaction number, which may differ from the one in the result.
        reportResult(ctx, orderResult.getResultCode(), payInfo.getTransNo());
        StringBuilder sb = new StringBuilder();
        sb.append(StringDecryptor.decryptString(new byte[]{}, 246));
        sb.append(orderResult.getResultCode());
        sb.append(StringDecryptor.decryptString(new byte[]{}, 151));
        sb.append(orderResult.getTransNo());
        LOG.d(StringDecryptor.decryptString(new byte[]{}, 231), sb.toString());
        // Reset runs last so that the log lines above can still read orderResult.
        reset();
    }

    /**
     * Sends a decoded label, the code and the transaction number as one event.
     */
    private void reportResult(Context ctx, int code, String transNo) {
        String[] params = new String[]{StringDecoder2.decryptString(new byte[]{}, 105), String.valueOf(code), transNo};
        PayReporter.reportEvent(ctx, StringDecoder2.decryptString(new byte[]{}, 104), params);
    }

    /**
     * Affects only URLs built after this call.
     */
    public void setTestMode(boolean mode) {
        testMode = mode;
    }
}
