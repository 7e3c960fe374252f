/*
 * Builds a fixed table of string pairs once, when the class is first initialized, and exposes it
 * through a public static field for other code to read by key. Each key and each value comes from
 * one of two helpers, called with a byte array and an integer. The class and arguments of each
 * call decide which string it produces. The puts run in source order, so a later entry with an
 * equal key replaces an earlier one.
 */
package com.vivo.mobilead.config;

import crypto.StringDecoder;
import app.crypto.StringDecryptor;

import java.util.HashMap;

/**
 * Holds no instance state. Every use goes through the static field, which the static initializer
 * below fills.
 */
public class ConfigMap {
    // Key/value pairs decoded from encrypted string constants
    public static HashMap<String, String> map;

    static {
        // The JVM runs this block once per class loader, before any access to map. Class
        // initialization is locked, so readers that get in after it finishes see every entry.
        HashMap<String, String> hashMap = new HashMap<>();
        // The field and the local point at the same object, so puts through either name land in
        // one table. If any helper call throws, initialization fails with
        // ExceptionInInitializerError, and later uses of the class fail too.
        map = hashMap;
        // HashMap accepts a null key or value, so a helper that returned null would have it stored
        // rather than rejected.
        hashMap.put(StringDecoder.decryptString(new byte[]{}, 98), StringDecoder.decryptString(new byte[]{}, 172));
        map.put(StringDecoder.decryptString(new byte[]{}, 236), StringDecryptor.decryptString(new byte[]{}, 237));
        map.put(StringDecoder.decryptString(new byte[]{}, 50), StringDecryptor.decryptString(new byte[]{}, 200));
        // Its key call matches the one at the put further down with the same helper and argument.
        // If both return equal strings, the value put here is replaced there.
        map.put(StringDecoder.decryptString(new byte[]{}, 95), StringDecoder.decryptString(new byte[]{}, 65));
        map.put(StringDecryptor.decryptString(new byte[]{}, 159), StringDecryptor.decryptString(new byte[]{}, 4));
        map.put(StringDecryptor.decryptString(new byte[]{}, 116), StringDecryptor.decryptString(new byte[]{}, 109));
        map.put(StringDecryptor.decryptString(new byte[]{}, 69), StringDecryptor.decryptString(new byte[]{}, 30));
        map.put(StringDecoder.decryptString(new byte[]{}, 241), StringDecryptor.decryptString(new byte[]{}, 172));
        map.put(StringDecoder.decryptString(new byte[]{}, 122), StringDecryptor.decryptString(new byte[]{}, 175));
        map.put(StringDecoder.decryptString(new byte[]{}, 191), StringDecryptor.decryptString(new byte[]{}, 221));
        map.put(StringDecryptor.decryptString(new byte[]{}, 197), StringDecoder.decryptString(new byte[]{}, 135));
        map.put(StringDecryptor.decryptString(new byte[]{}, 145), StringDecryptor.decryptString(new byte[]{}, 22));
        map.put(StringDecryptor.decryptString(new byte[]{}, 252), StringDecoder.decryptString(new byte[]{}, 191));
        map.put(StringDecoder.decryptString(new byte[]{}, 146), StringDecryptor.decryptString(new byte[]{}, 65));
        map.put(StringDecoder.decryptString(new byte[]{}, 29), StringDecoder.decryptString(new byte[]{}, 195));
        map.put(StringDecryptor.decryptString(new byte[]{}, 68), StringDecoder.decryptString(new byte[]{}, 241));
        map.put(StringDecoder.decryptString(new byte[]{}, 155), StringDecryptor.decryptString(new byte[]{}, 39));
        map.put(StringDecoder.decryptString(new byte[]{}, 184), StringDecryptor.decryptString(new byte[]{}, 134));
        map.put(StringDecoder.decryptString(new byte[]{}, 89), StringDecoder.decryptString(new byte[]{}, 32));
        map.put(StringDecryptor.decryptString(new byte[]{}, 228), StringDecryptor.decryptString(new byte[]{}, 123));
        map.put(StringDecryptor.decryptString(new byte[]{}, 194), StringDecoder.decryptString(new byte[]{}, 60));
        map.put(StringDecoder.decryptString(new byte[]{}, 105), StringDecoder.decryptString(new byte[]{}, 13));
        map.put(StringDecoder.decryptString(new byte[]{}, 221), StringDecryptor.decryptString(new byte[]{}, 82));
        map.put(StringDecoder.decryptString(new byte[]{}, 95), StringDecryptor.decryptString(new byte[]{}, 215));
        map.put(StringDecryptor.decryptString(new byte[]{}, 54), StringDecryptor.decryptString(new byte[]{}, 151));
        map.put(StringDecoder.decryptString(new byte[]{}, 2), StringDecryptor.decryptString(new byte[]{}, 51));
        map.put(StringDecryptor.decryptString(new byte[]{}, 242), StringDecoder.decryptString(new byte[]{}, 50));
        map.put(StringDecoder.decryptString(new byte[]{}, 211), StringDecoder.decryptString(new byte[]{}, 68));
        map.put(StringDecoder.decryptString(new byte[]{}, 44), StringDecoder.decryptString(new byte[]{}, 97));
        map.put(StringDecryptor.decryptString(new byte[]{}, 183), StringDecryptor.decryptString(new byte[]{}, 156));
        map.put(StringDecryptor.decryptString(new byte[]{}, 29), StringDecoder.decryptString(new byte[]{}, 141));
        map.put(StringDecryptor.decryptString(new byte[]{}, 164), StringDecryptor.decryptString(new byte[]{}, 46));
        map.put(StringDecryptor.decryptString(new byte[]{}, 104), StringDecoder.decryptString(new byte[]{}, 100));
        map.put(StringDecryptor.decryptString(new byte[]{}, 176), StringDecoder.decryptString(new byte[]{}, 152));
        map.put(StringDecoder.decryptString(new byte[]{}, 185), StringDecoder.decryptString(new byte[]{}, 18));
        map.put(StringDecoder.decryptString(new byte[]{}, 55), StringDecoder.decryptString(new byte[]{}, 165));
        map.put(StringDecoder.decryptString(new byte[]{}, 43), StringDecoder.decryptString(new byte[]{}, 111));
        // This is the last put. Any entry added after it would override an earlier pair with an
        // equal key.
        map.put(StringDecryptor.decryptString(new byte[]{}, 180), StringDecryptor.decryptString(new byte[]{}, 85));
    }
}
