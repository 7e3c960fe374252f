/*
 * One shared instance, reached through from(), records whether exit-float ads are still available
 * and counts preload requests. After setHasAd(false), loadAd stops counting until the flag is set
 * true again.
 */
package com.vivo.mobilead.unified.exitFloat;

/**
 * 退出浮层广告的状态：服务器答复无广告后不再预加载。
 */
public class UnifiedVivoExitFloadAdManager {
    private static final UnifiedVivoExitFloadAdManager INSTANCE = new UnifiedVivoExitFloadAdManager();

    private volatile boolean hasAd = true;
    private volatile int loadCount;

    public static UnifiedVivoExitFloadAdManager from() {
        return INSTANCE;
    }

    public void setHasAd(boolean hasAd) {
        this.hasAd = hasAd;
    }

    public boolean hasAd() {
        return hasAd;
    }

    /** Counts a preload request while the server still has exit-float ads. */
    public void loadAd() {
        if (hasAd) {
            loadCount++;
        }
    }
}
