package com.vivo.mobilead.net;

import java.net.HttpURLConnection;
import java.util.Map;

/**
 * What {@link AdHttpExecutor} needs of a request: where and how to send it, and how to read the answer.
 */
public interface RequestParams {

    String getUrl();

    /** 1: GET, 2: POST (parameters in the body). */
    int getRequestMethod();

    Map<String, String> getParams();

    /** Whether the parameters must have been prepared successfully before sending. */
    boolean needsCheck();

    boolean isCheckPassed();

    String getCharset();

    void configureConnection(HttpURLConnection connection);

    Object parseResponse(ResponseReader reader) throws HttpException;

    void onResponse(Object response);
}
