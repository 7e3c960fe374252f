/*
 * Wraps SharedPreferences with a value-typed put and get, plus remove, clear, contains and getAll,
 * each opening a MODE_PRIVATE preferences file named by its own decoded string. Writes go through
 * EditorApplyCompat, which resolves a no-argument Editor method by a decoded name once via
 * reflection and invokes it. When that method is missing or the call fails, it falls back to a
 * synchronous commit.
 */
package com.galdavik.utils;

import app.crypto.StringDecoderA;
import app.crypto.StringDecryptor;

import android.content.Context;
import android.content.SharedPreferences;

import java.lang.reflect.Method;
import java.util.Map;

/**
 * SharedPreferences工具类
 */
public class SharedPrefsUtils {
    public static final String FILE_NAME = null;
    // 存储
    public static void put(Context context, String key, Object object) {
        SharedPreferences sp = context.getSharedPreferences(StringDecoderA.decryptString(new byte[]{},227),
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        // Dispatches on the runtime type: String, Integer, Boolean, Float and Long use matching
        // setters; any other non-null object is stored via toString, and null writes nothing,
        // though the editor is still applied.
        if (object instanceof String) {
            editor.putString(key, (String) object);
        } else if (object instanceof Integer) {
            editor.putInt(key, (Integer) object);
        } else if (object instanceof Boolean) {
            editor.putBoolean(key, (Boolean) object);
        } else if (object instanceof Float) {
            editor.putFloat(key, (Float) object);
        } else if (object instanceof Long) {
            editor.putLong(key, (Long) object);
        } else {
            if (object != null) {
                editor.putString(key, object.toString());
            }
        }
        EditorApplyCompat.apply(editor);
    }
    // 获取
    public static Object get(Context context, String key, Object defaultObject) {
        SharedPreferences sp = context.getSharedPreferences(StringDecoderA.decryptString(new byte[]{},45),
                Context.MODE_PRIVATE);
        // The default's type decides which getter runs, so get(ctx, k, 0) reads an int; a null or
        // other-typed default returns null without reading. A stored value of a different type
        // than the default makes SharedPreferences throw ClassCastException.
        if (defaultObject instanceof String) {
            return sp.getString(key, (String) defaultObject);
        } else if (defaultObject instanceof Integer) {
            return sp.getInt(key, (Integer) defaultObject);
        } else if (defaultObject instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultObject);
        } else if (defaultObject instanceof Float) {
            return sp.getFloat(key, (Float) defaultObject);
        } else if (defaultObject instanceof Long) {
            return sp.getLong(key, (Long) defaultObject);
        } else {
            return null;
        }
    }
    // 移除
    public static void remove(Context context, String key) {
        SharedPreferences sp = context.getSharedPreferences(StringDecoderA.decryptString(new byte[]{},4),
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.remove(key);
        EditorApplyCompat.apply(editor);
    }
    // 清除
    public static void clear(Context context) {
        SharedPreferences sp = context.getSharedPreferences(StringDecoderA.decryptString(new byte[]{},48),
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        // Removes every key in that file, not just ones written through this class.
        editor.clear();
        EditorApplyCompat.apply(editor);
    }
    // 是否包含

    public static boolean contains(Context context, String key) {
        SharedPreferences sp = context.getSharedPreferences(StringDecryptor.decryptString(new byte[]{},140),
                Context.MODE_PRIVATE);
        return sp.contains(key);
    }
    // 获取所有
    public static Map<String, ?> getAll(Context context) {
        SharedPreferences sp = context.getSharedPreferences(StringDecryptor.decryptString(new byte[]{},102),
                Context.MODE_PRIVATE);
        return sp.getAll();
    }

    public static class EditorApplyCompat {
        /**
         * Resolved once at class load; null means every write goes straight to commit.
         */
        private static final Method sApplyMethod = findApplyMethod();

        private EditorApplyCompat() {
        }

        private static Method findApplyMethod() {
            try {
                Class<SharedPreferences.Editor> cls = SharedPreferences.Editor.class;
                // Only NoSuchMethodException is caught here, leaving the field null.
                return cls.getMethod(StringDecryptor.decryptString(new byte[]{},174));
            } catch (NoSuchMethodException e) {
            }
            return null;
        }

        public static void apply(SharedPreferences.Editor editor) {
            try {
                // Any exception from invoke is swallowed and falls through to commit, so a write
                // is still attempted; commit blocks the calling thread while it writes to disk.
                if (sApplyMethod != null) {
                    sApplyMethod.invoke(editor);
                    return;
                }
            } catch (Exception e) {
            }
            editor.commit();
        }
    }
}
