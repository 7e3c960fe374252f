/*
 * Builds a display form of a string by keeping only some of its characters and joining decoded
 * filler strings in place of the rest. The layout is picked by the first StringValidator check the
 * value passes.
 */
package com.vivo.sdkplugin.data;

import crypto.StringDecoder;
import app.crypto.StringDecryptor;

import android.text.TextUtils;

import com.vivo.sdkplugin.data.check.StringValidator;

/**
 * Masks values for display, keeping only a few leading and trailing characters.
 */
public class NumberMasker {
    public static String maskNumber(String value) {
        // Null or empty input returns an empty string, and too-short values come back unchanged.
        String result = value;
        if (TextUtils.isEmpty(value)) return "";
        if (StringValidator.isValidFormat(value)) {
            String[] parts = value.split(StringDecryptor.decryptString(new byte[0], 12));
            int length = parts[0].length();
            // Keeps min(4, length - 3) leading characters and the last character of the first
            // part, then appends the second part. A first part of length 10 keeps 4 leading
            // characters, length 5 keeps 2, and length 3 or less is returned as given.
            result = length > 3
                    ? parts[0].substring(0, length - 3 > 4 ? 4 : length - 3) + StringDecryptor.decryptString(new byte[0], 108) + parts[0].substring(parts[0].length() - 1) + StringDecryptor.decryptString(new byte[0], 178) + parts[1]
                    : result;
        } else if (StringValidator.isValidToken(value)) {
            // Keeps the first three characters and everything from index 7, replacing indexes 3 to
            // 6.
            result = value.substring(0, 3) + StringDecoder.decode(new byte[0], 156) + value.substring(7);
        } else {
            int length = value.length();
            // Uses the same leading rule on the whole value. Length 3 keeps the first and last
            // characters, length 2 keeps only the first, and length 1 is unchanged.
            result = length > 3
                    ? value.substring(0, length - 3 > 4 ? 4 : length - 3) + StringDecryptor.decryptString(new byte[0], 202) + value.substring(value.length() - 1)
                    : (length == 3
                    ? value.substring(0, 1) + StringDecoder.decode(new byte[0], 32) + value.substring(value.length() - 1)
                    : (length == 2 ? value.substring(0, 1) + StringDecoder.decode(new byte[0], 192) : result));
        }
        return result;
    }
}
