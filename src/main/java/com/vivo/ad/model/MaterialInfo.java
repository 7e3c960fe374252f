package com.vivo.ad.model;

import app.crypto.StringDecryptor;

import com.vivo.ic.jsonparser.JsonParserUtil;

import java.io.Serializable;

import org.json.JSONObject;

public class MaterialInfo implements Serializable {
    private ImageInfo imageInfo;
    private VideoInfo videoInfo;

    public MaterialInfo(JSONObject json) {
        JSONObject object = JsonParserUtil.getObject(StringDecryptor.decryptString(new byte[0], 77), json);
        if (object != null) {
            this.imageInfo = new ImageInfo(object);
        }
        JSONObject object2 = JsonParserUtil.getObject(StringDecryptor.decryptString(new byte[0], 239), json);
        if (object2 != null) {
            this.videoInfo = new VideoInfo(object2);
        }
    }

    public ImageInfo getImageInfo() {
        return this.imageInfo;
    }

    public VideoInfo getVideoInfo() {
        return this.videoInfo;
    }
}
