/*
 * Posts a body through a RequestBuilder connection in a loop. A 200 answer is read as UTF-8 and
 * passed to onSuccess. Any other status, or an IOException, goes to onError, and the POST is sent
 * again unless onError returns true. withBuilder must run before send, and the request state is
 * attached to the callback before the first attempt.
 */
package com.vivo.mobilead.antifraud.net;

import com.vivo.mobilead.antifraud.codec.BytesEncoder;
import com.vivo.mobilead.antifraud.codec.StringHelper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;

/** Sends an anti-fraud request and hands the answer or the error to its callback, resending while the callback asks. */
public final class RequestSender {
    /**
     * Error kinds passed to onError: 2 for an IOException, 3 for a non-200 status, whose code is
     * the error text.
     */
    public static final int ERROR_NETWORK = 2;
    public static final int ERROR_HTTP = 3;

    private RequestBuilder builder;

    public RequestSender withBuilder(RequestBuilder builder) {
        this.builder = builder;
        return this;
    }

    public void send(byte[] body, boolean encode, Object extra, ResponseCallback<?> callback) throws IOException {
        RequestState state = new RequestState();
        // With encode, the body becomes BytesEncoder's text in the default charset. The same bytes
        // are resent on every attempt.
        state.body = encode ? BytesEncoder.encode(body).getBytes() : body;
        state.maxRetries = callback.maxRetries;
        state.tag = StringHelper.generateUniqueId();
        // Must come before the first attempt, because the default onError dereferences request.
        callback.request = state;
        while (true) {
            String answer;
            try {
                HttpURLConnection connection = builder.open();
                try {
                    OutputStream out = connection.getOutputStream();
                    out.write(state.body);
                    out.close();
                    int code = connection.getResponseCode();
                    if (code != HttpURLConnection.HTTP_OK) {
                        // true ends send with nothing delivered; false repeats the whole POST with
                        // the same body.
                        if (callback.onError(String.valueOf(code), ERROR_HTTP)) {
                            return;
                        }
                        continue;
                    }
                    answer = readAll(connection.getInputStream());
                } finally {
                    connection.disconnect();
                }
            } catch (IOException e) {
                if (callback.onError(e.toString(), ERROR_NETWORK)) {
                    return;
                }
                continue;
            }
            callback.onSuccess(answer);
            return;
        }
    }

    private static String readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[1024];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        in.close();
        return out.toString("UTF-8");
    }

    /** One request as it goes: its body, its tag and how often it was sent again. */
    public static final class RequestState {
        public byte[] body;
        public String tag;
        public int retryCount;
        public int maxRetries;
        public boolean invalid;
    }

    public abstract static class ResponseCallback<T> {
        protected RequestState request;
        final int maxRetries;

        /**
         * Without retry the budget is one send, so the first error is final. With retry the budget
         * is maxRetries sends in all.
         */
        public ResponseCallback(boolean retry, int maxRetries) {
            this.maxRetries = retry ? maxRetries : 1;
        }

        public abstract void onSuccess(String result);

        /** Counts the failed send; true when no send is left (the error is final). */
        public boolean onError(String error, int errorCode) {
            // Pre-increment counts this failure first: with maxRetries 3, failures 1 and 2 return
            // false and failure 3 returns true. A limit of 0 or less ends on the first failure.
            return ++request.retryCount >= request.maxRetries;
        }
    }
}
