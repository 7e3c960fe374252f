/*
 * Lazily creates one shared PrefsCache, which opens a private SharedPreferences file through the
 * context from GalbeTecHelper. If that context is null on first access, prefs stays null for the
 * life of the instance.
 */
package com.vivo.mobilead.storage;

import crypto.StringDecoder2;

import android.content.Context;
import android.content.SharedPreferences;

import com.vivo.mobilead.manager.GalbeTecHelper;

/**
 * 广告本地化缓存（SP）
 */
public class PrefsCache {

    private SharedPreferences prefs;
    /**
     * volatile lets the double-checked lazy init in getInstance publish a fully built instance to
     * other threads.
     */
    private volatile static PrefsCache instance;

    private PrefsCache(){
        if(GalbeTecHelper.from().getContext() != null){
            prefs = GalbeTecHelper.from().getContext().getSharedPreferences(StringDecoder2.decryptString(new byte[]{}, 143), Context.MODE_PRIVATE);
        }
    }

    public static PrefsCache getInstance(){
        if (instance == null) {
            synchronized (PrefsCache.class) {
                if (instance == null) {
                    instance = new PrefsCache();
                }
            }
        }
        return instance;
    }

    public void release(){
    }

}
