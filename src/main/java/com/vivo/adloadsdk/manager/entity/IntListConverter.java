/*
 * Serializes a list of integers to JSON array text; if building the array throws, it logs the
 * error and returns null.
 */
package com.vivo.adloadsdk.manager.entity;

import app.crypto.StringDecryptor;

import com.vivo.adloadsdk.AdLog;

import java.util.Collections;
import java.util.List;

import org.json.JSONArray;

public class IntListConverter {
    public String toJson(List<Integer> list) {
        try {
            return new JSONArray(list).toString();
        } catch (Exception e) {
            AdLog.d(StringDecryptor.decryptString(new byte[]{}, 204), StringDecryptor.decryptString(new byte[]{}, 68), e);
        }
        return null;
    }

    public List<Integer> parseIntList(String str) {
        return Collections.emptyList();
    }
}
