/*
 * Offers two static helpers. One fills osVersion and model into a parameter map without
 * overwriting keys the caller set, and the other appends a map to an address as an encoded query.
 */
package com.vivo.mobilead.net;

import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import java.util.Map;

/**
 * Builds request addresses and adds the parameters every ad request carries.
 */
public class RequestHelper {

    public static void addCommonParams(Map<String, String> params) {
        // A null map is left alone rather than created.
        if (params == null) {
            return;
        }
        // Caller values win: if osVersion is already "28", it stays "28".
        putIfAbsent(params, "osVersion", String.valueOf(Build.VERSION.SDK_INT));
        putIfAbsent(params, "model", Build.MODEL);
    }

    private static void putIfAbsent(Map<String, String> params, String key, String value) {
        if (!params.containsKey(key)) {
            params.put(key, value);
        }
    }

    /** The address with the parameters appended as its query. */
    public static String buildUrl(String url, Map<String, String> params) {
        // A null or empty address, or no parameters, returns the address unchanged.
        if (TextUtils.isEmpty(url) || params == null || params.isEmpty()) {
            return url;
        }
        Uri.Builder builder = Uri.parse(url).buildUpon();
        // Entries follow the map's iteration order and come after any query the address already
        // has, so a key found in both appears twice.
        for (Map.Entry<String, String> entry : params.entrySet()) {
            builder.appendQueryParameter(entry.getKey(), entry.getValue());
        }
        return builder.build().toString();
    }
}
