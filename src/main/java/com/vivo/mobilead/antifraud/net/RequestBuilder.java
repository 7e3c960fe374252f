/*
 * Holds an app id, a URL and a key, and opens a POST HttpURLConnection with output enabled and
 * 10-second connect and read timeouts. The app id and key go in as request headers when they are
 * not null.
 */
package com.vivo.mobilead.antifraud.net;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

/** Opens the POST connection of an anti-fraud request: the media's app id, the address and the key its option gives. */
public final class RequestBuilder {
    private final String appId;
    private final String url;
    private final String key;

    private RequestBuilder(String appId, String url, String key) {
        this.appId = appId;
        this.url = url;
        this.key = key;
    }

    public static RequestBuilder create(String appId, String url, String key) {
        return new RequestBuilder(appId, url, key);
    }

    /**
     * Package-private. RequestSender calls it once per attempt, so each retry gets a fresh
     * connection; writing the body is what connects it.
     */
    HttpURLConnection open() throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setConnectTimeout(10000);
        connection.setReadTimeout(10000);
        if (appId != null) {
            connection.setRequestProperty("appId", appId);
        }
        if (key != null) {
            connection.setRequestProperty("key", key);
        }
        return connection;
    }
}
