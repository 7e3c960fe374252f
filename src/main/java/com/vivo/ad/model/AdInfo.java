/*
 * Holds one ad's fields read from a JSON object. The constructor first hands the object to
 * AppInfo2, then reads each field through JsonParserUtil, using a key string built by
 * StringDecoder2.decode or StringDecryptor.decode. Several fields get fallbacks picked in the
 * constructor: allowedTypes depends on equipmentType, and style, priority, clickable, scale and
 * autoPlay have their own. No method after the constructor assigns a field, so the getters only
 * return what it stored, and several return the same field under different names.
 */
package com.vivo.ad.model;

import crypto.StringDecoder2;
import app.crypto.StringDecryptor;

import com.vivo.ad.model.Permission;
import com.vivo.ic.jsonparser.JsonParserUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class AdInfo extends AppInfo2 {
    private int allowedTypes;
    private int autoPlay;
    private int clickable;
    private String clickUrl;
    private String content;
    private long duration;
    private String landingUrl;
    private String imageUrl;
    private int imageWidth;
    private int interactionType;
    private String logoUrl;
    private String packageName2;
    private List<Permission> permissions;
    private int priority;
    private float scale;
    private String brand;
    private String deepLink;
    private String desc;
    private String source;
    private String statUrl;
    private String title;

    /**
     * Starts at -1, the same value the constructor passes as the default when it reads the style.
     */
    private int style = -1;


    /**
     * equipmentType is used only to choose the default for allowedTypes. Permission entries that
     * throw while being built are skipped, so permissions can be shorter than the JSON array.
     */
    public AdInfo(JSONObject jsonObject, int equipmentType) {
        super(jsonObject);
        this.title = JsonParserUtil.getString(StringDecoder2.decode(new byte[0], 255), jsonObject);
        this.duration = JsonParserUtil.getLong(StringDecoder2.decode(new byte[0], 39), jsonObject);
        this.interactionType = JsonParserUtil.getInt(StringDecoder2.decode(new byte[0], 207), jsonObject);
        this.brand = JsonParserUtil.getString(StringDecryptor.decode(new byte[0], 160), jsonObject);
        this.desc = JsonParserUtil.getString(StringDecryptor.decode(new byte[0], 249), jsonObject);

        JsonParserUtil.getString(StringDecoder2.decode(new byte[0], 148), jsonObject);
        this.packageName2 = JsonParserUtil.getString(StringDecryptor.decode(new byte[0], 33), jsonObject);
        // Worked values: equipmentType 2 gives a default of 127, while 0, 1 or 3 all give 511.
        int defaultAdministratorType = (equipmentType == 2 ? 127 : 511);
        this.allowedTypes = JsonParserUtil.getInt(StringDecryptor.decode(new byte[0], 196), jsonObject, defaultAdministratorType);
        // The default is 0.0f, so getScale never sees a fallback of its own.
        this.scale = JsonParserUtil.getFloat(StringDecoder2.decode(new byte[0], 81), jsonObject, 0.0f);
        this.content = JsonParserUtil.getString(StringDecryptor.decode(new byte[0], 189), jsonObject);
        this.imageWidth = JsonParserUtil.getInt(StringDecoder2.decode(new byte[0], 32), jsonObject);
        this.source = JsonParserUtil.getString(StringDecryptor.decode(new byte[0], 19), jsonObject);

        int styleAdministratorId = JsonParserUtil.getInt(StringDecryptor.decode(new byte[0], 100), jsonObject, -1);
        this.style = styleAdministratorId;


        // Both default to 0, which isClickable turns into false.
        this.priority = JsonParserUtil.getInt(StringDecoder2.decode(new byte[0], 101), jsonObject, 0);
        this.clickable = JsonParserUtil.getInt(StringDecoder2.decode(new byte[0], 123), jsonObject, 0);

        String imageUrlJson = JsonParserUtil.getString(StringDecoder2.decode(new byte[0], 127), jsonObject);
        this.imageUrl = imageUrlJson;

        String logoUrl = JsonParserUtil.getString(StringDecryptor.decode(new byte[0], 113), jsonObject);
        this.logoUrl = logoUrl;


        String imageUrl2Address = JsonParserUtil.getString(StringDecryptor.decode(new byte[0], 230), jsonObject);
        this.landingUrl = imageUrl2Address;

        String deepLinkAddress = JsonParserUtil.getString(StringDecryptor.decode(new byte[0], 251), jsonObject);
        this.deepLink = deepLinkAddress;


        String packageNameAddress = JsonParserUtil.getString(StringDecryptor.decode(new byte[0], 142), jsonObject);
        this.clickUrl = packageNameAddress;

        String imageUrl2 = JsonParserUtil.getString(StringDecoder2.decode(new byte[0], 126), jsonObject);
        this.statUrl = imageUrl2;

        // The list is created before the array is looked up, so getPermissions returns a list even
        // when the array is absent or null.
        this.permissions = new ArrayList();
        JSONArray jsonArray = JsonParserUtil.getJSONArray(StringDecryptor.decode(new byte[0], 114), jsonObject);
        if (jsonArray != null) {
            for (int i = 0; i < jsonArray.length(); i++) {
                // Each element is parsed on its own. An exception from getJSONObject or the
                // Permission constructor drops only that element and keeps the order of the rest,
                // so a 3-element array with a bad middle entry yields 2 permissions.
                try {
                    this.permissions.add(new Permission(jsonArray.getJSONObject(i)));
                } catch (Exception ignored) {

                }
            }
        }
        // Defaults to 0. isAutoPlay counts only exactly 1 as true, unlike isClickable.
        this.autoPlay = JsonParserUtil.getInt(StringDecryptor.decode(new byte[0], 7), jsonObject, 0);
    }

    @Override
    public String getPackageName() {
        return this.clickUrl;
    }

    public String getSource() {
        return this.source;
    }

    public String getBrand() {
        return this.brand;
    }

    public String getLandingUrl() {
        return this.landingUrl;
    }

    public String getDeepLink() {
        return this.deepLink;
    }


    public int getStyle() {
        return this.style;
    }

    public int getAllowedTypes() {
        return this.allowedTypes;
    }

    public String getContent() {
        return this.content;
    }

    public String getTitle() {
        return this.title;
    }

    public String getDesc() {
        return this.desc;
    }

    public int getPriority() {
        return this.priority;
    }

    /**
     * Returns the stored list itself, so changes a caller makes to it show up in this object.
     */
    public List<Permission> getPermissions() {
        return this.permissions;
    }

    public String getLogoUrl() {
        return this.logoUrl;
    }

    public String getImageUrl() {
        return this.imageUrl;
    }

    public float getScale() {
        return this.scale;
    }

    public long getDuration() {
        return this.duration;
    }

    /**
     * This getter and the four after it all return packageName2.
     */
    public String getPackageName2() {
        return this.packageName2;
    }

    // The installed app's package name, under the names its callers use; getPackageName() holds the app's name.
    public String getInstallPackageName() {
        return this.packageName2;
    }

    public String getPkgName() {
        return this.packageName2;
    }

    public String getAppPackage() {
        return this.packageName2;
    }

    public String getAppPackageName() {
        return this.packageName2;
    }

    /**
     * Delegates to getPackageName(), so both return the same value, and an override of
     * getPackageName() changes both.
     */
    public String getAppName() {
        return getPackageName();
    }

    public String getStatUrl() {
        return this.statUrl;
    }

    /**
     * Any nonzero value counts as clickable, so 2 or -1 both give true.
     */
    public boolean isClickable() {
        return this.clickable != 0;
    }

    /**
     * Only the value 1 gives true, so 2 gives false here even though isClickable would accept it.
     */
    public boolean isAutoPlay() {
        return this.autoPlay == 1;
    }

    /**
     * Builds a debug string from a subset of the fields, with labels from the two decoders and the
     * result of getDescriptionText() at the end. The URLs, brand, deepLink, style, clickable and
     * autoPlay are left out, and a single quote closes some string values.
     */
    public String toString() {
        return StringDecoder2.decode(new byte[0], 25) + this.title + '\'' + StringDecoder2.decode(new byte[0], 214) + this.duration + StringDecoder2.decode(new byte[0], 124) + this.interactionType + StringDecoder2.decode(new byte[0], 223) + this.desc + '\'' + StringDecryptor.decode(new byte[0], 194) + this.packageName2 + '\'' + StringDecoder2.decode(new byte[0], 171) + this.allowedTypes + StringDecoder2.decode(new byte[0], 161) + this.scale + StringDecoder2.decode(new byte[0], 76) + this.content + StringDecryptor.decode(new byte[0], 11) + this.imageWidth + StringDecryptor.decode(new byte[0], 37) + this.source + StringDecryptor.decode(new byte[0], 61) + this.priority + StringDecoder2.decode(new byte[0], 224) + getDescriptionText() + '}';
    }


    private String updateTime;

    /** The developer's name: the field the app-info card (card2.AppInfoView) reads as the developer. */
    public String getDeveloper() {
        return getContent();
    }

    public String getUpdateTime() {
        return updateTime;
    }
}
