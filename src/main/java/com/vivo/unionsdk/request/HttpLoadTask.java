/*
 * Sends one HTTP request with the given parameters, if the device flag allows it, and reports the
 * outcome to a DataLoadListener. doTask opens the connection, adds a signing parameter to the
 * params, and writes them as JSON or as a form-encoded body. With status 200 and a parser set, the
 * body text is read as JSON, passed to the parser and delivered through onDataLoadSucceeded;
 * otherwise a listener that is also a ResponseReader gets the raw stream. Failures reach
 * onDataLoadFailed with a LoadError whose mode is 0 for setup or transport errors, 1 for parse
 * errors and 2 for a response that is not read.
 */
package com.vivo.unionsdk.request;

import crypto.StringDecoder2;
import app.crypto.StringDecryptor;

import android.text.TextUtils;

import com.vivo.unionsdk.auth.DeviceFlagManager;
import com.vivo.unionsdk.utils.LOG;
import com.vivo.unionsdk.utils.SafetyTask;
import com.vivo.unionsdk.utils.UrlHelpers;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class HttpLoadTask extends SafetyTask {

    private static final Charset UTF8_CHARSET = StandardCharsets.UTF_8;

    private DataLoadListener listener;
    private DataParser parser;
    private HashMap<String, String> params;
    private String url;
    /**
     * Selects the request method: 1 picks one method name and any other value picks the other.
     */
    private int method;
    /**
     * When true, the body is sent as a JSON object with a matching request header; false by
     * default.
     */
    private boolean useJsonBody = false;

    public HttpLoadTask(HashMap<String, String> params, int requestMethod, String url,
                        DataLoadListener listener, DataParser parser) {
        this.params = params;
        this.url = url;
        this.listener = listener;
        this.parser = parser;
        this.method = requestMethod;
    }

    /**
     * Builds key=value pairs, each followed by '&', so the result keeps a trailing '&', and a null
     * value becomes empty. For example, {q: "a b"} gives "q=a+b&". An UnsupportedEncodingException
     * turns the whole result into an empty string.
     */
    private String encodeParams(Map<String, String> paramMap) {
        StringBuilder encodeParams = new StringBuilder();
        try {
            for (Map.Entry<String, String> entry : paramMap.entrySet()) {
                encodeParams.append(URLEncoder.encode(entry.getKey(), UTF8_CHARSET.name()));
                encodeParams.append('=');
                encodeParams.append(entry.getValue() == null ? "" : URLEncoder.encode(entry.getValue(),
                        UTF8_CHARSET.name()));
                encodeParams.append('&');
            }
        }
        catch (UnsupportedEncodingException e) {
            return "";
        }
        return encodeParams.toString();
    }

    @Override
    public void doTask() {

        // 关闭 SDK 后直接返回，不进行网络请求
        if (!DeviceFlagManager.getInstance().isEnabled()) {
            return;
        }

        InputStream in = null;
        HttpURLConnection urlConnection = null;
        try {
            URL urlObj = new URL(url);
            urlConnection = ( HttpURLConnection ) urlObj.openConnection();
            if (method == 1) {
                urlConnection.setRequestMethod(StringDecryptor.decrypt(new byte[]{}, 110));
            }
            else {
                urlConnection.setRequestMethod(StringDecryptor.decrypt(new byte[]{}, 168));
            }
            // Only connecting is limited to 5000 ms; reading keeps the connection's default read
            // timeout.
            urlConnection.setConnectTimeout(5000);
            urlConnection.setDoInput(true);
            urlConnection.setInstanceFollowRedirects(true);
            if (useJsonBody) {
                urlConnection.setRequestProperty(StringDecryptor.decrypt(new byte[]{}, 127),
                        StringDecryptor.decrypt(new byte[]{}, 107));
            }
            // The signing call yields a key/value pair, which is added only when both parts are
            // non-empty; it goes into the map passed to the constructor, so that map is modified.
            if (params != null) {
                String[] values = UrlHelpers.getSignParamForPostRequest(params);
                String key = null;
                String value = null;
                if (values.length > 1) {
                    key = values[0];
                    value = values[1];
                }
                if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
                    params.put(key, value);
                }
                // A body is written only when params is non-null, and closing the writer ends the
                // body before the status code is read.
                PrintWriter out = new PrintWriter(urlConnection.getOutputStream());
                if (useJsonBody) {
                    JSONObject jsonObject = new JSONObject(params);
                    out.write(jsonObject.toString());
                }
                else {
                    out.write(encodeParams(params));
                }
                out.flush();
                out.close();
            }
            int code = urlConnection.getResponseCode();
            if(code == HttpURLConnection.HTTP_OK && parser != null) {
                in = urlConnection.getInputStream();

                BufferedReader punBufferReader = new BufferedReader(new InputStreamReader(in, UTF8_CHARSET));

                StringBuilder builder = new StringBuilder();
                String line;
                while((line = punBufferReader.readLine()) != null) {
                    // readLine strips line endings, so a separator is appended after each line
                    // before the whole text is parsed as one JSON object.
                    builder.append(line).append(StringDecryptor.decrypt(new byte[]{}, 26));
                }

                // Invalid JSON or an exception from the parser is reported as mode 1 here rather
                // than reaching the outer catch.
                try {
                    JSONObject jsonObj = new JSONObject(builder.toString());
                    ParsedData data = parser.parseData(jsonObj);
                    if(listener != null) {
                        listener.onDataLoadSucceeded(data);
                    }
                }
                catch (Exception e) {
                    if(listener != null) {
                        listener.onDataLoadFailed(new LoadError(1));
                    }
                    LOG.e(StringDecoder2.decode(new byte[]{}, 243), StringDecoder2.decode(new byte[]{}, 249), e);
                }
            }
            else if(!(listener instanceof ResponseReader)) {
                // Reached for a non-200 status, or a missing parser, when the listener cannot take
                // the raw stream.
                if(listener != null) {
                    listener.onDataLoadFailed(new LoadError(2));
                }
            }
            else {
                in = urlConnection.getInputStream();
                // The finally block closes this stream after readResponse returns, so the reader
                // must finish with it before returning. For error status codes getInputStream
                // throws, which ends in the outer catch with mode 0.
                if(in == null) {
                    listener.onDataLoadFailed(new LoadError(2));
                }
                else {
                    ( ( ResponseReader ) listener).readResponse(in);
                }
            }
        }
        catch (Exception e) {
            // Any exception from parsing the URL, connecting, writing or reading ends here as mode
            // 0.
            if(listener != null) {
                listener.onDataLoadFailed(new LoadError(0));
            }
            LOG.e(StringDecryptor.decrypt(new byte[]{}, 66), StringDecryptor.decrypt(new byte[]{}, 232), e);
        }
        finally
        {
            // A failure to close the stream is reported with a null error, so listeners must
            // accept null; the connection is disconnected whenever one was opened.
            try {
                if(in != null) {
                    in.close();
                }
            }
            catch (IOException e) {
                LOG.e(StringDecryptor.decrypt(new byte[]{}, 64), StringDecryptor.decrypt(new byte[]{}, 236), e);
                if(listener != null) {
                    listener.onDataLoadFailed(null);
                }
            }
            if(urlConnection != null) {
                urlConnection.disconnect();
            }
        }
    }
}
