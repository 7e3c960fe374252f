/*
 * Sends HTTP GET requests through the shared RequestManager queue. The shorter entry points all
 * end in executeRequest, which builds the request, adds caller headers, optional retry settings, a
 * header controlled by a feature flag and, for issue codes 2 and 3, a token header, then enqueues
 * it with high or low priority. When no callback is given, a callback that only logs the response
 * body or error message is used instead. Nothing is sent when the URL is empty.
 */
package app.image;

import app.http.HttpRequestImpl;
import app.http.HttpResponse;
import app.http.HttpRequest;

import app.crypto.StringDecoder2;
import app.crypto.StringDecryptor;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

import app.stats.FeatureConfig;
import app.stats.StatsReporter;
import app.request.RequestManager;
import app.request.RequestPriority;
import app.request.ResponseCallback;
import app.network.NetworkMonitor;

public class HttpRequester {

    /**
     * High priority, no callback, so the logging callback handles the result.
     */
    public static void requestDefault(String url) {
        requestWithCallback(url, true, null);
    }

    /**
     * Passes no headers, no retry settings and issue code 0, so only the feature-flag header can
     * be added.
     */
    public static void requestWithCallback(final String url, boolean highPriority, ResponseCallback callback) {
        executeRequest(url, highPriority, null, callback,
                false, null, 0,
                0);
    }

    /**
     * Same as requestWithCallback with a null callback.
     */
    public static void requestPriority(final String url, boolean highPriority) {
        requestWithCallback(url, highPriority, null);
    }

    public static void executeRequest(final String url, boolean highPriority,
                                      Map<String, String> headers, ResponseCallback callback,
                                      boolean setRetries, RetryConfig.RetryPolicy retryPolicy, int maxRetries,
                                      int issueCode) {
        // Null or empty URLs are only logged; no request is created or queued.
        if (TextUtils.isEmpty(url)) {
            AppLog.logFormatted(StringDecoder2.decode(new byte[]{}, 140));
        } else {
            AppLog.logFormatted(StringDecryptor.decryptString(new byte[]{}, 232) + url);

            HttpRequest request = new HttpRequestImpl(url, HttpRequest.Method.GET, null);

            if (headers != null) {
                for (Map.Entry<String, String> entry : headers.entrySet()) {
                    request.addHeader(entry.getKey(), entry.getValue());
                }
            }

            AppLog.logWarning(StringDecryptor.decryptString(new byte[]{}, 55), AppLog.describeCode(request));

            // retryPolicy and maxRetries are ignored unless setRetries is true.
            if (setRetries) {
                request.setRetryEnabled(true);
                request.setRetryPolicy(retryPolicy);
                request.setMaxRetries(maxRetries);
            }

            FeatureConfig viaPath = FeatureConfig.getInstance();
            if (viaPath.isEnabled(StringDecryptor.decryptString(new byte[]{}, 10), 3)) {
                Map<String, String> reqHeaders = request.getHeaders();
                // The header map can be null when no caller headers were added, so one is created
                // and attached before writing into it.
                if (reqHeaders == null) {
                    reqHeaders = new HashMap<>();
                    request.setHeaders(reqHeaders);
                }

                reqHeaders.put(StringDecryptor.decryptString(new byte[]{}, 75), StringDecoder2.decode(new byte[]{}, 77));
                // Reported only when the flag is on, once per request.
                StatsReporter.report(3, 0, null);
            }

            // Any issueCode other than 2 or 3, including 0 from the short entry points, adds no
            // token header.
            if (issueCode == 2 || issueCode == 3) {
                Map<String, String> reqHeaders = request.getHeaders();
                if (reqHeaders == null) {
                    reqHeaders = new HashMap<>();
                    request.setHeaders(reqHeaders);
                }

                String authToken;
                if (issueCode == 3) {
                    authToken = StringDecryptor.decryptString(new byte[]{67, 65, 61, 61, 10}, 57);
                } else {
                    authToken = StringDecryptor.decryptString(new byte[]{52, 65, 61, 61, 10}, 210);
                }

                AppLog.logWarning(NetworkMonitor.TAG, StringDecryptor.decryptString(new byte[]{}, 112) + (issueCode == 3));

                reqHeaders.put(StringDecoder2.decode(new byte[]{}, 69), authToken);
            }

            // Callers passing true get Level.High; everything else is queued at Level.Low.
            RequestPriority.Level priority = highPriority
                    ? RequestPriority.Level.High
                    : RequestPriority.Level.Low;

            // A caller's callback replaces the logging one entirely; the default never reports
            // back to the caller.
            ResponseCallback actualCallback = callback == null
                    ? new ResponseCallback() {
                @Override
                public void onSuccess(HttpRequest request, HttpResponse response) {
                    AppLog.logFormatted(StringDecryptor.decryptString(new byte[]{}, 187) + url + StringDecryptor.decryptString(new byte[]{}, 169) + response.getBody());
                }

                @Override
                public void onError(HttpRequest request, Exception error) {
                    AppLog.logMessage(StringDecoder2.decode(new byte[]{}, 224) + url + StringDecoder2.decode(new byte[]{}, 119) + error.getMessage());
                }
            } : callback;

            RequestManager.getInstance().enqueue(request, priority, actualCallback);
        }
    }
}
