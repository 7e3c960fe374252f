/*
 * Holds one ad item read from a JSON object: a title, an integer type code, up to three ViewLayout
 * materials, a TouchConfig, an interval and a priority. Static predicates sort type codes into
 * overlapping sets (special, interaction, app, link, video). Instance predicates apply those sets,
 * or further ones such as download, deep-link, web and card, to the item's own type. isRenderable
 * combines the type with the title and the materials to decide whether everything that type needs
 * was supplied. Setters can replace the type and materials after parsing, and predicates that read
 * the type see such changes.
 */
package com.vivo.ad.model;

import app.crypto.StringDecoder;
import app.crypto.StringDecryptor;

import android.text.TextUtils;

import com.vivo.ic.jsonparser.JsonParserUtil;

import java.io.Serializable;

import org.json.JSONObject;

public class AdItem implements Serializable {
    private ViewLayout mainMaterial;
    private int interval;
    private int priority;
    private ViewLayout secondMaterial;
    private ViewLayout thirdMaterial;
    private TouchConfig touchConfig;
    private String title;
    /**
     * -1 means no type: it is in none of the type sets, so isSupportedType and isRenderable both
     * return false until a real code is parsed or set.
     */
    private int type = -1;

    public AdItem() {
    }

    /**
     * Each key comes from StringDecoder or StringDecryptor. A material or touch sub-object is
     * built only when present, so a missing part leaves its field null and later checks must
     * handle that. Type falls back to -1 and priority to 1 when absent.
     */
    public AdItem(JSONObject json) {
        this.title = JsonParserUtil.getString(StringDecoder.decryptString(new byte[0], 125), json);
        this.type = JsonParserUtil.getInt(StringDecryptor.decryptString(new byte[0], 57), json, -1);
        JSONObject object = JsonParserUtil.getObject(StringDecoder.decryptString(new byte[0], 206), json);
        if (object != null) {
            this.mainMaterial = new ViewLayout(object);
        }
        JSONObject object2 = JsonParserUtil.getObject(StringDecoder.decryptString(new byte[0], 106), json);
        if (object2 != null) {
            this.secondMaterial = new ViewLayout(object2);
        }
        JSONObject object3 = JsonParserUtil.getObject(StringDecryptor.decryptString(new byte[0], 140), json);
        if (object3 != null) {
            this.thirdMaterial = new ViewLayout(object3);
        }
        JSONObject object4 = JsonParserUtil.getObject(StringDecryptor.decryptString(new byte[0], 1), json);
        if (object4 != null) {
            this.touchConfig = new TouchConfig(object4);
        }
        this.interval = JsonParserUtil.getInt(StringDecoder.decryptString(new byte[0], 195), json);
        this.priority = JsonParserUtil.getInt(StringDecoder.decryptString(new byte[0], 241), json, 1);
    }

    /**
     * Special means 0, 4, 7 or 9, or any interaction type (12, 13, 14, 18, 19, 20, 21); type 5,
     * the video type, is not included.
     */
    public static boolean isSpecialType(int i) {
        if (i == 0 || i == 4 || i == 7 || i == 9) {
            return true;
        }
        return isInteractType(i);
    }

    public static boolean isVideoType(int i) {
        return i == 5;
    }

    public static boolean isInteractType(int i) {
        if (i == 13 || i == 18 || i == 12 || i == 14 || i == 21 || i == 19 || i == 20) {
            return true;
        }
        return false;
    }

    public static boolean isAppType(int i) {
        if (i == 3 || i == 4 || i == 7 || i == 15 || i == 16 || i == 17 || i == 18 || i == 19 || i == 20 || i == 21) {
            return true;
        }
        return false;
    }

    public static boolean isLinkType(int i) {
        if (i == 1 || i == 2 || i == 9 || i == 13 || i == 12 || i == 20 || i == 19 || i == 16 || i == 15) {
            return true;
        }
        return false;
    }

    public void setTouchConfig(TouchConfig touchConfig) {
        this.touchConfig = touchConfig;
    }

    public void setMainMaterial(ViewLayout viewLayout) {
        this.mainMaterial = viewLayout;
    }

    /**
     * Example: type 9 is supported although it is not an interaction type, while types 5 and 11
     * are not.
     */
    public boolean isSupportedType() {
        return isSpecialType(this.type);
    }

    public ViewLayout getMainMaterial() {
        return this.mainMaterial;
    }

    public void setSecondMaterial(ViewLayout viewLayout) {
        this.secondMaterial = viewLayout;
    }

    public ViewLayout getSecondMaterial() {
        return this.secondMaterial;
    }

    public void setThirdMaterial(ViewLayout viewLayout) {
        this.thirdMaterial = viewLayout;
    }

    /**
     * Ignores this item's type and tests the argument. The set equals the link set minus 9, and
     * each of its codes is exactly one of a download type (2, 13, 16, 20) or a deep-link type (1,
     * 12, 15, 19).
     */
    public boolean isFullScreenType(int i) {
        if (i == 1 || i == 2 || i == 13 || i == 12 || i == 20 || i == 19 || i == 16 || i == 15) {
            return true;
        }
        return false;
    }

    public int getInterval() {
        return this.interval;
    }

    public int getPriority() {
        return this.priority;
    }

    public ViewLayout getThirdMaterial() {
        return this.thirdMaterial;
    }

    public TouchConfig getTouchConfig() {
        return this.touchConfig;
    }

    /**
     * Changes only an existing TouchConfig; if the JSON had no touch object and setTouchConfig was
     * never called, the style is dropped.
     */
    public void setTouchStyle(int i) {
        TouchConfig touchConfig = this.touchConfig;
        if (touchConfig != null) {
            touchConfig.setMode(i);
        }
    }

    public int getType() {
        return this.type;
    }

    public void setType(int i) {
        this.type = i;
    }

    public String getTitle() {
        return this.title;
    }

    public boolean isDownloadType() {
        int i = this.type;
        return i == 2 || i == 20 || i == 16 || i == 13;
    }

    public boolean isDeepLinkType() {
        int i = this.type;
        return i == 1 || i == 19 || i == 15 || i == 12;
    }

    public boolean isWebType() {
        int i = this.type;
        return i == 1 || i == 2 || i == 9 || i == 11 || i == 3 || i == 7;
    }

    public boolean isVideoAd() {
        return isVideoType(this.type);
    }

    public boolean isInteractAd() {
        return isInteractType(this.type);
    }

    public boolean isAppAd() {
        return isAppType(this.type);
    }

    /**
     * Accepts a third material whose width and height are both positive or both exactly -1.
     * Example: 300 by 250 passes and -1 by -1 passes, while 300 by -1, 0 by 0 and a null third
     * material fail.
     */
    public boolean hasValidSize() {
        ViewLayout third = this.thirdMaterial;
        return third != null && ((third.getWidth() > 0.0f && this.thirdMaterial.getHeight() > 0.0f) || (this.thirdMaterial.getWidth() == -1.0f && this.thirdMaterial.getHeight() == -1.0f));
    }

    public boolean isLinkAd() {
        return isLinkType(this.type);
    }

    public boolean isDirectDownload() {
        return this.type == 11;
    }

    // Checks that the materials required by the ad type are present.
    public boolean isRenderable() {
        // An empty or null title makes any type unrenderable, so this check runs before the type
        // cases.
        if (TextUtils.isEmpty(this.title)) {
            return false;
        }
        boolean flag = true;
        switch (this.type) {
            case 12:
            case 13:
            case 14:
            case 19:
            case 20:
            // Interaction types 12, 13, 14, 19, 20 and 21 need complete main and second materials
            // plus a valid third-material size; any missing piece returns false.
            case 21: {
                ViewLayout main = this.mainMaterial;
                if (main == null || !main.hasFullLayout()) {
                    flag = false;
                } else {
                    ViewLayout second = this.secondMaterial;
                    if (!(second == null || !second.hasFullLayout() || !hasValidSize())) {
                        return true;
                    }
                }
                return false;
            }
            case 15:
            case 16:
            // Types 15, 16 and 17 need no second material, only a complete main one and a valid
            // third-material size.
            case 17: {
                ViewLayout main = this.mainMaterial;
                return main != null && main.hasFullLayout() && hasValidSize();
            }
            // Type 18 needs both materials complete but, unlike the other interaction types, no
            // third-material size.
            case 18: {
                ViewLayout main = this.mainMaterial;
                if (main == null || !main.hasFullLayout()) {
                    flag = false;
                } else {
                    ViewLayout second = this.secondMaterial;
                    if (second == null || !second.hasFullLayout()) {
                        flag = false;
                    }
                }
                return flag;
            }
        }
        // Types not handled by the switch are sorted here. Types 1, 2 and 6 need a complete main
        // material and a valid size, and types 3, 5 and 9 need only a complete main material.
        // Types 0, 4 and 7 fall through to the two-material check below.
        int i = this.type;
        if (i != 0 && i != 4 && i != 7) {
            if (i != 1 && i != 2) {
                if (i != 3 && i != 5) {
                    if (i == 6) {
                        ViewLayout main = this.mainMaterial;
                        return main != null && main.hasFullLayout() && hasValidSize();
                    } else if (i == 9) {
                        ViewLayout main = this.mainMaterial;
                        return main != null && main.hasFullLayout();
                    }
                    // Any other code, such as 8, 11 or the unset -1, is not renderable.
                    return false;
                } else {
                    ViewLayout main = this.mainMaterial;
                    return main != null && main.hasFullLayout();
                }
            } else {
                ViewLayout main = this.mainMaterial;
                return main != null && main.hasFullLayout() && hasValidSize();
            }
        }
        ViewLayout main = this.mainMaterial;
        if (main == null || !main.hasFullLayout()) {
            flag = false;
        } else {
            ViewLayout second = this.secondMaterial;
            if (second == null || !second.hasFullLayout()) {
                flag = false;
            }
        }
        return flag;
    }

    public boolean isCardType() {
        int i = this.type;
        return i == 6 || i == 14 || i == 21 || i == 17;
    }

    /** The material's file address: the item's title, as AdConfig and AdViewBuilder read it. */
    public String getUrl() {
        return getTitle();
    }

    /** Whether the material's file is fetched ahead: when it has an address. */
    public boolean needCache() {
        return !TextUtils.isEmpty(getUrl());
    }
}
