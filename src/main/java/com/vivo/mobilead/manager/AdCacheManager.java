package com.vivo.mobilead.manager;

import com.vivo.ad.model.AdConfig;
import com.vivo.ad.model.AdConfig2;

/**
 * Decides which ads' materials are fetched ahead of showing.
 */
public class AdCacheManager {
    private static final AdCacheManager INSTANCE = new AdCacheManager();

    public static AdCacheManager getInstance() {
        return INSTANCE;
    }

    /** When the ad's slot config asks for preloading. */
    public boolean shouldPreload(AdConfig adConfig) {
        AdConfig2 slotConfig = adConfig == null ? null : adConfig.getSlotConfig();
        return slotConfig != null && slotConfig.isPreloadFlag();
    }
}
