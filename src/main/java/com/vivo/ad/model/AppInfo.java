/*
 * Holds an app's details read from one JSON object: name, package, version code, file size, target
 * and minimum SDK levels, permissions, privacy address, developer and a status code. Each value is
 * read once in the constructor under a key decoded by StringDecoder or StringDecryptor, and only
 * getters follow, so nothing changes after parsing. appStatus falls back to 0 when absent; the
 * other integers are read with no explicit default.
 */
package com.vivo.ad.model;

import app.crypto.StringDecoder;
import app.crypto.StringDecryptor;

import com.vivo.ic.jsonparser.JsonParserUtil;

import java.io.Serializable;

import org.json.JSONObject;

public class AppInfo implements Serializable {
    private String appName;
    private int appStatus;
    /**
     * Kept as an int, so it holds values up to 2,147,483,647.
     */
    private int fileSize;
    private String pkgName;
    private String permissions;
    private String privacyUrl;
    private int versionCode;
    private int minSdk;
    private String developer;

    private int targetSdk;

    public AppInfo(JSONObject json) {
        this.appName = JsonParserUtil.getString(StringDecryptor.decryptString(new byte[0], 118), json);
        this.pkgName = JsonParserUtil.getString(StringDecoder.decryptString(new byte[0], 55), json);
        this.versionCode = JsonParserUtil.getInt(StringDecoder.decryptString(new byte[0], 30), json);
        this.fileSize = JsonParserUtil.getInt(StringDecryptor.decryptString(new byte[0], 56), json);
        JsonParserUtil.getString(StringDecoder.decryptString(new byte[0], 255), json);
        this.targetSdk = JsonParserUtil.getInt(StringDecryptor.decryptString(new byte[0], 164), json);
        this.minSdk = JsonParserUtil.getInt(StringDecryptor.decryptString(new byte[0], 190), json);
        // Kept as one string, not split into a list.
        this.permissions = JsonParserUtil.getString(StringDecoder.decryptString(new byte[0], 15), json);
        this.privacyUrl = JsonParserUtil.getString(StringDecoder.decryptString(new byte[0], 26), json);
        this.developer = JsonParserUtil.getString(StringDecoder.decryptString(new byte[0], 239), json);
        this.appStatus = JsonParserUtil.getInt(StringDecryptor.decryptString(new byte[0], 228), json, 0);
    }

    public String getPrivacyUrl() {
        return privacyUrl;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public int getMinSdk() {
        return minSdk;
    }

    public String getDeveloper() {
        return developer;
    }

    public int getFileSize() {
        return fileSize;
    }

    public String getPermissions() {
        return permissions;
    }

    public int getAppStatus() {
        return appStatus;
    }

    public String getAppName() {
        return appName;
    }

    public String getPkgName() {
        return pkgName;
    }

    public int getTargetSdk() {
        return targetSdk;
    }

    private int minPlaySeconds;

    /** Seconds a video must play before its progress is reported; 0: not given. */
    public int getMinPlaySeconds() {
        return minPlaySeconds;
    }
}
