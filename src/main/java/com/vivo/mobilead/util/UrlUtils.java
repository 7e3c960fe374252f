package com.vivo.mobilead.util;

import android.text.TextUtils;

/**
 * URL helpers of the ad SDK.
 */
public class UrlUtils {

    /**
     * The key an asset is cached under: its address without the query and fragment, so the same
     * asset fetched with other tracking parameters is found again.
     */
    public static String getCacheKey(String url) {
        if (TextUtils.isEmpty(url)) {
            return url;
        }
        int end = url.length();
        int query = url.indexOf('?');
        if (query >= 0) {
            end = query;
        }
        int fragment = url.indexOf('#');
        if (fragment >= 0 && fragment < end) {
            end = fragment;
        }
        return url.substring(0, end);
    }

    /** A new id for one session of requests and reports (a load, a download). */
    public static String generateSessionId() {
        return java.util.UUID.randomUUID().toString();
    }

    /** A new id for one ad request. */
    public static String generateTraceId() {
        return java.util.UUID.randomUUID().toString().replace("-", "");
    }
}
