package com.vivo.mobilead.net;

import android.net.Uri;
import android.text.TextUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;

/**
 * Helpers for request addresses, headers and answer bodies.
 */
public class UrlUtils {

    /** HTTPS connections keep the platform's certificate and host checks. */
    public static void configureSsl(HttpsURLConnection connection) {
        connection.setSSLSocketFactory(HttpsURLConnection.getDefaultSSLSocketFactory());
        connection.setHostnameVerifier(HttpsURLConnection.getDefaultHostnameVerifier());
    }

    /** The first value of each header, keyed by lower-case name. */
    public static Map<String, String> toHeaderMap(Map<String, List<String>> fields) {
        Map<String, String> headers = new HashMap<>();
        if (fields == null) {
            return headers;
        }
        for (Map.Entry<String, List<String>> entry : fields.entrySet()) {
            if (entry.getKey() != null && entry.getValue() != null && !entry.getValue().isEmpty()) {
                headers.put(entry.getKey().toLowerCase(), entry.getValue().get(0));
            }
        }
        return headers;
    }

    public static byte[] readBytes(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        if (in == null) {
            return out.toByteArray();
        }
        byte[] buffer = new byte[4096];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    /** The charset named in the Content-Type header, else the given default. */
    public static String parseCharset(Map<String, String> headers, String defaultCharset) {
        String contentType = headers == null ? null : headers.get("content-type");
        if (contentType != null) {
            for (String part : contentType.split(";")) {
                String[] pair = part.trim().split("=", 2);
                if (pair.length == 2 && pair[0].trim().equalsIgnoreCase("charset")) {
                    return pair[1].trim();
                }
            }
        }
        return TextUtils.isEmpty(defaultCharset) ? "UTF-8" : defaultCharset;
    }

    /** The answer body as sent (it is not encoded in transit). */
    public static String decode(String response) {
        return response;
    }

    public static String encode(String value) {
        return Uri.encode(value == null ? "" : value);
    }

    /** The report address with surrounding blanks removed. */
    public static String processUrl(String url) {
        return url == null ? "" : url.trim();
    }
}
