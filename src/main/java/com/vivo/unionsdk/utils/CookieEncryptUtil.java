/*
 * Encrypts a cookie string per account with AES-GCM and stores the result as base64 text. It uses
 * one random key kept in the same preferences file and also remembers the last account used.
 * secret() creates the key on first use, and encrypt and decrypt both depend on that key staying
 * unchanged.
 */
package com.vivo.unionsdk.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Base64;

import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Keeps each account's cookies AES-encrypted in the app's private preferences.
 */
public class CookieEncryptUtil {

    private static final String PREFS = "union_cookie_store";
    private static final String KEY_SECRET = "secret";
    private static final String KEY_LAST = "last_account";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    private static SecretKeySpec secret(Context context) {
        SharedPreferences sp = prefs(context);
        String stored = sp.getString(KEY_SECRET, null);
        byte[] key;
        // First use makes a random 16-byte AES-128 key; if the stored value is removed, every
        // earlier cookie becomes unreadable, because decrypt then fails GCM's tag check and
        // throws.
        if (TextUtils.isEmpty(stored)) {
            key = new byte[16];
            new SecureRandom().nextBytes(key);
            sp.edit().putString(KEY_SECRET, Base64.encodeToString(key, Base64.NO_WRAP)).apply();
        } else {
            key = Base64.decode(stored, Base64.NO_WRAP);
        }
        return new SecretKeySpec(key, "AES");
    }

    public static boolean encrypt(Context context, String account, String cookies) throws Exception {
        // A fresh 12-byte IV on each write keeps GCM from reusing an IV under the same key; it is
        // stored in front of the ciphertext as "iv:data".
        byte[] iv = new byte[12];
        new SecureRandom().nextBytes(iv);
        Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
        cipher.init(Cipher.ENCRYPT_MODE, secret(context), new GCMParameterSpec(128, iv));
        byte[] data = cipher.doFinal(cookies.getBytes("UTF-8"));
        String value = Base64.encodeToString(iv, Base64.NO_WRAP) + ":" + Base64.encodeToString(data, Base64.NO_WRAP);
        // commit writes synchronously and returns whether the write succeeded.
        return prefs(context).edit().putString("c_" + account, value).commit();
    }

    public static String decrypt(Context context, String account) throws Exception {
        String value = prefs(context).getString("c_" + account, null);
        // No stored value, or one without the separator, gives null rather than an exception.
        if (TextUtils.isEmpty(value) || value.indexOf(':') < 0) {
            return null;
        }
        String[] parts = value.split(":", 2);
        Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
        cipher.init(Cipher.DECRYPT_MODE, secret(context), new GCMParameterSpec(128, Base64.decode(parts[0], Base64.NO_WRAP)));
        return new String(cipher.doFinal(Base64.decode(parts[1], Base64.NO_WRAP)), "UTF-8");
    }

    public static void updateLastAccount(Context context, String account) {
        prefs(context).edit().putString(KEY_LAST, account).apply();
    }

    public static String getLastAccount(Context context) {
        return prefs(context).getString(KEY_LAST, "");
    }
}
