/*
 * Runs one HTTP request described by a RequestParams object, and optionally retries it. execute
 * checks two gates before any network work, then builds a form-encoded body for method 2 and opens
 * a connection through openConnection2. On status 200 it passes the response stream and headers to
 * the params object to parse and then to its response callback. Every failure path closes any
 * stream still open and disconnects, then ends in an HttpException with a code and message; Errors
 * are rethrown instead. executeWithRetry calls execute up to a given number of times and returns
 * the first success.
 */
package com.vivo.mobilead.net;

import crypto.StringDecoder;
import app.crypto.StringDecryptor;

import android.net.Uri;

import com.vivo.mobilead.manager.GalbeTecHelper;
import com.vivo.mobilead.util.StringUtils;
import com.vivo.mobilead.util.VADLog;

import java.io.BufferedOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;

import org.apache.http.conn.ConnectTimeoutException;

/**
 * Each execute call opens a fresh connection from the same params, so one instance can be run
 * repeatedly, as executeWithRetry does.
 */
public class AdHttpExecutor extends BaseHttpTask {
    /**
     * Supplies the URL, method, body parameters, charset, check flags, connection setup, parser
     * and response callback, and execute reads it again on every call.
     */
    private RequestParams requestParams;
    private String label;

    public AdHttpExecutor(RequestParams requestParams) {
        this.label = StringDecryptor.decrypt(new byte[]{}, 95);
        this.requestParams = requestParams;
    }

    /**
     * openConnection does not connect yet, so the SSL setup for https URLs is applied before
     * execute adds timeouts, method and body.
     */
    private HttpURLConnection openConnection2(String url) throws IOException {
        HttpURLConnection httpConnection = (HttpURLConnection) new URL(url).openConnection();
        if (httpConnection instanceof HttpsURLConnection) {
            UrlUtils.configureSsl((HttpsURLConnection) httpConnection);
        }
        return httpConnection;
    }

    /**
     * Leaves requestParams null, so execute fails at getUrl on an instance built this way unless
     * the field is set some other way.
     */
    public AdHttpExecutor() {
        this.label = StringDecryptor.decrypt(new byte[]{}, 17);
    }
    /**
     * Returns whatever parseResponse produced for a 200 response, which may be null; every other
     * outcome ends in an exception.
     */
    public Object execute() throws HttpException {
        String url;
        String errorMsg;
        int errorCode;


        // This check needs no params and runs first, so a blocked context fails with 40216 before
        // the URL is read.
        if (GalbeTecHelper.from().getContext() != null && StringUtils.isBlocked(GalbeTecHelper.from().getContext())) {
            throw new HttpException(40216, StringDecoder.decode(new byte[]{}, 182));
        }
        url = this.requestParams.getUrl();
        // A request whose params need a check that has not passed is refused with 402127, and no
        // connection is opened.
        if (this.requestParams.needsCheck() && !this.requestParams.isCheckPassed()) {
            throw new HttpException(402127, StringDecryptor.decrypt(new byte[]{}, 217));
        }
        VADLog.d(StringDecryptor.decrypt(new byte[]{}, 165), StringDecoder.decode(new byte[]{}, 189) + url + StringDecryptor.decrypt(new byte[]{}, 202));
        int requestMethod = this.requestParams.getRequestMethod();
        Uri.Builder builder = new Uri.Builder();
        // Parameters are only sent for request method 2, as the request body
        if (requestMethod == 2) {
            Map<String, String> params = this.requestParams.getParams();
            if (params == null) {
                params = new HashMap<>();
            }
            for (Map.Entry<String, String> entry : params.entrySet()) {
                builder.appendQueryParameter(entry.getKey(), entry.getValue());
            }
        }
        // Joins the pairs as key=value with &, in the map's iteration order, percent-encoding each
        // part; for example a=1 and b="x y" give a=1&b=x%20y.
        String builderQuery = builder.build().getEncodedQuery();
        VADLog.d(StringDecryptor.decrypt(new byte[]{}, 198), StringDecryptor.decrypt(new byte[]{}, 208) + url);
        errorMsg = StringDecryptor.decrypt(new byte[]{}, 50);
        HttpURLConnection httpConnection = null;
        OutputStream bufferedOutputStream = null;
        OutputStream outputStream = null;
        InputStream inputStream = null;
        // 40216 and the initial errorMsg stay in place for a non-200 status, EOF, other
        // IOExceptions and runtime exceptions; only the two timeout catches replace them.
        errorCode = 40216;
        try {

            httpConnection = openConnection2(url);
            // Both timeouts are 10 seconds; configureConnection runs afterwards, so anything it
            // sets overrides these values.
            httpConnection.setConnectTimeout(10000);
            httpConnection.setReadTimeout(10000);
            this.requestParams.configureConnection(httpConnection);
            if (requestMethod == 2) {
                httpConnection.setDoOutput(true);
                // Declaring the length up front lets the body stream out without being buffered
                // whole; it must match the number of bytes written below.
                httpConnection.setFixedLengthStreamingMode(builderQuery.getBytes().length);
                httpConnection.setRequestMethod(StringDecryptor.decrypt(new byte[]{}, 19));
                outputStream = httpConnection.getOutputStream();
                bufferedOutputStream = new BufferedOutputStream(outputStream);
                bufferedOutputStream.write(builderQuery.getBytes(this.requestParams.getCharset()));
                bufferedOutputStream.flush();
                // Closing the streams and nulling their variables here keeps the catch blocks from
                // closing them a second time.
                bufferedOutputStream.close();
                bufferedOutputStream = null;
                outputStream.close();
                outputStream = null;
            } else if (requestMethod == 1) {
                httpConnection.setRequestMethod(StringDecoder.decode(new byte[]{}, 159));
            }
            // Reading header fields sends the request and waits for the response, so connection
            // and IO failures surface here, inside the try. The headers are collected before the
            // status check so the parser can receive them.
            Map<String, String> headers = UrlUtils.toHeaderMap(httpConnection.getHeaderFields());
            VADLog.d(StringDecoder.decode(new byte[]{}, 118), StringDecryptor.decrypt(new byte[]{}, 10) + httpConnection.getResponseCode());
            // Only exactly 200 counts as success; any other status, including other 2xx codes,
            // takes the failure path.
            if (httpConnection.getResponseCode() == 200) {
                inputStream = httpConnection.getInputStream();
                // The callback runs only for a non-null parse result, but that result is returned
                // either way.
                Object dataReader = this.requestParams.parseResponse(new ResponseReader(inputStream, headers));
                if (dataReader != null) {
                    this.requestParams.onResponse(dataReader);
                }
                // A failure to close is only logged and does not change the returned result.
                if (inputStream != null) {
                    try {
                        inputStream.close();
                    } catch (Exception e) {
                        VADLog.e(StringDecryptor.decrypt(new byte[]{}, 147), StringDecoder.decode(new byte[]{}, 94) + e);
                    }
                }
                httpConnection.disconnect();
                return dataReader;
            }
            // On a non-200 status the connection is dropped and control falls out of the try to
            // the HttpException at the end, with code 40216.
            VADLog.d(StringDecoder.decode(new byte[]{}, 6), StringDecoder.decode(new byte[]{}, 210) + false);
            httpConnection.disconnect();
            errorCode = 40216;

        } catch (SocketTimeoutException e) {
            VADLog.e(StringDecryptor.decrypt(new byte[]{}, 10), StringDecoder.decode(new byte[]{}, 85), e);
            errorMsg = StringDecoder.decode(new byte[]{}, 92);
            if (bufferedOutputStream != null) {
                try {
                    bufferedOutputStream.close();
                } catch (Exception ex) {
                    VADLog.e(StringDecoder.decode(new byte[]{}, 115), StringDecoder.decode(new byte[]{}, 159) + ex);
                }
            }
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (Exception ex) {
                    VADLog.e(StringDecoder.decode(new byte[]{}, 12), StringDecoder.decode(new byte[]{}, 148) + ex);
                }
            }
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (Exception ex) {
                    VADLog.e(StringDecoder.decode(new byte[]{}, 66), StringDecoder.decode(new byte[]{}, 64) + ex);
                }
            }
            errorCode = 40213;
            if (httpConnection != null) {
                httpConnection.disconnect();
            }
        } catch (ConnectTimeoutException e) {
            VADLog.e(StringDecoder.decode(new byte[]{}, 233), StringDecryptor.decrypt(new byte[]{}, 15), e);
            errorMsg = StringDecoder.decode(new byte[]{}, 164);
            if (bufferedOutputStream != null) {
                try {
                    bufferedOutputStream.close();
                } catch (Exception ex) {
                    VADLog.e(StringDecryptor.decrypt(new byte[]{}, 197), StringDecoder.decode(new byte[]{}, 140) + ex);
                }
            }
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (Exception ex) {
                    VADLog.e(StringDecoder.decode(new byte[]{}, 99), StringDecryptor.decrypt(new byte[]{}, 241) + ex);
                }
            }
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (Exception ex) {
                    VADLog.e(StringDecoder.decode(new byte[]{}, 237), StringDecoder.decode(new byte[]{}, 169) + ex);
                }
            }
            errorCode = 40213;
            if (httpConnection != null) {
                httpConnection.disconnect();
            }
        } catch (EOFException e) {
            VADLog.e(StringDecryptor.decrypt(new byte[]{}, 242), StringDecryptor.decrypt(new byte[]{}, 237), e);
            if (bufferedOutputStream != null) {
                try {
                    bufferedOutputStream.close();
                } catch (Exception ex) {
                    VADLog.e(StringDecryptor.decrypt(new byte[]{}, 61), StringDecoder.decode(new byte[]{}, 136) + ex);
                }
            }
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (Exception ex) {
                    VADLog.e(StringDecryptor.decrypt(new byte[]{}, 27), StringDecryptor.decrypt(new byte[]{}, 63) + ex);
                }
            }
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (Exception ex) {
                    VADLog.e(StringDecryptor.decrypt(new byte[]{}, 215), StringDecoder.decode(new byte[]{}, 31) + ex);
                }
            }
            if (httpConnection != null) {
                httpConnection.disconnect();
            }
        } catch (IOException e) {
            VADLog.e(StringDecoder.decode(new byte[]{}, 82), StringDecoder.decode(new byte[]{}, 224), e);
            if (bufferedOutputStream != null) {
                try {
                    bufferedOutputStream.close();
                } catch (Exception ex) {
                    VADLog.e(StringDecoder.decode(new byte[]{}, 70), StringDecoder.decode(new byte[]{}, 6) + ex);
                }
            }
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (Exception ex) {
                    VADLog.e(StringDecryptor.decrypt(new byte[]{}, 178), StringDecoder.decode(new byte[]{}, 115) + ex);
                }
            }
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (Exception ex) {
                    VADLog.e(StringDecryptor.decrypt(new byte[]{}, 50), StringDecoder.decode(new byte[]{}, 231) + ex);
                }
            }
            if (httpConnection != null) {
                httpConnection.disconnect();
            }
        } catch (Exception e) {
            VADLog.e(StringDecoder.decode(new byte[]{}, 95), StringDecryptor.decrypt(new byte[]{}, 126), e);
            if (bufferedOutputStream != null) {
                try {
                    bufferedOutputStream.close();
                } catch (Exception ex) {
                    VADLog.e(StringDecryptor.decrypt(new byte[]{}, 182), StringDecryptor.decrypt(new byte[]{}, 188) + ex);
                }
            }
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (Exception ex) {
                    VADLog.e(StringDecryptor.decrypt(new byte[]{}, 255), StringDecoder.decode(new byte[]{}, 125) + ex);
                }
            }
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (Exception ex) {
                    VADLog.e(StringDecoder.decode(new byte[]{}, 37), StringDecryptor.decrypt(new byte[]{}, 120) + ex);
                }
            }
            if (httpConnection != null) {
                httpConnection.disconnect();
            }
        } catch (Throwable e) {
            if (bufferedOutputStream != null) {
                try {
                    bufferedOutputStream.close();
                } catch (Exception ex) {
                    VADLog.e(StringDecoder.decode(new byte[]{}, 96), StringDecryptor.decrypt(new byte[]{}, 30) + ex);
                }
            }
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (Exception ex) {
                    VADLog.e(StringDecoder.decode(new byte[]{}, 175), StringDecryptor.decrypt(new byte[]{}, 46) + ex);
                }
            }
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (Exception ex) {
                    VADLog.e(StringDecryptor.decrypt(new byte[]{}, 192), StringDecryptor.decrypt(new byte[]{}, 223) + ex);
                }
            }
            if (httpConnection != null) {
                httpConnection.disconnect();
            }
            throw e;
        }
        // Reached after a non-200 status or any caught Exception, with the code and message chosen
        // along that path.
        throw new HttpException(errorCode, errorMsg);
    }

    /**
     * Only HttpException is retried; Errors propagate at once. For maxNum 3, attempts run with i =
     * 0, 1, 2. For 0 or less, no request is made and the method throws straight away.
     */
    public Object executeWithRetry(int maxNum) throws HttpException {
        for (int i = 0; i < maxNum; i++) {
            VADLog.d(StringDecoder.decode(new byte[]{}, 249), StringDecryptor.decrypt(new byte[]{}, 134) + i);
            try {
                return execute();
            } catch (HttpException e) {
                // The failed attempt's code and message are only logged; a later success still
                // returns normally.
                VADLog.e(StringDecryptor.decrypt(new byte[]{}, 193), StringDecryptor.decrypt(new byte[]{}, 181));
            }
        }
        // After all attempts fail, the caller gets 40216 here whatever code the last attempt
        // produced, so timeouts and refusals are not told apart.
        throw new HttpException(40216, StringDecoder.decode(new byte[]{}, 26));
    }
}
