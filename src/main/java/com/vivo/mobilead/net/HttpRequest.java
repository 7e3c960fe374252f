/*
 * Opens a connection to a report address and sends GET with 10-second connect and read timeouts.
 * Only status 200 gives true, and any exception gives false.
 */
package com.vivo.mobilead.net;

import android.text.TextUtils;

import com.vivo.mobilead.util.VADLog;

import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Sends one report by GET; true when the server answers 200.
 */
public class HttpRequest {
    private static final String TAG = "HttpRequest";

    public boolean send(String url) {
        // A null or empty address fails at once, without opening a connection.
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            connection.setRequestMethod("GET");
            // Any other status, such as 204 or 404, counts as failure.
            return connection.getResponseCode() == 200;
        } catch (Exception e) {
            VADLog.e(TAG, "report failed: " + e.getMessage());
            return false;
        } finally {
            // Runs after success and failure alike; connection stays null only when building the
            // URL or opening the connection threw.
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
