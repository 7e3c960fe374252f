/*
 * Builds and takes apart request URLs: appendParams adds URL-encoded query pairs, the
 * append*Params methods fill a caller's map with device, network and app fields, and getPureUrl
 * and getUriQueryMap strip or read the query. appendAccountGeneralParams calls appendDeviceParams
 * first, so its map gets both sets.
 */
package com.vivo.unionsdk.utils;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

public class UrlHelpers {

    public static String appendParams(String url, Map<String, String> params) {
        if (params == null || params.isEmpty()) {
            // A null or empty map returns url exactly as given, even when url is null.
            return url;
        }
        StringBuilder sb = new StringBuilder(url == null ? "" : url);
        // Checked once, so the first pair gets ? only when url had none; "a?x=1" plus {y=2} gives
        // "a?x=1&y=2".
        boolean hasQuery = sb.indexOf("?") >= 0;
        for (Map.Entry<String, String> entry : params.entrySet()) {
            // A pair with a null or empty name is dropped whole; a null value still adds "name=".
            if (TextUtils.isEmpty(entry.getKey())) {
                continue;
            }
            sb.append(hasQuery ? '&' : '?');
            hasQuery = true;
            sb.append(encode(entry.getKey())).append('=').append(encode(entry.getValue()));
        }
        return sb.toString();
    }

    private static String encode(String value) {
        try {
            // A null value encodes as empty, URLEncoder turns spaces into +, and a failed encoding
            // also yields empty.
            return URLEncoder.encode(value == null ? "" : value, "UTF-8");
        } catch (Exception e) {
            return "";
        }
    }

    public static void appendDeviceParams(Context context, Map<String, String> params) {
        params.put("model", Device.getProductName());
        params.put("androidVer", Build.VERSION.RELEASE);
        params.put("sdkVer", String.valueOf(Build.VERSION.SDK_INT));
        params.put("nt", NetworkUnit.getConnectionType(context));
    }

    public static void appendAccountGeneralParams(Context context, Map<String, String> params) {
        appendDeviceParams(context, params);
        params.put("pkgName", context.getPackageName());
        params.put("appVersion", Helpers.formatPackageVersion(context));
    }

    /** The url without its query and fragment. */
    public static String getPureUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return url;
        }
        int end = url.length();
        int q = url.indexOf('?');
        int h = url.indexOf('#');
        if (q >= 0) end = q;
        // Cuts at whichever of ? or # comes first, so "p#f?x" becomes "p".
        if (h >= 0 && h < end) end = h;
        return url.substring(0, end);
    }

    public static Map<String, String> getUriQueryMap(String url) {
        Map<String, String> map = new HashMap<>();
        if (TextUtils.isEmpty(url)) {
            return map;
        }
        Uri uri = Uri.parse(url);
        for (String name : uri.getQueryParameterNames()) {
            // A repeated name keeps only its first value, as getQueryParameter returns it.
            map.put(name, uri.getQueryParameter(name));
        }
        return map;
    }

    /**
     * The signing pair for a POST body: name and value. The signing key belongs to the account
     * server and is not here, so no pair is given.
     */
    public static String[] getSignParamForPostRequest(Map<String, String> params) {
        return new String[0];
    }
}
