/*
 * Builds an ad slot from one JSON object. It keeps the raw JSON text, reads string and number
 * fields, collects a size list, sorts ad items into a splash and a banner slot by priority, and
 * groups video entries by an integer key. The adType value selects which of the two URL and
 * backup-URL pairs getUrl and getBackupUrl return. When an AdConfig2 is passed, its open-app flag
 * is set as the touch style on each parsed ad item and video. The enabled, visible and state
 * values can change after parsing.
 */
package com.vivo.ad.model;

import app.crypto.StringDecoderA;
import app.crypto.StringDecryptor;

import android.text.TextUtils;

import com.vivo.ic.jsonparser.JsonParserUtil;
import com.vivo.mobilead.util.JsonArrayUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class AdSlot implements Serializable {
    /**
     * Defaults to 1, so getUrl and getBackupUrl return the primary pair until setAdType is called;
     * any value other than 1 or 2 makes them return "".
     */
    private int adType = 1;
    private String appPackage;
    private AdItem bannerAd;
    private boolean enabled = false;
    private ArrayList<String> eventIds;
    /**
     * Stays null, as does eventIds, when the group array is missing or empty, because the
     * constructor returns before creating them; callers must check for null.
     */
    private LinkedHashMap<Integer, LinkedList<VideoAdInfo>> groups;
    private String json;
    private String posId = "";
    private String primaryBackupUrl;
    private String primaryUrl;
    /**
     * Null when the JSON has no size array.
     */
    private List<Integer> sizes;
    private AdItem splashAd;
    private int state;
    private String sourceTag;
    private String title;
    private int timeoutSeconds;
    private long timestamp;
    private boolean visible = true;

    public AdSlot(JSONObject jsonObject, AdConfig2 adConfig) {
        // The object is serialised first, so a null jsonObject throws before any field is read.
        this.json = jsonObject.toString();
        this.appPackage = JsonParserUtil.getString(StringDecoderA.decrypt(new byte[]{}, 235), jsonObject);
        this.title = JsonParserUtil.getString(StringDecryptor.decrypt(new byte[]{}, 254), jsonObject);
        this.primaryUrl = JsonParserUtil.getString(StringDecryptor.decrypt(new byte[]{}, 76), jsonObject);
        this.secondaryUrl = JsonParserUtil.getString(StringDecoderA.decrypt(new byte[]{}, 9), jsonObject);
        // Falls back to 0L when the key is missing; state falls back to 0 below.
        this.timestamp = JsonParserUtil.getLong(StringDecoderA.decrypt(new byte[]{}, 98), jsonObject, 0L);
        this.secondaryBackupUrl = JsonParserUtil.getString(StringDecoderA.decrypt(new byte[]{}, 78), jsonObject);
        this.primaryBackupUrl = JsonParserUtil.getString(StringDecoderA.decrypt(new byte[]{}, 180), jsonObject);
        this.posId = JsonParserUtil.getString(StringDecoderA.decrypt(new byte[]{}, 221), jsonObject);
        this.state = JsonParserUtil.getInt(StringDecoderA.decrypt(new byte[]{}, 38), jsonObject, 0);
        this.sourceTag = JsonParserUtil.getString(StringDecryptor.decrypt(new byte[]{}, 125), jsonObject);
        // Falls back to 5 when the key is missing.
        this.timeoutSeconds = JsonParserUtil.getInt(StringDecoderA.decrypt(new byte[]{}, 188), jsonObject, 5);
        JSONArray sizeArray = JsonParserUtil.getJSONArray(StringDecoderA.decrypt(new byte[]{}, 88), jsonObject);
        if (sizeArray != null) {
            this.sizes = JsonArrayUtil.toIntList(sizeArray);
        }
        JSONArray adArray = JsonParserUtil.getJSONArray(StringDecoderA.decrypt(new byte[]{}, 72), jsonObject);
        if (adArray != null && adArray.length() > 0) {
            for (int i = 0; i < adArray.length(); i++) {
                JSONObject adJson = adArray.optJSONObject(i);
                if (adJson != null) {
                    AdItem adItem = new AdItem(adJson);
                    // Priorities 0 and 1 go to splashAd and 2 to bannerAd. A later item of the
                    // same kind overwrites an earlier one, so with priorities [1, 0, 2] splashAd
                    // ends up as the second item and bannerAd as the third. An item with any other
                    // priority is stored in neither field.
                    if (adItem.getPriority() == 0 || adItem.getPriority() == 1) {
                        this.splashAd = adItem;
                    } else if (adItem.getPriority() == 2) {
                        this.bannerAd = adItem;
                    } else {
                        adItem.getPriority();
                    }
                    // The touch style is set on the object already stored, so the stored reference
                    // sees it too.
                    if (adConfig != null) {
                        adItem.setTouchStyle(adConfig.getOpenAppFlag());
                    }
                }
            }
        }
        JSONArray groupArray = JsonParserUtil.getJSONArray(StringDecoderA.decrypt(new byte[]{}, 163), jsonObject);
        if (groupArray == null || groupArray.length() <= 0) {
            return;
        }
        this.groups = new LinkedHashMap<>();
        this.eventIds = new ArrayList<>();
        for (int i2 = 0; i2 < groupArray.length(); i2++) {
            JSONObject groupJson = groupArray.optJSONObject(i2);
            // The key of each group object becomes its map key.
            int groupKey = JsonParserUtil.getInt(StringDecoderA.decrypt(new byte[]{}, 28), groupJson);
            JSONArray videoArray = JsonParserUtil.getJSONArray(StringDecryptor.decrypt(new byte[]{}, 204), groupJson);
            LinkedList<VideoAdInfo> videos = new LinkedList<>();
            if (videoArray != null) {
                for (int i4 = 0; i4 < videoArray.length(); i4++) {
                    VideoAdInfo videoAdInfo = new VideoAdInfo(videoArray.optJSONObject(i4));
                    String id = videoAdInfo.getTitle();
                    // Titles of playable videos from all groups are collected in order, and
                    // duplicates are kept.
                    if (videoAdInfo.isPlayable()) {
                        this.eventIds.add(id);
                    }
                    videos.add(videoAdInfo);
                    if (adConfig != null) {
                        videoAdInfo.setTouchStyle(adConfig.getOpenAppFlag());
                    }
                }
                // A group with no video array is not added. A repeated key replaces the earlier
                // list but keeps that key's first position, because re-inserting into a
                // LinkedHashMap does not change its order.
                this.groups.put(Integer.valueOf(groupKey), videos);
            }
        }
    }

    /**
     * Sets state to 1 and always returns 1.
     */
    public int activate() {
        this.state = 1;
        return 1;
    }

    public int getAdType() {
        return this.adType;
    }

    public String getAppPackage() {
        return this.appPackage;
    }

    public AdItem getBannerAd() {
        return this.bannerAd;
    }

    public String getBackupUrl() {
        int type = this.adType;
        // Type 1 gives primaryBackupUrl, type 2 gives secondaryBackupUrl, and anything else gives
        // "".
        return type == 1 ? this.primaryBackupUrl : type == 2 ? this.secondaryBackupUrl : "";
    }

    public ArrayList<String> getEventIds() {
        return this.eventIds;
    }

    public LinkedHashMap<Integer, LinkedList<VideoAdInfo>> getGroups() {
        return this.groups;
    }

    /**
     * The JSON text as received; later setters do not change it.
     */
    public String getJson() {
        return this.json;
    }

    public String getPosId() {
        return this.posId;
    }

    public String getPrimaryUrl() {
        return this.primaryUrl;
    }

    public String getSecondaryUrl() {
        return this.secondaryUrl;
    }

    public List<Integer> getSizes() {
        return this.sizes;
    }

    public AdItem getSplashAd() {
        return this.splashAd;
    }

    public String getSourceTag() {
        return this.sourceTag;
    }

    public String getTitle() {
        return this.title;
    }

    public int getTimeoutSeconds() {
        return this.timeoutSeconds;
    }

    public long getTimestamp() {
        return this.timestamp;
    }

    public boolean isEnabled() {
        return this.enabled;
    }

    public boolean isVisible() {
        return this.visible;
    }

    public void setAdType(int adType) {
        this.adType = adType;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    private String secondaryUrl;
    private String secondaryBackupUrl;

    public String getUrl() {
        int type = this.adType;
        // Type 1 gives primaryUrl, type 2 gives secondaryUrl, and anything else gives "".
        return type == 1 ? this.primaryUrl : type == 2 ? this.secondaryUrl : "";
    }

    /** The template files of both channels, to fetch ahead. */
    public List<String> getResourceUrls() {
        // A new list is built on each call and does not depend on adType, so it holds at most two
        // entries, primary first.
        List<String> urls = new ArrayList<>();
        // TextUtils.isEmpty is true for both null and "", so neither is added.
        if (!TextUtils.isEmpty(primaryUrl)) {
            urls.add(primaryUrl);
        }
        if (!TextUtils.isEmpty(secondaryUrl)) {
            urls.add(secondaryUrl);
        }
        return urls;
    }

    /** The template's dynamic rendering config; the parsed answer carries none (null). */
    private String dynamicConfig;

    public String getDynamicConfig() {
        return dynamicConfig;
    }
}
