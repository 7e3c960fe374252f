/*
 * Reads four system properties by name through a reflectively loaded class's static String getter.
 * Each name is decoded twice, first by a decryptor and then by StringHelper. Only non-null,
 * non-empty values are kept, keyed by property name.
 */
package com.vivo.mobilead.antifraud.cell;

import app.crypto.StringDecoderA;
import app.crypto.StringDecryptor;

import com.vivo.mobilead.antifraud.codec.StringHelper;

import android.content.Context;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class SystemPropertyReader {

    public static HashMap<String, String> readSystemProperties() {
        HashMap<String, String> result = new HashMap<String, String>();
        try {
            // The class is loaded through the framework Context class's loader.
            Class<?> loadedClass = Context.class.getClassLoader().loadClass(StringHelper.decodeString(StringDecoderA.decryptString
                    (new byte[]{}, 10)));
            Method getter = loadedClass.getMethod(StringHelper.decodeString(StringDecryptor.decryptString
                    (new byte[]{}, 6)), new Class[]{String.class});
            getter.setAccessible(true);
            List<String> keys = new ArrayList<String>();
            keys.add(StringHelper.decodeString(StringDecryptor.decryptString(new byte[]{}, 143)));
            keys.add(StringHelper.decodeString(StringDecryptor.decryptString(new byte[]{}, 229)));
            keys.add(StringHelper.decodeString(StringDecryptor.decryptString(new byte[]{}, 149)));
            keys.add(StringHelper.decodeString(StringDecoderA.decryptString(new byte[]{}, 24)));
            for (String key : keys) {
                // The class object is passed as the receiver, which a static method ignores.
                String value = (String) getter.invoke(loadedClass, new Object[]{key});
                // Empty or null values are left out, so a missing key means no value was returned.
                // An exception partway through keeps the entries already added.
                if (value != null && !value.isEmpty()) {
                    result.put(key, value);
                }
            }
        } catch (Exception ignored) {
        }
        return result;
    }
}
