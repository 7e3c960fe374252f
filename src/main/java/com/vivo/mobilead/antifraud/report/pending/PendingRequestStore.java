package com.vivo.mobilead.antifraud.report.pending;

import android.content.Context;

import com.vivo.mobilead.antifraud.report.AppContextHolder;

/** Keeps the body of a request that could not be sent, under its tag, for a later send. */
public final class PendingRequestStore {
    private static final PendingRequestStore INSTANCE = new PendingRequestStore();
    private static final String PREFS_NAME = "antifraud_pending";

    public static PendingRequestStore getInstance() {
        return INSTANCE;
    }

    public void save(String body, String tag) {
        Context context = AppContextHolder.context;
        if (context == null || tag == null) {
            return;
        }
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit().putString(tag, body).apply();
    }
}
