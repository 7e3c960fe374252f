/*
 * A single shared instance whose init does nothing and whose reportException only logs the
 * throwable at error level, together with the caught flag.
 */
package com.vivo.unionsdk.dynamic.stability;

import android.content.Context;

import com.vivo.unionsdk.utils.LOG;

/**
 * Records exceptions the SDK catches.
 */
public class CrashReporter {
    private static final CrashReporter INSTANCE = new CrashReporter();

    public static CrashReporter getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
    }

    public void reportException(Throwable t, boolean caught) {
        LOG.e("CrashReporter", "caught=" + caught, t);
    }
}
