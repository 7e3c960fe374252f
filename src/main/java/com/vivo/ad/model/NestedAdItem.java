/*
 * Builds a tree of name, label and value strings from JSON by recursing into a child array, so
 * each child is itself a NestedAdItem. The code field is never read from JSON and is set only
 * through setCode. Setters let callers edit any node's fields or replace its children after
 * parsing.
 */
package com.vivo.ad.model;

import app.crypto.StringDecoder;
import app.crypto.StringDecryptor;

import com.vivo.ic.jsonparser.JsonParserUtil;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class NestedAdItem implements Serializable {
    private ArrayList<NestedAdItem> children;
    private String code;
    private String label;
    private String name;
    private String value;

    public NestedAdItem() {
    }

    public NestedAdItem(JSONObject json) {
        this.name = JsonParserUtil.getString(StringDecryptor.decryptString(new byte[0], 197), json);
        this.label = JsonParserUtil.getString(StringDecoder.decryptString(new byte[0], 34), json);
        this.value = JsonParserUtil.getString(StringDecoder.decryptString(new byte[0], 50), json);
        // children stays null, not an empty list, when the array is missing or empty, so callers
        // must null-check getChildren.
        JSONArray jsonArray = JsonParserUtil.getJSONArray(StringDecryptor.decryptString(new byte[0], 64), json);
        if (jsonArray != null && jsonArray.length() > 0) {
            this.children = new ArrayList<>();
            for (int i = 0; i < jsonArray.length(); i++) {
                // Entries that are not JSON objects are skipped, so a non-empty array of such
                // entries yields an empty, non-null list.
                JSONObject item = jsonArray.optJSONObject(i);
                if (item != null) {
                    this.children.add(new NestedAdItem(item));
                }
            }
        }
    }

    public ArrayList<NestedAdItem> getChildren() {
        return this.children;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public void setChildren(ArrayList<NestedAdItem> children) {
        this.children = children;
    }

    public String getValue() {
        return this.value;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getCode() {
        return this.code;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return this.name;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getLabel() {
        return this.label;
    }
}
