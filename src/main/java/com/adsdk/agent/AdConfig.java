/*
 * Holds ad configuration in one of two ways. The four-argument constructor stores key, name, url
 * and token directly. The String constructor instead parses a JSON object into up to ten
 * ConfigItem fields. It looks up four top-level groups by keys produced at run time by
 * decryptString calls, then reads named entries inside each group. Each entry found becomes a
 * ConfigItem holding two strings read with optString. A missing group or entry leaves its field
 * null, and an exception stops parsing but keeps the fields already assigned.
 */
package com.adsdk.agent;

import android.support.util.AI6ZPD;

import crypto.StringDecoder;
import app.crypto.StringDecryptor;

import org.json.JSONObject;

/**
 * The constructor sets only key, name, url and token. host, path and appId stay null and priority
 * stays 0 until set elsewhere.
 *
 * 配置类，从JSON字符串中按分组解析各配置项
 */
public class AdConfig {
    public String key;

    public String name;
    public String url;
    public String token;
    public String host;
    public String path;
    public int priority;
    public String appId;

    static {
        AI6ZPD.classes2Init0(98);
    }

    /**
     * Like the JSON constructor in reverse, this one leaves every ConfigItem field null.
     */
    public AdConfig(String key, String name, String url, String token) {
        this.key = key;
        this.name = name;
        this.url = url;
        this.token = token;
    }

    public native String getKey();
    public native String getName();
    public native void setValues(String url, String token, String name, int priority);

    /**
     * Only the JSON constructor assigns the ConfigItem fields, and each stays null when its group
     * or entry is absent. The name gives the group and the entry position within it; for example,
     * fourthGroupThird holds the third entry of the fourth group.
     */
    public ConfigItem firstGroupFirst;
    
    public ConfigItem secondGroupFirst;
    
    public ConfigItem fourthGroupFirst;
    
    public ConfigItem fourthGroupThird;
    
    public ConfigItem fourthGroupSecond;
    
    public ConfigItem firstGroupFourth;
    
    public ConfigItem firstGroupSecond;
    
    public ConfigItem firstGroupThird;
    
    public ConfigItem thirdGroupFirst;
    
    public ConfigItem thirdGroupSecond;
    
    /**
     * 构造函数，解析配置JSON字符串
     * 
     * @param config 配置JSON字符串
     */
    public AdConfig(String config) {
        // A malformed string makes new JSONObject throw before any field is set. An exception
        // later, in a key lookup for example, keeps whatever ConfigItem fields were already
        // assigned.
        try {
            JSONObject configObject = new JSONObject(config);
            
            // 取出各配置分组
            JSONObject firstGroup = configObject.optJSONObject(StringDecoder.decryptString(new byte[]{}, 197));
            
            // Groups are fetched with optJSONObject, which returns null instead of throwing when
            // the key is missing or its value is not an object.
            JSONObject secondGroup = configObject.optJSONObject(StringDecryptor.decryptString(new byte[]{}, 209));
            
            JSONObject thirdGroup = configObject.optJSONObject(StringDecryptor.decryptString(new byte[]{}, 242));
            
            JSONObject fourthGroup = configObject.optJSONObject(StringDecoder.decryptString(new byte[]{}, 28));
            
            // Up to four entries are read from the first group, and each becomes a ConfigItem only
            // when present. A group holding only the second entry sets firstGroupSecond and leaves
            // the other three null.
            if (firstGroup != null) {
                JSONObject firstEntry = firstGroup.optJSONObject(StringDecoder.decryptString(new byte[]{}, 176));
                JSONObject secondEntry = firstGroup.optJSONObject(StringDecryptor.decryptString(new byte[]{}, 108));
                JSONObject thirdEntry = firstGroup.optJSONObject(StringDecryptor.decryptString(new byte[]{}, 164));
                JSONObject fourthEntry = firstGroup.optJSONObject(StringDecoder.decryptString(new byte[]{}, 175));
                
                if (firstEntry != null) {
                    firstGroupFirst = new ConfigItem(firstEntry);
                }
                
                if (secondEntry != null) {
                    firstGroupSecond = new ConfigItem(secondEntry);
                }
                
                if (thirdEntry != null) {
                    firstGroupThird = new ConfigItem(thirdEntry);
                }
                
                if (fourthEntry != null) {
                    firstGroupFourth = new ConfigItem(fourthEntry);
                }
            }
            
            // The second group contributes a single entry.
            if (secondGroup != null) {
                JSONObject firstEntry = secondGroup.optJSONObject(StringDecryptor.decryptString(new byte[]{}, 37));
                
                if (firstEntry != null) {
                    secondGroupFirst = new ConfigItem(firstEntry);
                }
            }
            
            // The third group has two entries, each checked and assigned on its own, so one can be
            // present without the other.
            if (thirdGroup != null) {
                JSONObject firstEntry = thirdGroup.optJSONObject(StringDecoder.decryptString(new byte[]{}, 40));
                
                if (firstEntry != null) {
                    thirdGroupFirst = new ConfigItem(firstEntry);
                }
                
                JSONObject secondEntry = thirdGroup.optJSONObject(StringDecryptor.decryptString(new byte[]{}, 228));
                
                if (secondEntry != null) {
                    thirdGroupSecond = new ConfigItem(secondEntry);
                }
            }
            
            // The fourth group has three entries, stored in fourthGroupFirst, fourthGroupSecond
            // and fourthGroupThird in that order.
            if (fourthGroup != null) {
                JSONObject firstEntry = fourthGroup.optJSONObject(StringDecoder.decryptString(new byte[]{}, 46));
                
                if (firstEntry != null) {
                    fourthGroupFirst = new ConfigItem(firstEntry);
                }
                
                JSONObject secondEntry = fourthGroup.optJSONObject(StringDecoder.decryptString(new byte[]{}, 81));
                
                if (secondEntry != null) {
                    fourthGroupSecond = new ConfigItem(secondEntry);
                }
                
                JSONObject thirdEntry = fourthGroup.optJSONObject(StringDecoder.decryptString(new byte[]{}, 71));
                
                if (thirdEntry != null) {
                    fourthGroupThird = new ConfigItem(thirdEntry);
                }
            }
        }
        catch (Exception e) {
            // 解析异常时忽略，保持默认值
        }
    }
    
    /**
     * 配置项类，包含两个字符串值
     */
    public class ConfigItem {
        /**
         * Both values start as empty strings, so an item built from a null object holds two empty
         * strings rather than nulls.
         */
        public String firstValue = "";
        
        public String secondValue = "";
        
        /**
         * 构造函数
         * @param configObj 配置JSON对象
         */
        public ConfigItem(JSONObject configObj) {
            // The parsing constructor only ever passes non-null objects, so this check matters
            // only for other callers.
            if (configObj != null) {
                // optString returns an empty string for a missing key, so after this step neither
                // value is null.
                firstValue = configObj.optString(StringDecryptor.decryptString(new byte[]{}, 102));
                secondValue = configObj.optString(StringDecoder.decryptString(new byte[]{}, 107));
            }
        }
    }
}
