/*
 * Each enqueued request runs on one of two single-thread executors. Requests of one priority
 * therefore run one at a time in submission order, while High and Low proceed independently. The
 * worker calls execute, which makes one blocking HttpURLConnection exchange and throws on any
 * non-2xx status, and repeats it until an attempt succeeds or the attempts run out. Exactly one of
 * onSuccess or onError then reaches the callback, on that executor's thread.
 */
package app.request;

import app.http.HttpRequest;
import app.http.HttpResponse;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs requests on two queues, high and low priority, and hands each result to its callback;
 * a failed request with retry enabled is run again up to its maximum retries.
 */
public class RequestManager {
    private static final RequestManager INSTANCE = new RequestManager();

    private final ExecutorService high = Executors.newSingleThreadExecutor();
    private final ExecutorService low = Executors.newSingleThreadExecutor();

    public static RequestManager getInstance() {
        return INSTANCE;
    }

    /**
     * Any priority other than High, null included, goes to the low queue.
     */
    public void enqueue(final HttpRequest request, RequestPriority.Level priority, final ResponseCallback callback) {
        (priority == RequestPriority.Level.High ? high : low).execute(new Runnable() {
            @Override
            public void run() {
                // With retry off this gives 1. With retry on and getMaxRetries 3 it gives 1 + 3 =
                // 4, and a negative maximum is clamped to 0, which gives 1.
                int attempts = request.isRetryEnabled() ? 1 + Math.max(0, request.getMaxRetries()) : 1;
                Exception last = null;
                for (int i = 0; i < attempts; i++) {
                    HttpResponse response;
                    try {
                        response = execute(request);
                    } catch (Exception e) {
                        // Only the latest failure is kept for onError; earlier exceptions are
                        // discarded.
                        last = e;
                        continue;
                    }
                    if (callback != null) {
                        callback.onSuccess(request, response);
                    }
                    // Returning after the first success keeps onError from also being called.
                    return;
                }
                // Reached only when every attempt threw; last is then non-null because there is
                // always at least one attempt.
                if (callback != null) {
                    callback.onError(request, last);
                }
            }
        });
    }

    static HttpResponse execute(HttpRequest request) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(request.getUrl()).openConnection();
        try {
            // A connect or read timeout surfaces as an exception, which counts as a failed attempt
            // and may be retried.
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            connection.setRequestMethod(request.getMethod().name());
            Map<String, String> headers = request.getHeaders();
            if (headers != null) {
                for (Map.Entry<String, String> entry : headers.entrySet()) {
                    connection.setRequestProperty(entry.getKey(), entry.getValue());
                }
            }
            if (request.getBody() != null) {
                // setDoOutput must precede getOutputStream. The try-with-resources block closes
                // the stream before the response code is read.
                connection.setDoOutput(true);
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(request.getBody());
                }
            }
            int code = connection.getResponseCode();
            // A status such as 404 becomes an IOException, so it is retried like a network error
            // and its body is never read.
            if (code < 200 || code >= 300) {
                throw new java.io.IOException("HTTP " + code);
            }
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            try (InputStream in = connection.getInputStream()) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    bytes.write(buffer, 0, n);
                }
            }
            // The body is decoded as UTF-8 whatever charset the response declares.
            return new HttpResponse(code, bytes.toString("UTF-8"));
        } finally {
            // Runs on success and on every thrown path, so each attempt's connection is always
            // disconnected.
            connection.disconnect();
        }
    }
}
