package app.http;

import app.error.ErrorCode;
import app.image.RetryConfig;

import java.util.Map;

/**
 * A request the RequestManager runs: URL, method, body, headers and its retry settings.
 */
public interface HttpRequest extends ErrorCode {
    enum Method { GET, POST }

    String getUrl();

    Method getMethod();

    byte[] getBody();

    void addHeader(String name, String value);

    Map<String, String> getHeaders();

    void setHeaders(Map<String, String> headers);

    void setRetryEnabled(boolean enabled);

    void setRetryPolicy(RetryConfig.RetryPolicy policy);

    void setMaxRetries(int maxRetries);

    int getMaxRetries();

    boolean isRetryEnabled();
}
