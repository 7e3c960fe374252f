/*
 * Sends an HTTP request whose parameters get shared fields added, then pass through NativeManager
 * before the URL is used, and turns the response body into a result through a ResponseParser.
 * getUrl does that parameter step once, the first time it is called, and stores the URL.
 * parseResponse reads the body, decodes it with the charset given in the headers, runs it through
 * UrlUtils.decode and builds a JSONObject. Each decoding or parsing failure is logged and raised
 * as an HttpException with a numeric code.
 */
package com.vivo.mobilead.net;

import crypto.StringDecoder;
import app.crypto.StringDecryptor;

import android.text.TextUtils;

import com.vivo.mobilead.manager.ReportManager;
import com.vivo.mobilead.manager.GalbeTecHelper;
import com.vivo.mobilead.nnative.NativeManager;
import com.vivo.mobilead.parser.ResponseParser;
import com.vivo.mobilead.util.VADLog;
import com.vivo.mobilead.util.VOpenLog;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class EntityRequest extends BaseRequest {
    private String decodedText;
    protected HashMap<String, String> params;
    private String cachedUrl;
    /**
     * Turns the response JSON into the result object; when it is null, parseResponse returns null.
     */
    private ResponseParser parser;

    public EntityRequest(int method, String url, HashMap<String, String> params, ResponseListener listener, ResponseParser parser) {
        super(method, url, listener);
        this.decodedText = StringDecryptor.decryptString(new byte[]{}, 167);
        this.params = params;
        this.parser = parser;
        setUseParams(true);
        // A null map is replaced with an empty one so that addCommonParams and later NativeManager
        // calls always get a map to fill.
        if (this.params == null) {
            this.params = new HashMap<>();
        }

        RequestHelper.addCommonParams(this.params);
    }

    /**
     * Uses method 2 with no URL or listener; params and parser stay null here, so parseResponse
     * returns null.
     */
    public EntityRequest() {
        super(2, null, null);
        this.decodedText = StringDecryptor.decryptString(new byte[]{}, 173);
    }

    @Override
    public Object parseResponse(ResponseReader reader) throws HttpException {
        String response = "";
        byte[] data = new byte[0];

        // A read failure is only printed, so data stays an empty array and the later steps work on
        // an empty body.
        try {
            data = UrlUtils.readBytes(reader.content);
        } catch (IOException ioException) {
            ioException.printStackTrace();
        }

        try {
            // The charset comes from the response headers, and the second argument is used when
            // the headers give none.
            response = new String(data, UrlUtils.parseCharset(reader.headers, StringDecryptor.decryptString(new byte[]{}, 151)));
        } catch (UnsupportedEncodingException encodingException) {
            VADLog.e(StringDecryptor.decryptString(new byte[]{}, 37), StringDecryptor.decryptString(new byte[]{}, 152), encodingException);
            throw new HttpException(402121, StringDecryptor.decryptString(new byte[]{}, 126));
        }

        JSONObject responseObj = null;

        // JSON syntax errors map to code 402120; any other failure while decoding or building the
        // object maps to 402121.
        try {
            String decoded = UrlUtils.decode(response);
            responseObj = new JSONObject(decoded);
        } catch (JSONException jsonException) {
            VADLog.e(StringDecoder.decryptString(new byte[]{}, 42), StringDecoder.decryptString(new byte[]{}, 81), jsonException);
            throw new HttpException(402120, StringDecryptor.decryptString(new byte[]{}, 70));
        } catch (Exception exception) {
            VADLog.e(StringDecoder.decryptString(new byte[]{}, 194), StringDecoder.decryptString(new byte[]{}, 71), exception);
            throw new HttpException(402121, StringDecoder.decryptString(new byte[]{}, 125));
        }

        try {
            // Checked exceptions thrown by the parser are logged and turned into code 402121.
            return this.parser != null ? this.parser.parse(responseObj) : null;
        } catch (UnsupportedEncodingException encodingException) {
            VADLog.e(StringDecryptor.decryptString(new byte[]{}, 37), StringDecryptor.decryptString(new byte[]{}, 152), encodingException);
            throw new HttpException(402121, StringDecryptor.decryptString(new byte[]{}, 126));
        } catch (JSONException jsonException) {
            VADLog.e(StringDecryptor.decryptString(new byte[]{}, 37), StringDecryptor.decryptString(new byte[]{}, 152), jsonException);
            throw new HttpException(402121, StringDecryptor.decryptString(new byte[]{}, 126));
        }
    }

    @Override
    public Map<String, String> getParams() {
        return this.params;
    }

    @Override
    public String getUrl() {
        // Once a non-empty URL is cached, later calls return it at once, so the params are
        // rewritten by NativeManager and setParamsValid is called only on the first build.
        if (!TextUtils.isEmpty(this.cachedUrl)) {
            return this.cachedUrl;
        } else {
            String url = super.getUrl();
            boolean state = true;
            // For method 1 the rewritten params are passed to buildUrl along with the URL; only
            // the other branch catches failures.
            if (this.getMethod() == 1) {
                this.params = NativeManager.getInstance().getParams(GalbeTecHelper.from().getContext(), this.params, url);
                this.cachedUrl = RequestHelper.buildUrl(url, this.params);
            } else {
                // For other methods the URL is used as it is, and the rewritten params are what
                // getParams returns.
                this.cachedUrl = url;

                try {
                    this.params = NativeManager.getInstance().getParams(GalbeTecHelper.from().getContext(), this.params, this.cachedUrl);
                } catch (Throwable throwable) {
                    String firstValue = "";
                    String secondValue = "";
                    String thirdValue = "";
                    if (this.params != null) {
                        firstValue = this.params.get(StringDecryptor.decryptString(new byte[]{}, 70));
                        secondValue = this.params.get(StringDecoder.decryptString(new byte[]{}, 35));
                        thirdValue = this.params.get(StringDecoder.decryptString(new byte[]{}, 87));
                    }

                    ReportManager.getInstance().reportError(throwable, true, firstValue, secondValue, thirdValue);
                    String message = StringDecryptor.decryptString(new byte[]{}, 12) + throwable.getMessage();
                    VOpenLog.w(StringDecryptor.decryptString(new byte[]{}, 209), message);
                    state = false;
                }
            }

            this.setParamsValid(state);
            return this.cachedUrl;
        }
    }
}
