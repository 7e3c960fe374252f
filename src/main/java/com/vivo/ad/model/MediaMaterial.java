/*
 * The material for kinds 2 to 5. It adds a label, a repeat value and its own limit to the
 * AdMaterialBase fields, and the kind passed in only chooses the fallback label.
 */
package com.vivo.ad.model;

import crypto.StringDecoder;
import app.crypto.StringDecryptor;

import com.vivo.ic.jsonparser.JsonParserUtil;
import com.vivo.mobilead.util.JsonStringUtil;

import org.json.JSONObject;

public class MediaMaterial extends AdMaterialBase {
    private String label;

    private int repeat;

    private int limit;

    public MediaMaterial(JSONObject content, int kind) {
        super(content);
        // limit falls back to 0 and repeat falls back to 6 when their keys are missing.
        limit = JsonParserUtil.getInt(StringDecoder.decode(new byte[]{}, 178), content, 0);
        String defaultLabel = getDefaultLabel(kind);
        // The label chosen from the kind is only the fallback argument for
        // JsonStringUtil.getString, and setLabel can replace the result later.
        label = JsonStringUtil.getString(StringDecoder.decode(new byte[]{}, 12), content, defaultLabel);
        repeat = JsonParserUtil.getInt(StringDecoder.decode(new byte[]{}, 95), content, 6);
    }

    private String getDefaultLabel(int kind) {
        switch (kind) {
            case 2:
                return StringDecryptor.decode(new byte[]{}, 48);
            case 3:
            case 4:
                return StringDecoder.decode(new byte[]{}, 159);
            case 5:
                return StringDecryptor.decode(new byte[]{}, 244);
            default:
                return "";
        }
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getLabel() {
        return label;
    }

    public int getEffectiveLimit() {
        // Returns the smaller of this limit and the clamped base maximum: limit 5 with maxCount 2
        // gives 2, and the fallback limit 0 gives 0.
        return Math.min(limit, getMaxCount());
    }

    public int getRepeat() {
        return repeat;
    }
}
