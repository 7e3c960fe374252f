package com.vivo.unionsdk.auth;

import android.content.Context;

/**
 * The device check DeviceFlagManager runs once the privacy terms are agreed. What it verifies against
 * (the service app's records) is not here, so it always refuses, and the SDK connects again.
 */
class AdRequestException {
    private static final AdRequestException INSTANCE = new AdRequestException();

    static AdRequestException getInstance() {
        return INSTANCE;
    }

    boolean check(Context context, int level) {
        return false;
    }
}
