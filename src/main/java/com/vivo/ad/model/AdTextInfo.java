/*
 * Reads four strings, a title, a description, an icon URL and a link, from one JSON object using
 * JsonParserUtil.getString with no fallback argument.
 */
package com.vivo.ad.model;

import crypto.StringDecoder;
import app.crypto.StringDecryptor;

import com.vivo.ic.jsonparser.JsonParserUtil;

import java.io.Serializable;

import org.json.JSONObject;

public class AdTextInfo implements Serializable {
    private String title;
    private String description;
    private String iconUrl;
    private String link;

    /**
     * Values are read once here and never change afterwards, because the class has no setters.
     */
    public AdTextInfo(JSONObject content) {
        title = JsonParserUtil.getString(StringDecryptor.decode(new byte[]{}, 41), content);
        description = JsonParserUtil.getString(StringDecoder.decode(new byte[]{}, 32), content);
        iconUrl = JsonParserUtil.getString(StringDecoder.decode(new byte[]{}, 192), content);
        link = JsonParserUtil.getString(StringDecoder.decode(new byte[]{}, 219), content);
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getLink() {
        return link;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }
}
