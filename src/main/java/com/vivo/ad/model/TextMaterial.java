/*
 * The text material for kind 1. It holds a limit plus a title, subtitle, body, button text and
 * image URL, on top of the AdMaterialBase fields that super parses first.
 */
package com.vivo.ad.model;

import crypto.StringDecoder;
import app.crypto.StringDecryptor;

import com.vivo.ic.jsonparser.JsonParserUtil;
import com.vivo.mobilead.util.JsonStringUtil;

import org.json.JSONObject;

public class TextMaterial extends AdMaterialBase {

    //最大展示次数
    private int limit;
    private String titleText;//标题
    private String subtitle;//子标题
    private String body;//正文
    private String buttonText;//按钮文案
    private String imageUrl;//图片URL

    public TextMaterial(JSONObject content) {
        super(content);
        // A missing limit falls back to 0, which makes getEffectiveLimit return 0 unless maxCount
        // is also involved.
        limit = JsonParserUtil.getInt(StringDecryptor.decode(new byte[]{}, 20), content, 0);
        // Each text field passes a decoded string as the fallback argument to
        // JsonStringUtil.getString.
        titleText = JsonStringUtil.getString(StringDecryptor.decode(new byte[]{}, 8), content, StringDecryptor.decode(new byte[]{}, 158));
        subtitle = JsonStringUtil.getString(StringDecryptor.decode(new byte[]{}, 16), content, StringDecryptor.decode(new byte[]{}, 109));
        body = JsonStringUtil.getString(StringDecoder.decode(new byte[]{}, 156), content, StringDecryptor.decode(new byte[]{}, 234));
        buttonText = JsonStringUtil.getString(StringDecoder.decode(new byte[]{}, 177), content, StringDecoder.decode(new byte[]{}, 128));
        imageUrl = JsonStringUtil.getString(StringDecryptor.decode(new byte[]{}, 100), content, StringDecoder.decode(new byte[]{}, 253));
    }

    public String getBody() {
        return body;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getButtonText() {
        return buttonText;
    }

    public String getTitleText() {
        return titleText;
    }

    public int getEffectiveLimit() {
        // getMaxCount is never negative, so limit 3 with maxCount 5 gives 3, and maxCount -1 gives
        // 0 for any limit of 0 or more.
        return Math.min(limit, getMaxCount());
    }
}
