package com.vivo.unionsdk.utils;

import java.util.HashMap;
import java.util.Map;

/**
 * Drops a repeat of the same call made within a short interval.
 */
public class DoubleCallInterceptor {

    private static final long INTERVAL = 500L;

    private static final Map<String, Long> sLastCall = new HashMap<>();

    public static synchronized boolean intercept(String call) {
        long now = System.currentTimeMillis();
        Long last = sLastCall.get(call);
        sLastCall.put(call, now);
        return last != null && now - last < INTERVAL;
    }
}
