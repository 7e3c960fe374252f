/*
 * One shared instance keeps callbacks in a ConcurrentHashMap by key. unregister skips a null key,
 * which ConcurrentHashMap.remove would reject with an exception.
 */
package com.vivo.mobilead.util;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 按键保存广告的回调，广告关闭时注销。
 */
public class AdCallbackManager {
    private static final AdCallbackManager INSTANCE = new AdCallbackManager();
    private final Map<String, Object> callbacks = new ConcurrentHashMap<>();

    public static AdCallbackManager getInstance() {
        return INSTANCE;
    }

    public void unregister(String key) {
        if (key != null) {
            callbacks.remove(key);
        }
    }
}
