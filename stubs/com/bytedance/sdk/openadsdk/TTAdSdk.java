package com.bytedance.sdk.openadsdk;

/**
 * Stand-in for another ad network's SDK entry (not bundled): its ad manager knows no version.
 */
public class TTAdSdk {

    public static AdManager getAdManager() {
        return new AdManager();
    }

    public static class AdManager {
        public String getSDKVersion() {
            return null;
        }
    }
}
