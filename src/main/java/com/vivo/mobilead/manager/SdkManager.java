package com.vivo.mobilead.manager;

/**
 * The SDK's state as ad models ask for it: authorized once the user agreed to the privacy terms.
 */
public class SdkManager {

    private static final SdkManager INSTANCE = new SdkManager();

    public static SdkManager getInstance() {
        return INSTANCE;
    }

    public boolean isAuthorized() {
        return GalbeTecHelper.from().isAgreePrivacyStrategy();
    }
}
