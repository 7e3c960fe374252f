/*
 * Holds the settings that TextMaterial and MediaMaterial parse first through super(content):
 * display type, a maximum count, click action, autoplay and duration. Each has a fallback for a
 * missing key, and the boolean getters turn the integer codes into flags.
 */
package com.vivo.ad.model;

import crypto.StringDecoder;
import app.crypto.StringDecryptor;

import com.vivo.ic.jsonparser.JsonParserUtil;

import java.io.Serializable;

import org.json.JSONObject;

public class AdMaterialBase implements Serializable {
    protected int displayType;//展示方式

    protected int maxCount;//最大展示或者点击次数

    protected int clickAction;//卡片点击行为

    protected int autoPlay;

    //视频播放时长
    protected int duration;

    public AdMaterialBase(JSONObject content) {
        displayType = JsonParserUtil.getInt(StringDecoder.decode(new byte[]{}, 2), content, 0);
        // maxCount and clickAction fall back to 2 and the other fields to 0, so a missing click
        // key makes isClickAction true.
        maxCount = JsonParserUtil.getInt(StringDecryptor.decode(new byte[]{}, 195), content, 2);
        clickAction =JsonParserUtil.getInt(StringDecryptor.decode(new byte[]{}, 202), content, 2) ;
        autoPlay =JsonParserUtil.getInt(StringDecryptor.decode(new byte[]{}, 15), content, 0) ;
        duration = JsonParserUtil.getInt(StringDecryptor.decode(new byte[]{}, 220), content, 0);
    }

    public int getDuration() {
        return duration;
    }

    public int getMaxCount() {
        // Negative counts are clamped to 0: -3 gives 0, while 4 stays 4.
        return Math.max(maxCount, 0);
    }

    public int getDisplayType() {
        return displayType;
    }

    public boolean isClickAction() {
        return clickAction == 2;
    }

    public boolean isAutoPlay() {
        return autoPlay == 1;
    }

    public boolean isSupportedDisplay() {
        // The fallback 0 counts as unsupported; only codes 1 and 2 pass.
        return displayType == 1 || displayType == 2;
    }
}
