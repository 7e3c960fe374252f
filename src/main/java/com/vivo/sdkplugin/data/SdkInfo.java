/*
 * Holds the descriptive string fields of an SDK or plugin entry and converts them to and from a
 * string map. toMap copies each non-empty field under its own key. fillFromMap sets a field only
 * when the map holds a non-empty value, so blank entries never clear what a target already holds.
 * Several getters return the same field under different names. getResolvedName and getDescription
 * first look the entry's registry key up in SdkRegistry. Tags pass through the map as one joined
 * string, built by joinList and split apart by splitList.
 */
package com.vivo.sdkplugin.data;

import crypto.StringDecoder;
import app.crypto.StringDecryptor;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

public class SdkInfo {
    protected String fallbackName;

    public String getFallbackName() {
        return this.fallbackName;
    }

    /**
     * Returns the same field as getFallbackName.
     */
    public String getNickname() {
        return this.fallbackName;
    }

    public void setFallbackName(String fallbackName) {
        this.fallbackName = fallbackName;
    }


    /**
     * Also returned by getOpenId and getUid, and used by SdkRegistry.register as the key that
     * records are filed under.
     */
    protected String title;

    public String getTitle() {
        return this.title;
    }

    public String getOpenId() {
        return this.title;
    }

    public String getUid() {
        return this.title;
    }


    protected String link;
    protected String appId;

    public String getLink() {
        return this.link;
    }

    /**
     * Returns link, the same value as getLink.
     */
    public String getAccessToken() {
        return this.link;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setTitle(String title) {
        this.title = title;
    }


    protected String imageUrl;

    public void setImageUrl(String url) {
        // Null or empty URLs are ignored, so a value once set cannot be cleared through this
        // setter.
        if (TextUtils.isEmpty(url)) return;
        imageUrl = url;
    }

    /**
     * Writes into the caller's map rather than a new one, adding only non-empty fields. Existing
     * entries under the same keys are replaced and nothing is removed. PluginInfo.buildMap calls
     * this after writing its own keys.
     */
    public void toMap(Map<String, String> map) {
        if (!TextUtils.isEmpty(title)) {
            map.put(StringDecryptor.decryptString(new byte[0], 68),
                    title);
        }
        if (!TextUtils.isEmpty(registryKey)) {
            map.put(StringDecoder.decode(new byte[0], 232),
                    registryKey);
        }
        if (!TextUtils.isEmpty(subtitle)) {
            map.put(StringDecryptor.decryptString(new byte[0], 184),
                    subtitle);
        }
        if (!TextUtils.isEmpty(summary)) {
            map.put(StringDecryptor.decryptString(new byte[0], 45), summary);

        }
        if (!TextUtils.isEmpty(fallbackName)) {
            map.put(
                    StringDecryptor.decryptString(new byte[0], 239),
                    fallbackName);
        }
        if (!TextUtils.isEmpty(imageUrl)) {
            map.put(StringDecryptor.decryptString(new byte[0], 131),
                    imageUrl);
        }
        if (!TextUtils.isEmpty(description)) {
            map.put(StringDecryptor.decryptString(new byte[0], 110),
                    description);
        }
        if (!TextUtils.isEmpty(version)) {
            map.put(StringDecryptor.decryptString(new byte[0], 235), version);
        }
        if (!TextUtils.isEmpty(appId)) {
            map.put(StringDecryptor.decryptString(new byte[0], 60), appId);
        }

        if (!TextUtils.isEmpty(label)) {
            map.put(StringDecoder.decode(new byte[0], 76), label);
        }

        if (!TextUtils.isEmpty(channel)) {
            map.put(StringDecryptor.decryptString(new byte[0], 70),
                    channel);
        }

        // joinList returns null for a null or empty list and an empty string when every tag is
        // empty; the check below skips both.
        String joinedTags = joinList(this.tags);

        if (!TextUtils.isEmpty(joinedTags)) {
            map.put(StringDecoder.decode(new byte[0], 28), joinedTags);
        }
        if (!TextUtils.isEmpty(link)) {
            map.put(StringDecoder.decode(new byte[0], 196), link);
        }
    }

    /**
     * Uses the fallback name of the registry entry found under registryKey when that entry exists
     * and its name is non-empty. In every other case, including an empty key, this object's own
     * fallbackName is returned.
     */
    public String getResolvedName() {
        if (!TextUtils.isEmpty(registryKey)) {
            SdkInfo info = SdkRegistry.getInstance().findInfo(registryKey);
            if (info != null) {
                String name = info.getFallbackName();
                if (!TextUtils.isEmpty(name)) return name;
            }
        }
        return fallbackName;
    }


    protected String subtitle;

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    protected String channel;

    public void setChannel(String channel) {
        this.channel = channel;
    }

    protected String description;

    /**
     * Unlike getResolvedName, a registry entry found under registryKey is used even when its
     * description is empty. The local description is returned only when the key is empty or no
     * entry is found.
     */
    public String getDescription() {
        if (!TextUtils.isEmpty(registryKey)) {
            SdkInfo info = SdkRegistry.getInstance().findInfo(registryKey);
            if (info != null) {
                return info.getDescription();
            }
        }
        return this.description;
    }

    /**
     * getToken and getAuthToken return description directly, without the registry lookup that
     * getDescription does.
     */
    public String getToken() {
        return this.description;
    }

    public String getAuthToken() {
        return this.description;
    }

    /**
     * When non-empty, this key is preferred by PluginInfo.getDisplayName and drives the registry
     * lookups in getResolvedName and getDescription.
     */
    protected String registryKey;

    public String getRegistryKey() {
        return this.registryKey;
    }

    protected ArrayList<String> tags;

    /**
     * Stores the given list itself, so changes the caller later makes to it show up in toMap.
     */
    public void setTags(ArrayList<String> tags) {
        this.tags = tags;
    }


    /**
     * A null or empty map leaves target untouched. Each value is applied through the target's
     * setters, and only when non-empty.
     */
    public static void fillFromMap(Map<String, String> map, SdkInfo target) {
        if (map == null || map.size() <= 0) return;
        String title = map.get(StringDecoder.decode(new byte[0], 226));
        if (!TextUtils.isEmpty(title)) target.setTitle(title);
        String registryKey = map.get(StringDecoder.decode(new byte[0], 114));
        if (!TextUtils.isEmpty(registryKey)) target.setRegistryKey(registryKey);
        String subtitle = map.get(StringDecryptor.decryptString(new byte[0], 37));
        if (!TextUtils.isEmpty(subtitle)) {
            target.setSubtitle(subtitle);
        }
        String summary = map.get(StringDecryptor.decryptString(new byte[0], 104));
        if (!TextUtils.isEmpty(summary)) target.setSummary(summary);
        String fallbackName = map.get(StringDecryptor.decryptString(new byte[0], 24));
        if (!TextUtils.isEmpty(fallbackName)) target.setFallbackName(fallbackName);

        String imageUrl = map.get(StringDecryptor.decryptString(new byte[0], 176));
        if (!TextUtils.isEmpty(imageUrl)) target.setImageUrl(imageUrl);
        String description = map.get(StringDecryptor.decryptString(new byte[0], 6));
        if (!TextUtils.isEmpty(description)) target.setDescription(description);
        String version = map.get(StringDecoder.decode(new byte[0], 235));
        if (!TextUtils.isEmpty(version)) target.setVersion(version);
        String appId = map.get(StringDecryptor.decryptString(new byte[0], 12));
        if (!TextUtils.isEmpty(appId)) target.setAppId(appId);

        String label = map.get(StringDecryptor.decryptString(new byte[0], 85));
        if (!TextUtils.isEmpty(label)) target.setLabel(label);
        String channel = map.get(StringDecryptor.decryptString(new byte[0], 217));
        if (!TextUtils.isEmpty(channel)) target.setChannel(channel);

        String tags = map.get(StringDecoder.decode(new byte[0], 169));
        if (!TextUtils.isEmpty(tags)) {
            // splitList can return an empty list, and the size check keeps such a list from
            // replacing existing tags.
            ArrayList<String> list = splitList(tags);
            if (list != null && list.size() > 0) target.setTags(list);
        }

        String link = map.get(StringDecryptor.decryptString(new byte[0], 250));
        if (!TextUtils.isEmpty(link)) target.setLink(link);
    }

    /**
     * Appends each non-empty tag followed by a decoded separator, so a non-empty result always
     * ends with that separator. Tags that are null or empty are dropped.
     */
    private static String joinList(ArrayList<String> list) {
        if ((list != null) && (list.size() > 0)) {
            StringBuilder builder = new StringBuilder();
            Iterator<String> iterator = list.iterator();
            while (true) {
                if (!iterator.hasNext()) {
                    return builder.toString();
                }
                String tag = iterator.next();
                if (!TextUtils.isEmpty(tag)) {
                    builder.append(tag);
                    builder.append(StringDecoder.decode(new byte[0], 20));
                }
            }
        }
        return null;
    }

    /**
     * String.split treats the decoded separator as a regular expression and drops trailing empty
     * strings. Other empty pieces are filtered out below, so non-empty input yields a list that is
     * never null but may be empty.
     */
    private static ArrayList<String> splitList(String value) {
        if (TextUtils.isEmpty(value)) {
            return null;
        }
        ArrayList list = new ArrayList();
        String[] parts = value.split(StringDecoder.decode(new byte[0], 161));
        if ((parts != null) && (parts.length > 0)) {
            for (String tag : parts) {
                if (!TextUtils.isEmpty(tag)) {
                    list.add(tag);
                }
            }
        }
        return list;
    }


    protected String version;

    public String getVersionName() {
        return this.version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setRegistryKey(String registryKey) {
        this.registryKey = registryKey;
    }

    protected String label;

    public String getAppLabel() {
        return this.label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    protected String summary;

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
