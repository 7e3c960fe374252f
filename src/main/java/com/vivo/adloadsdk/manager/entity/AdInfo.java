/*
 * Holds the descriptor of one loadable item: a numeric type, level and count, an id list, a host,
 * url and tag, and an optional LoadConfig, plus runtime fields for the app name, container
 * activity infos, meta groups, title, cache key, load time, visibility, readiness, priority and
 * state. An instance is built either through the field-by-field constructor or by calling fromJson
 * on a default instance, which overwrites the parsed fields in place. getFileName derives a name
 * from url, and getFilePath hands the whole object to FileDirectoryHelper to resolve a directory.
 * Every field is public, so callers may also set them directly, and no method here synchronizes
 * access.
 */
package com.vivo.adloadsdk.manager.entity;

import crypto.StringDecoder;
import app.crypto.StringDecryptor;

import android.content.Context;
import android.text.TextUtils;

import com.vivo.adloadsdk.AdLog;
import com.vivo.adloadsdk.JsonUtils;
import com.vivo.adloadsdk.file.FileDirectoryHelper;
import com.vivo.adloadsdk.loader.ContainerActivityInfo;
import com.vivo.adloadsdk.loader.MetaInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class AdInfo {

    public int type;
    public int level;
    public int count;
    public List<Integer> ids;
    public String host;
    public String url;
    public String tag;
    public LoadConfig config;

    public String appName;
    public List<ContainerActivityInfo> subItems;
    public List<MetaInfo> groups;
    public String title;
    public String cacheKey;
    public long loadTime;
    /**
     * visible starts true while ready starts false, so a fresh instance reports isVisible true and
     * isEnabled false until setReady(true) is called.
     */
    public boolean visible = true;
    public boolean ready;
    public int priority;
    public int state;

    public AdInfo() {

    }

    public boolean isVisible() {
        return visible;
    }

    /**
     * isEnabled and isReady both read the same ready flag.
     */
    public boolean isEnabled() {
        return ready;
    }

    /**
     * Leaves config, appName, subItems, groups, title, cacheKey and loadTime at their defaults,
     * and keeps the ids reference exactly as passed.
     */
    public AdInfo(int type, int count, List<Integer> ids, String host, String url, String tag, int level) {
        this.type = type;
        this.count = count;
        this.ids = ids;
        this.host = host;
        this.url = url;
        this.tag = tag;
        this.level = level;
    }

    /**
     * Gives a result only when url is non-empty and ends with the suffix checked here; it keeps
     * the last separator itself and always drops exactly four trailing characters, whatever the
     * suffix length is.
     */
    public String getFileName() {
        String site = null;
        if (!TextUtils.isEmpty(url) && url.endsWith(StringDecryptor.decryptString(new byte[]{}, 34))) {
            int start = url.lastIndexOf(StringDecoder.decode(new byte[]{}, 2));
            // A separator that is missing (-1) or sits at index 0 fails this test, which leaves
            // site null and makes the result an empty string.
            if (start > 0) {
                // For a 20-character url whose last separator is at index 10, end is 16, so site
                // holds characters 10 through 15.
                int end = url.length() - 4;
                site = url.substring(start, end);
            }
        }
        return TextUtils.isEmpty(site) ? "" : site;
    }

    /**
     * If any step throws, including on malformed JSON, the exception is logged. Fields assigned
     * before the failure keep their new values and the rest keep their old ones.
     */
    public void fromJson(String jObject) {
        try {
            JSONObject object = new JSONObject(jObject);
            type = JsonUtils.getInt(StringDecoder.decode(new byte[]{}, 4), object, 0);
            count = JsonUtils.getInt(StringDecoder.decode(new byte[]{}, 103), object, 0);
            url = JsonUtils.getString(StringDecryptor.decryptString(new byte[]{}, 160), object);
            tag = JsonUtils.getString(StringDecryptor.decryptString(new byte[]{}, 111), object);
            JSONArray jsonArray = JsonUtils.getJsonArray(StringDecryptor.decryptString(new byte[]{}, 43), object);
            // ids and config are replaced only when their lookups return non-null; otherwise the
            // values already in the object are kept.
            if (jsonArray != null) {
                ids = new ArrayList<>();
                for (int i = 0; i < jsonArray.length(); i++) {
                    // optInt turns a non-numeric element into 0 instead of throwing.
                    ids.add(jsonArray.optInt(i));
                }
            }
            JSONObject conf = JsonUtils.getJsonObject(StringDecryptor.decryptString(new byte[]{}, 211), object);
            if (conf != null) {
                config = new LoadConfig(conf);
            }
            level = JsonUtils.getInt(StringDecryptor.decryptString(new byte[]{}, 196), object, 0);
            host = JsonUtils.getString(StringDecryptor.decryptString(new byte[]{}, 217), object);
            // This lookup passes the current loadTime as its last argument, where the int lookups
            // above pass 0.
            loadTime = JsonUtils.getLong(StringDecoder.decode(new byte[]{}, 11), object, loadTime);
        } catch (Exception e) {
            AdLog.e(StringDecryptor.decryptString(new byte[]{}, 46), StringDecoder.decode(new byte[]{}, 130), e);
        }
    }

    @Override
    public String toString() {
        // Includes type, cacheKey, appName, url, visible, tag, subItems, groups and ready. Level,
        // count, ids, host, config, title, loadTime, priority and state are left out.
        return StringDecoder.decode(new byte[]{}, 255) + type +
                StringDecoder.decode(new byte[]{}, 178) + cacheKey + '\'' +
                StringDecoder.decode(new byte[]{}, 86) + appName + '\'' +
                StringDecoder.decode(new byte[]{}, 76) + url + '\'' +
                StringDecoder.decode(new byte[]{}, 1) + visible +
                StringDecryptor.decryptString(new byte[]{}, 45) + tag + '\'' +
                StringDecoder.decode(new byte[]{}, 40) + subItems +
                StringDecoder.decode(new byte[]{}, 30) + groups +
                StringDecoder.decode(new byte[]{}, 107) + ready +
                '}';
    }

    public String getAppName() {
        return appName;
    }

    public void setReady(boolean ready) {
        this.ready = ready;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getCacheKey() {
        return cacheKey;
    }

    public void setCacheKey(String cacheKey) {
        this.cacheKey = cacheKey;
    }

    public int getCount() {
        return count;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public long getLoadTime() {
        return loadTime;
    }

    public boolean isReady() {
        return ready;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public List<Integer> getIds() { return ids; }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getTag() {
        return tag;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    /**
     * Passes the whole object, so the directory may depend on any of its fields that the helper
     * reads.
     */
    public String getFilePath(Context context) {
        return FileDirectoryHelper.getPluginDirectory(context, this);
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getState() {
        return state;
    }
}
