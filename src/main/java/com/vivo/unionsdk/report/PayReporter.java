/*
 * Sends payment and event reports. reportPayInfo builds a map from device ids, the product name,
 * pay info and channel, and posts it to StringResources.PAY_REPORT_URL through EventReporter. Its
 * callback records the outcome as a second report through reportPayResult, which runs through
 * reportStatus and reportEvent into reportData. reportEvent numbers the values as keyed entries,
 * and the reportData overloads only fill in defaults before handing the map to
 * DeviceInfoReporter.reportDeviceInfo: a null or SdkRegistry-derived description, and oaid true.
 */
package com.vivo.unionsdk.report;

import app.crypto.StringDecoderA;
import app.crypto.StringDecryptor;

import android.content.Context;
import android.text.TextUtils;

import com.vivo.sdkplugin.data.PluginInfo;
import com.vivo.sdkplugin.data.SdkRegistry;
import com.vivo.unionsdk.StringResources;
import com.vivo.unionsdk.auth.UnionSdkManager;
import com.vivo.unionsdk.channel.ChannelInfoManager;
import com.vivo.unionsdk.open.VivoPayInfo;
import com.vivo.unionsdk.request.DataLoadListener;
import com.vivo.unionsdk.request.DataParser;
import com.vivo.unionsdk.request.EventReporter;
import com.vivo.unionsdk.request.LoadError;
import com.vivo.unionsdk.request.ParsedData;
import com.vivo.unionsdk.utils.Device;
import com.vivo.unionsdk.utils.Helpers;
import com.vivo.unionsdk.utils.NetworkUnit;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class PayReporter {
    public static void reportPayResult(Context context, boolean isSuccess, String content) {
        reportStatus(context, isSuccess, content);
    }

    /**
     * Sends the status event with values in this order: app version name, success or failure
     * status, content, connection type. These become the 1-based numbered values 1 to 4 in
     * reportEvent. Any exception inside the try, including a null context at getPackageName, is
     * swallowed, so the caller never sees a failure from it.
     */
    private static void reportStatus(Context context, boolean isSuccess, String content) {
        String finalEvent = StringDecryptor.decryptString(new byte[]{}, 109);
        String statusStr = "";

        try {
            String appVersion = Helpers.getAppVersionName(context, context.getPackageName());
            if (isSuccess) {
                statusStr = StringDecoderA.decode(new byte[]{}, 239);
            }

            else {
                statusStr = StringDecoderA.decode(new byte[]{}, 7);
            }

            // 调用 reportEvent
            reportEvent(context, finalEvent, appVersion, statusStr, content, NetworkUnit.getConnectionType(context));

        } catch (Exception ex) {
            // 上报失败时忽略异常
        }
    }


    /**
     * Only calls DeviceInfoReporter.getInstance(context) and discards the result, so any effect
     * comes from that call.
     */
    public static void clearCookies(Context context) {
        DeviceInfoReporter.getInstance(context);
    }

    /**
     * The request is asynchronous, and its outcome is reported again through reportPayResult.
     * transNo and cpOrderNo are added only when non-empty, so their keys are absent, not empty,
     * when the pay info lacks them.
     */
    public static void reportPayInfo(final Context context, VivoPayInfo payInfo) {
        HashMap<String, String> params = new HashMap<>();
        DeviceInfoReporter.fillDeviceIds(params, context);
        String deviceModel = Device.getProductName();
        String modelKey = StringDecryptor.decryptString(new byte[]{}, 163);

        params.put(modelKey, deviceModel);
        params.put(StringDecryptor.decryptString(new byte[]{}, 173),
                StringDecoderA.decode(new byte[]{}, 24));

        String appId = payInfo.getAppId();
        String appIdKey = StringDecoderA.decode(new byte[]{}, 135);
        params.put(appIdKey, appId);
        if (!TextUtils.isEmpty(payInfo.getTransNo())) {
            String transNo = payInfo.getTransNo();
            String transNoKey = StringDecoderA.decode(new byte[]{}, 27);
            params.put(transNoKey, transNo);
        }
        if (!TextUtils.isEmpty(payInfo.getCpOrderNo())) {
            String cpOrderNo = payInfo.getCpOrderNo();
            String cpOrderNoKey = StringDecryptor.decryptString(new byte[]{}, 227);
            params.put(cpOrderNoKey, cpOrderNo);
        }
        String channelValue = ChannelInfoManager.getInstance().getChannelParamsValue();
        String channelKey = StringDecoderA.decode(new byte[]{}, 128);
        params.put(channelKey, channelValue);
        params.put(StringDecoderA.decode(new byte[]{}, 251),
                StringDecoderA.decode(new byte[]{}, 183));
        EventReporter.sendRequest(StringResources.PAY_REPORT_URL, params, new DataLoadListener() {
            @Override
            public void onDataLoadSucceeded(ParsedData data) {
                // Anything but a parsed result with code 200 counts as failure. A null result
                // comes from parseData receiving no JSON object, and the failure content is then
                // an empty string.
                if (data == null || data.getCode() != 200) {
                    String msg = data == null ? "" : (String) data.getData();
                    reportPayResult(context, false, msg);
                } else {
                    // On success, the channel value is sent as the report content.
                    reportPayResult(context, true, ChannelInfoManager.getInstance().getChannelParamsValue());
                }
            }

            @Override
            public void onDataLoadFailed(LoadError error) {
                // A load error is reported as a failure carrying the error message.
                reportPayResult(context, false, error.getMessage());
            }
        }, new DataParser() {
            @Override
            public ParsedData parseData(JSONObject jsonObject) throws JSONException {
                if (jsonObject != null) {
                    ParsedData parsedData = new ParsedData();
                    String k1 = StringDecryptor.decryptString(new byte[]{}, 136);
                    String k2 = StringDecryptor.decryptString(new byte[]{}, 96);
                    if (jsonObject.has(k1)) {
                        parsedData.setMessage(jsonObject.getString(k2));
                    }
                    String k3 = StringDecoderA.decode(new byte[]{}, 161);
                    String k4 = StringDecryptor.decryptString(new byte[]{}, 127);
                    if (jsonObject.has(k3)) {
                        parsedData.setCode(jsonObject.getInt(k4));
                    }
                    return parsedData;
                } else {
                    return null;
                }
            }
        });
    }


    /**
     * Looks up the calling package in SdkRegistry. With no entry, both names stay null. The
     * registry title is passed on as the description argument.
     */
    public static void reportData(HashMap<String, String> params, Context context) {
        String pkgName = context.getPackageName();
        String displayName = null;
        String description = null;
        PluginInfo info = SdkRegistry.getInstance().getInfoByPackage(pkgName);
        if (info != null) {
            displayName = info.getDisplayName();
            description = info.getTitle();
        }
        int appType = UnionSdkManager.getAppType(context, pkgName);
        reportData(params, context, appType, pkgName, displayName, description, true);
    }

    /**
     * Forwards with oaid true and no description.
     */
    public static void reportData(HashMap<String, String> params, Context context,
                                  int appType, String pkgName, String appName) {
        reportData(params, context, appType, pkgName, appName, true);
    }

    /**
     * 上报应用信息
     *
     */
    public static void reportData(HashMap<String, String> params, Context context,
                                  int appType, String pkgName, String appName, String description) {
        // Forwards with oaid true.
        reportData(params, context, appType, pkgName, appName, description, true);
    }

    /**
     * 上报应用信息
     *
     */
    public static void reportData(HashMap<String, String> params, Context context,
                                  int appType, String pkgName, String appName, boolean oaid) {
        // Forwards with a null description.
        DeviceInfoReporter.reportDeviceInfo(params, context, appType, pkgName, appName, null, oaid);
    }

    /**
     * 上报应用信息
     *
     */
    public static void reportData(HashMap<String, String> params, Context context,
                                  int appType, String pkgName, String appName, String description, boolean oaid) {
        DeviceInfoReporter.reportDeviceInfo(params, context, appType, pkgName, appName, description, oaid);
    }

    /**
     * Returns without reporting for an empty event or a null context. Each value is stored under
     * valPrefix plus a 1-based index, so values ("a", "b") become valPrefix1 = a and valPrefix2 =
     * b, and a null value is stored as null.
     */
    public static void reportEvent(Context context, String event, String... values) {
        if (TextUtils.isEmpty(event) || context == null) {
            return;
        }

        HashMap<String, String> map = new HashMap<>();

        String eventKey = StringDecryptor.decryptString(new byte[]{}, 33);
        map.put(eventKey, event);

        String valPrefix = StringDecryptor.decryptString(new byte[]{}, 108);
        for (int i = 1; i <= values.length; i++) {
            String key = valPrefix + i;
            map.put(key, values[i - 1]);
        }

        // Goes through the two-argument reportData, so the app type and SdkRegistry names are
        // looked up for the calling package.
        reportData(map, context);
    }

    // 空实现
    public static void reportMessage(Context context, String message) {}
}
