/*
 * Maps integer error codes to message strings kept in a static SparseArray that is filled on first
 * lookup. It also builds prefixed codes by putting a decoded prefix string in front of a number
 * and parsing the result as an int. getMessage falls back to a fixed decoded text for unknown
 * codes, and getMessageOrDefault falls back to the caller's text. Each parse method returns the
 * original number whenever the joined text is not a valid int.
 */
package com.vivo.mobilead.unified.base.error;

import crypto.StringDecoder2;
import app.crypto.StringDecryptor;

import android.text.TextUtils;
import android.util.SparseArray;

public class ErrorCodes {

    public static String getMessage(int code) {
        // The table is filled on first lookup, detected by its being empty. A second fill would
        // only rewrite the same nine keys.
        if (messages.size() == 0) {
            initMessages();
        }
        String msg = messages.get(code);
        // SparseArray.get gives null for an absent key, so unknown codes and codes mapped to an
        // empty string both get the fallback text.
        if (TextUtils.isEmpty(msg)) {
            return StringDecoder2.decode(new byte[]{}, 134);
        }
        return msg;
    }

    public static String getMessageOrDefault(int code, String defaultMessage) {
        if (messages.size() == 0) {
            initMessages();
        }
        String msg = messages.get(code);
        if (TextUtils.isEmpty(msg)) {
            return defaultMessage;
        }
        return msg;
    }

    private static void initMessages() {
        messages.put(2, StringDecoder2.decode(new byte[]{}, 212));
        messages.put(4, StringDecoder2.decode(new byte[]{}, 46));
        messages.put(5, StringDecoder2.decode(new byte[]{}, 175));
        messages.put(20001, StringDecryptor.decode(new byte[]{}, 77));
        messages.put(20002, StringDecryptor.decode(new byte[]{}, 34));
        messages.put(20006, StringDecoder2.decode(new byte[]{}, 83));
        messages.put(20005, StringDecryptor.decode(new byte[]{}, 38));
        messages.put(20007, StringDecoder2.decode(new byte[]{}, 137));
        messages.put(20003, StringDecoder2.decode(new byte[]{}, 226));
    }

    /**
     * Keyed by error code. It is declared after the methods, but as a static initializer it is set
     * before any static method can run.
     */
    private static SparseArray<String> messages = new SparseArray<>();

    /**
     * 为错误码加上前缀
     */
    public static int parseNetCode(int num) {
        try {
            // The number becomes the trailing digits of a longer decimal string. If the combined
            // text is not a valid int, for example because it exceeds 2147483647, parseInt throws
            // and the plain number is returned unchanged.
            return Integer.parseInt(StringDecryptor.decode(new byte[]{}, 159) + num);
        } catch (Exception e) {
            return num;
        }
    }

    /**
     * 为错误码加上前缀
     */
    public static int parseAdCode(int num) {
        try {
            // Same scheme as parseNetCode with a different prefix; any parse failure returns num
            // as given.
            return Integer.parseInt(StringDecoder2.decode(new byte[]{}, 131) + num);
        } catch (Exception e) {
            return num;
        }
    }

    /**
     * 为错误码加上前缀
     */
    public static int parseVideoCode(int num) {
        try {
            return Integer.parseInt(StringDecoder2.decode(new byte[]{}, 202) + num);
        } catch (Exception e) {
            return num;
        }
    }

    /**
     * 为错误码加上前缀
     */
    public static int parseSdkCode(int num) {
        try {
            return Integer.parseInt(StringDecryptor.decode(new byte[]{}, 46) + num);
        } catch (Exception e) {
            return num;
        }
    }

    /**
     * 为错误码加上前缀
     */
    public static int parseErrorCode(int num) {
        try {
            return Integer.parseInt(StringDecoder2.decode(new byte[]{}, 164) + num);
        } catch (Exception e) {
            return num;
        }
    }
}
