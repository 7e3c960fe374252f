/*
 * Decides from the slot config's hide flag whether the ad tag shows; a null ad never shows it.
 */
package com.vivo.mobilead.util;

import com.vivo.ad.model.AdConfig;

/**
 * 广告标签（“广告”角标）是否显示：广告位的隐藏标记未关掉它时显示。
 */
public class AdTagUtils {

    public static boolean isTagEnabled(AdConfig adConfig) {
        if (adConfig == null) {
            return false;
        }
        // Bit 0 of the hide flag hides the tag, and a missing slot config shows it: flag 3 hides,
        // flag 2 shows.
        return adConfig.getSlotConfig() == null || (adConfig.getSlotConfig().getHideFlag() & 1) == 0;
    }
}
