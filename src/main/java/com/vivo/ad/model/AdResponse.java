/*
 * Parses a response into one PositionMatcher header and a list of ClickAreaConfig items, one for
 * each non-null object in a JSON array.
 */
package com.vivo.ad.model;

import crypto.StringDecoder;
import app.crypto.StringDecryptor;

import com.vivo.ic.jsonparser.JsonParserUtil;
import com.vivo.mobilead.util.VOpenLog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class AdResponse implements Serializable {

    private PositionMatcher header;
    /**
     * Initialized here so that getItems never returns null, even when the array is missing or
     * parsing fails.
     */
    private List<ClickAreaConfig> items = new ArrayList<ClickAreaConfig>();

    public AdResponse(JSONObject content) {
        // The header is parsed outside the try block, so a failure here escapes the constructor;
        // array failures below are only logged.
        JSONObject headerObject = JsonParserUtil.getObject(StringDecryptor.decode(new byte[]{}, 8), content);
        header = new PositionMatcher(headerObject);
        try {
            JSONArray jsonArray = JsonParserUtil.getJSONArray(StringDecoder.decode(new byte[]{-1, -106, -27, -114, -36, -71, -38, -82, -35}, 141), content);
            if (jsonArray != null && jsonArray.length() > 0) {
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    if (jsonObject != null) {
                        items.add(new ClickAreaConfig(jsonObject));
                    }
                }
            }
        } catch (Throwable e) {
            String errorTip = StringDecryptor.decode(new byte[]{}, 144) + e.getMessage();
            VOpenLog.e(StringDecoder.decode(new byte[]{}, 147), errorTip);
        }
    }

    public PositionMatcher getHeader() {
        return header;
    }

    public List<ClickAreaConfig> getItems() {
        // Returns the internal list itself, so changes made by callers affect this response.
        return items;
    }
}
