package com.vivo.unionsdk;

import android.text.TextUtils;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

/**
 * The SDK's addresses and the encoding of values put into cookies.
 * The addresses are not known here: they stay unset.
 */
public class StringResources {

    public static String ORDER_INFO_KEY;
    public static String QUERY_MISSED_URL;
    public static String REPORT_MISSED_URL;
    public static String pluginQueryUrl;
    public static String pluginCheckUrl;
    public static String CONFIG_URL;
    public static String PAY_REPORT_URL;

    public static String encode(String value) {
        if (TextUtils.isEmpty(value)) {
            return "";
        }
        try {
            return URLEncoder.encode(value, StandardCharsets.UTF_8.name());
        } catch (Exception e) {
            return value;
        }
    }

    /** The SDK's message text for a name; none are known here, so the name itself is shown. */
    public static String getString(String name) {
        return name;
    }
}
