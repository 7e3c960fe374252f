/*
 * Turns an ad-list server response into a List of AdConfig objects, or throws HttpException with
 * the mapped error code and message. It extends ResponseParser, whose parse() rejects a null
 * response before calling parseBody. The type and version given to the constructor only matter in
 * one error branch.
 */
package com.vivo.mobilead.parser;

import app.crypto.StringDecoderA;
import app.crypto.StringDecryptor;

import com.vivo.ad.model.AdConfig;
import com.vivo.ic.jsonparser.JsonParserUtil;
import com.vivo.mobilead.net.HttpException;
import com.vivo.mobilead.unified.base.error.ErrorCodes;
import com.vivo.mobilead.unified.exitFloat.UnifiedVivoExitFloadAdManager;
import com.vivo.mobilead.util.VADLog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AdListParser extends ResponseParser {

    /**
     * Ad type and version from the constructor. They are read only in the error branch, to decide
     * whether to clear the shared has-ad flag.
     */
    private int adType;
    private int adVersion;

    public AdListParser(int type, int adVersion) {
        adType = type;
        this.adVersion = adVersion;
    }

    @Override
    public Object parseBody(JSONObject response) throws JSONException {
        try {
            if (response != null) {
                // The status code and message are read and logged first. Only code 1 counts as
                // success.
                int code = JsonParserUtil.getInt(StringDecoderA.decode(new byte[]{}, 242), response);
                String msg = JsonParserUtil.getString(StringDecoderA.decode(new byte[]{}, 142), response);
                String log = StringDecryptor.decode(new byte[]{}, 56) + code
                        + StringDecryptor.decode(new byte[]{}, 70) + msg;
                VADLog.d(StringDecryptor.decode(new byte[]{}, 188), log);
                if (code == 1) {

                    JSONArray adArr = JsonParserUtil.getJSONArray(StringDecryptor.decode(new byte[]{}, 189), response);

                    List list = new ArrayList<AdConfig>();
                    // A success response without the array skips the return and falls through to
                    // the 402121 exception below.
                    if (adArr != null) {
                        for (int i = 0; i < adArr.length(); i++) {
                            AdConfig config = new AdConfig(adArr.getJSONObject(i));
                            list.add(config);
                        }

                        return list;
                    }
                } else {

                    // For this one error code, and only when the type is 5 and the version is 43,
                    // the manager returned by from() gets setHasAd(false) before the exception is
                    // thrown.
                    if (code == 20240401 && adType == 5 && adVersion == 43) {
                        UnifiedVivoExitFloadAdManager.from().setHasAd(false);
                    }
                    throw new HttpException(ErrorCodes.parseAdCode(code), ErrorCodes.getMessageOrDefault(code, msg));
                }
            }
            throw new HttpException(402121, StringDecoderA.decode(new byte[]{}, 243));
        } catch (Throwable throwable) {
            // Checked exceptions such as HttpException and JSONException leave unwrapped, so
            // callers catch the original type.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows a checked exception without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable is thrown as is. The
        // RuntimeException return type only lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
