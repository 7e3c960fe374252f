/*
 * Converts between a map of string pairs and an encoded query string. encodeParams URL-encodes
 * each non-empty key and value, joins the pairs in the map's iteration order with separator
 * strings, then URL-encodes the whole joined text again. decodeParams takes the part of a body
 * after a split marker, scans it into ordered key/value pairs, and returns null when a pair is
 * rejected or parsing fails.
 */
package com.vivo.secboxsdk.util;

import crypto.StringDecoder;
import app.crypto.StringDecryptor;

import android.text.TextUtils;

import com.vivo.secboxsdk.SecBoxCipherException;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Scanner;

public final class QueryCodec {
    public static String encodeParams(Map<String, String> params) throws UnsupportedEncodingException {
        // Keys are copied into a list so the index can identify the last entry; order follows the
        // map's own iteration.
        List<String> keys = new ArrayList<>(params.keySet());
        StringBuilder kv = new StringBuilder();
        for (int i = 0; i < keys.size(); i++) {
            String key = keys.get(i);
            String value = params.get(key);
            // Null or empty keys and values skip encoding; a null one is appended by StringBuilder
            // as the text null.
            if (!TextUtils.isEmpty(key)) {
                key = URLEncoder.encode(key, StringDecoder.decryptString(new byte[0], 59));
            }
            if (!TextUtils.isEmpty(value)) {
                value = URLEncoder.encode(value, StringDecryptor.decryptString(new byte[0], 232));
            }
            int last = keys.size() - 1;
            kv.append(key);
            // Only the last pair omits the trailing separator, so nothing dangles at the end; with
            // a single entry only this branch runs.
            if (i == last) {
                kv.append(StringDecoder.decryptString(new byte[0], 149));
                kv.append(value);
            } else {
                kv.append(StringDecryptor.decryptString(new byte[0], 48));
                kv.append(value);
                kv.append(StringDecoder.decryptString(new byte[0], 34));
            }
        }
        // The joined text is encoded a second time, so percent signs from the first pass become
        // %25 and a reader must undo both layers.
        return URLEncoder.encode(kv.toString(), StringDecoder.decryptString(new byte[0], 157));
    }

    public static Map<String, String> decodeParams(String body) {
        Map<String, String> params = new LinkedHashMap<>();
        // A null or empty body gives an empty map, not null.
        if (TextUtils.isEmpty(body)) {
            return params;
        }
        String query = null;
        if (body.contains(StringDecoder.decryptString(new byte[0], 3))) {
            // The limit of 2 splits at the first match only; a body without the marker leaves
            // query null and the method returns an empty map.
            String[] pair = body.split(StringDecoder.decryptString(new byte[0], 250), 2);
            if (pair != null && 2 == pair.length) {
                query = pair[1];
            }
        }
        if (!TextUtils.isEmpty(query)) {
            Scanner scanner = null;
            try {
                scanner = new Scanner(query);
                scanner.useDelimiter(StringDecoder.decryptString(new byte[0], 188));
                while (scanner.hasNext()) {
                    // Splitting at the first separator only lets a value contain further
                    // separators; a token with no separator gets an empty-string value.
                    String[] keyValue = scanner.next().split(StringDecryptor.decryptString(new byte[0], 56), 2);
                    if (keyValue.length > 2) {
                        throw new SecBoxCipherException(StringDecryptor.decryptString(new byte[0], 81), -1000);
                    }
                    String k = keyValue[0];
                    String v = keyValue.length == 1 ? "" : keyValue[1];
                    // A repeated key rejects the whole body: the exception is caught below and the
                    // method returns null.
                    if (params.containsKey(k)) {
                        throw new SecBoxCipherException(StringDecryptor.decryptString(new byte[0], 75), -1000);
                    }
                    params.put(k, v);
                }
            } catch (Exception e) {
                SecLog.logError(StringDecoder.decryptString(new byte[0], 152), new StringBuilder(StringDecryptor.decryptString(new byte[0], 104)).append(e.getMessage()).toString());
                // Any failure discards pairs collected so far, unlike the empty map returned when
                // there is no query.
                params = null;
            } finally {
                if (scanner != null) {
                    scanner.close();
                }
            }
        }
        return params;
    }
}
