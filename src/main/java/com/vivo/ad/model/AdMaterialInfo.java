/*
 * Carries one ad material read from a JSON object: its app name, brief, icon address, package
 * name, and lists of image and click addresses. Each value is read by a key string from one of the
 * two decoders. The getters return the stored values, and getIconUrls wraps the single icon
 * address in a list so callers can handle it like the other address lists.
 */
package com.vivo.ad.model;

import crypto.StringDecoder2;
import app.crypto.StringDecryptor;

import com.vivo.ic.jsonparser.JsonParserUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class AdMaterialInfo implements Serializable {

    private String appName;
    private String brief;
    private String iconUrl;
    private String packageName;
    /**
     * The constructor overwrites both empty lists, so callers get whatever
     * JsonParserUtil.getStringArray returned, not these initial lists.
     */
    private List<String> imageUrls = new ArrayList<>();
    private List<String> clickUrls = new ArrayList<>();

    public AdMaterialInfo(JSONObject jsonObject) {
        this.appName = JsonParserUtil.getString(StringDecoder2.decode(new byte[0], 191), jsonObject);
        this.brief = JsonParserUtil.getString(StringDecoder2.decode(new byte[0], 149), jsonObject);
        this.iconUrl = JsonParserUtil.getString(StringDecryptor.decode(new byte[0], 142), jsonObject);
        this.packageName = JsonParserUtil.getString(StringDecryptor.decode(new byte[0], 34), jsonObject);
        this.imageUrls = JsonParserUtil.getStringArray(StringDecoder2.decode(new byte[0], 208), jsonObject);
        this.clickUrls = JsonParserUtil.getStringArray(StringDecoder2.decode(new byte[0], 153), jsonObject);
    }

    public String getPackageName() {
        return this.packageName;
    }

    /**
     * Returns the stored list itself, so a caller's changes to it affect this object.
     */
    public List<String> getClickUrls() {
        return this.clickUrls;
    }

    public List<String> getImageUrls() {
        return this.imageUrls;
    }

    public String getIconUrl() {
        return this.iconUrl;
    }

    public String getBrief() {
        return this.brief;
    }

    public String getAppName() {
        return this.appName;
    }

    public String toString() {
        return StringDecoder2.decode(new byte[0], 53) + this.appName + '\'' + StringDecryptor.decode(new byte[0], 129) + this.brief + '\'' + StringDecoder2.decode(new byte[0], 215) + this.iconUrl + '\'' + StringDecryptor.decode(new byte[0], 83) + this.packageName + '\'' + '}';
    }

    private String size;

    /** The icon address as a list (empty when there is none). */
    public List<String> getIconUrls() {
        // Builds a new list on each call, so adding to it never changes iconUrl. A null or "" icon
        // gives [], and any other value gives a one-element list.
        List<String> urls = new ArrayList<>();
        if (iconUrl != null && !iconUrl.isEmpty()) {
            urls.add(iconUrl);
        }
        return urls;
    }

    /** The material's size as the server gives it ("width*height"), null when not given. */
    public String getSize() {
        return size;
    }
}
