/*
 * Holds app package details parsed from JSON: file size, package and version names, download URL,
 * version code and a description that may contain HTML. All values are read once in the
 * constructor, getDescriptionText turns the HTML into plain text, and toString joins all six
 * fields.
 */
package com.vivo.ad.model;

import crypto.StringDecoder;
import app.crypto.StringDecryptor;

import android.text.Html;
import android.text.TextUtils;

import com.vivo.ic.jsonparser.JsonParserUtil;

import java.io.Serializable;

import org.json.JSONObject;

public class AppInfo2 implements Serializable {
    private long fileSize;
    private String packageName;
    private String versionName;
    private String downloadUrl;
    private int versionCode;
    private String description;

    public AppInfo2(JSONObject content) {
        // getLong and getInt are called without a fallback, so missing keys take whatever default
        // JsonParserUtil applies.
        fileSize = JsonParserUtil.getLong(StringDecryptor.decode(new byte[]{}, 124), content);
        packageName = JsonParserUtil.getString(StringDecoder.decode(new byte[]{}, 218), content);
        versionName = JsonParserUtil.getString(StringDecoder.decode(new byte[]{}, 116), content);
        downloadUrl = JsonParserUtil.getString(StringDecoder.decode(new byte[]{}, 206), content);
        versionCode = JsonParserUtil.getInt(StringDecoder.decode(new byte[]{}, 185), content);
        description = JsonParserUtil.getString(StringDecoder.decode(new byte[]{}, 214), content);
    }

    public String getVersionName() {
        return versionName;
    }

    public String getDescriptionText() {
        // TextUtils.isEmpty is true for both null and "", so a missing description yields an empty
        // string rather than null.
        if (!TextUtils.isEmpty(description)) {
            // Html.fromHtml parses the markup and toString drops the spans, so "<b>New</b>
            // features" becomes "New features".
            return Html.fromHtml(description).toString();
        }
        return "";
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public long getFileSize() {
        return fileSize;
    }

    public String getPackageName() {
        return packageName;
    }

    @Override
    public String toString() {
        // Each field is placed after a decoded separator string, string fields are followed by a
        // quote character, and the result ends with a closing brace.
        return StringDecryptor.decode(new byte[]{}, 103) + fileSize
                + StringDecryptor.decode(new byte[]{}, 110) + packageName + '\''
                + StringDecryptor.decode(new byte[]{}, 238) + versionName + '\'' + StringDecryptor.decode(new byte[]{}, 147) +
                downloadUrl + '\'' + StringDecryptor.decode(new byte[]{}, 181) + versionCode + StringDecryptor.decode(new byte[]{}, 102) + description + '}';
    }
}
