/*
 * Stores a request's method, address and listener, and gives RequestParams its defaults: no
 * parameters, UTF-8, no caching, and no parameter check unless setUseParams(true) is called.
 * Subclasses supply parseResponse, and onResponse hands the parsed object to the listener when one
 * was given.
 */
package com.vivo.mobilead.net;

import java.net.HttpURLConnection;
import java.util.Map;

/**
 * A request with its method, address and listener; subclasses read the answer.
 */
public abstract class BaseRequest implements RequestParams {
    private final int method;
    private final String url;
    private final ResponseListener listener;
    /**
     * Defaults to false, so needsCheck reports no check until setUseParams(true) is called.
     */
    private boolean useParams;
    /**
     * Defaults to true, so a request that turns checking on passes until setParamsValid(false) is
     * called.
     */
    private boolean paramsValid = true;

    public BaseRequest(int method, String url, ResponseListener listener) {
        this.method = method;
        this.url = url;
        this.listener = listener;
    }

    public int getMethod() {
        return method;
    }

    @Override
    public int getRequestMethod() {
        // Returns the same value as getMethod; the subclasses shown pass 0, which is neither 1 nor
        // 2.
        return method;
    }

    @Override
    public String getUrl() {
        return url;
    }

    @Override
    public Map<String, String> getParams() {
        // Null rather than an empty map, so callers must handle null.
        return null;
    }

    public void setUseParams(boolean useParams) {
        this.useParams = useParams;
    }

    public void setParamsValid(boolean paramsValid) {
        this.paramsValid = paramsValid;
    }

    @Override
    public boolean needsCheck() {
        return useParams;
    }

    @Override
    public boolean isCheckPassed() {
        return paramsValid;
    }

    @Override
    public String getCharset() {
        return "UTF-8";
    }

    @Override
    public void configureConnection(HttpURLConnection connection) {
        // Every connection has caching turned off; an override must call super to keep this.
        connection.setUseCaches(false);
    }

    @Override
    public void onResponse(Object response) {
        // With a null listener, the parsed answer is dropped.
        if (listener != null) {
            listener.onResponse(response);
        }
    }
}
