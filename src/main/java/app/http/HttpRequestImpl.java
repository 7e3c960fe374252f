/*
 * Holds one HTTP request's fixed URL, method and body, plus headers and retry settings that stay
 * mutable; the getters return the stored values as they are. Retrying starts disabled, with zero
 * retries and no policy, until the setters are called.
 */
package app.http;

import app.image.RetryConfig;

import java.util.HashMap;
import java.util.Map;

public class HttpRequestImpl implements HttpRequest {
    public final String url;
    public final Method method;
    public final byte[] body;
    public Map<String, String> headers;
    public boolean retryEnabled;
    public RetryConfig.RetryPolicy retryPolicy;
    public int maxRetries;

    public HttpRequestImpl(String url, Method method, byte[] body) {
        this.url = url;
        this.method = method;
        this.body = body;
    }

    @Override
    public String getUrl() {
        return url;
    }

    @Override
    public Method getMethod() {
        return method;
    }

    @Override
    public byte[] getBody() {
        return body;
    }

    @Override
    public void addHeader(String name, String value) {
        // Headers are created lazily, so getHeaders returns null until a header is added or a map
        // is set; after setHeaders, added headers go into the map that was passed in.
        if (headers == null) {
            headers = new HashMap<>();
        }
        headers.put(name, value);
    }

    @Override
    public Map<String, String> getHeaders() {
        return headers;
    }

    @Override
    public void setHeaders(Map<String, String> headers) {
        this.headers = headers;
    }

    @Override
    public void setRetryEnabled(boolean enabled) {
        this.retryEnabled = enabled;
    }

    @Override
    public void setRetryPolicy(RetryConfig.RetryPolicy policy) {
        this.retryPolicy = policy;
    }

    @Override
    public void setMaxRetries(int maxRetries) {
        this.maxRetries = maxRetries;
    }

    @Override
    public int getMaxRetries() {
        return maxRetries;
    }

    @Override
    public boolean isRetryEnabled() {
        return retryEnabled;
    }
}
