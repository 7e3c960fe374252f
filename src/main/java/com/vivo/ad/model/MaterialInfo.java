/*
 * Wraps an optional image part (AdConfig4) and an optional video part (AdConfig3) read from a JSON
 * object.
 */
package com.vivo.ad.model;

import app.crypto.StringDecryptor;

import com.vivo.ic.jsonparser.JsonParserUtil;

import java.io.Serializable;

import org.json.JSONObject;

public class MaterialInfo implements Serializable {
    private AdConfig4 imageInfo;
    private AdConfig3 videoInfo;

    /**
     * Each part is built only when its sub-object is present, so either getter may return null and
     * callers must check before use.
     */
    public MaterialInfo(JSONObject json) {
        JSONObject object = JsonParserUtil.getObject(StringDecryptor.decryptString(new byte[0], 77), json);
        if (object != null) {
            this.imageInfo = new AdConfig4(object);
        }
        JSONObject object2 = JsonParserUtil.getObject(StringDecryptor.decryptString(new byte[0], 239), json);
        if (object2 != null) {
            this.videoInfo = new AdConfig3(object2);
        }
    }

    public AdConfig4 getImageInfo() {
        return this.imageInfo;
    }

    public AdConfig3 getVideoInfo() {
        return this.videoInfo;
    }
}
