/*
 * Base for converters that turn a list of BaseInfo subtypes into one delimited string and back.
 * Subclasses supply per-item toJson and fromJson, and the list methods here join or split the
 * items around them.
 */
package com.vivo.adloadsdk.manager.entity;

import crypto.StringDecoder;
import app.crypto.StringDecryptor;

import android.text.TextUtils;

import com.vivo.adloadsdk.AdLog;
import com.vivo.adloadsdk.loader.BaseInfo;

import java.util.ArrayList;
import java.util.List;

public abstract class EntityConverter<T extends BaseInfo> {
    public abstract String toJson(T t);
    /**
     * A null or empty list yields an empty string. Otherwise each item's text is followed by the
     * delimiter, so the result ends with a trailing delimiter.
     */
    public String toJsonList(List<T> t) {
        if (t == null || t.isEmpty()) {
            return "";
        }
        StringBuilder itemBuilder = new StringBuilder();
        for (T item : t) {
            String itemJson = toJson(item);
            itemBuilder.append(itemJson);
            itemBuilder.append(StringDecoder.decode(new byte[]{}, 16));
        }
        return itemBuilder.toString();
    }
    public abstract T fromJson(String jData);
    /**
     * Null or empty input returns null rather than an empty list. String.split treats its argument
     * as a regular expression and drops trailing empty strings. Items whose fromJson returns null
     * are left out, and each kept item is logged.
     */
    public List<T> fromJsonList(String items) {
        if (TextUtils.isEmpty(items)) {
            return null;
        }
        String[] itemArr = items.split(StringDecoder.decode(new byte[]{}, 193));
        if (itemArr == null || itemArr.length <= 0) {
            return null;
        }
        List<T> dataList = new ArrayList<>();
        for (int i = 0; i<itemArr.length; i++) {
            String it = itemArr[i];
            T res = fromJson(it);
            if (res != null) {
                dataList.add(res);
                AdLog.d(StringDecoder.decode(new byte[]{}, 94), StringDecryptor.decryptString(new byte[]{}, 180) + res.toString());
            }
        }
        return dataList;
    }

}
