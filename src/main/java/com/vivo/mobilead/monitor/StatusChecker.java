package com.vivo.mobilead.monitor;

import com.vivo.mobilead.manager.GalbeTecHelper;
import com.vivo.mobilead.util.VOpenLog;

/**
 * Checks the SDK's state after an ad request: warns when the SDK was not initialised.
 */
public class StatusChecker {
    private static final StatusChecker INSTANCE = new StatusChecker();

    public static StatusChecker getInstance() {
        return INSTANCE;
    }

    public void check() {
        if (!GalbeTecHelper.from().isInitialized()) {
            VOpenLog.w("StatusChecker", "SDK not initialised");
        }
    }
}
