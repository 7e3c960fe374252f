package com.vivo.mobilead.util;

import com.vivo.ad.model.AdConfig;
import com.vivo.ad.model.AdInfo;
import com.vivo.ad.model.AdSlotStyle;

/**
 * What a template card reads from the ad.
 */
public class AdConfigUtils {

    /** The app's name: the title of the ad's app info. */
    public static String getAppName(AdConfig adConfig) {
        AdInfo appInfo = adConfig == null ? null : adConfig.getRewardConfig();
        return appInfo == null ? null : appInfo.getTitle();
    }

    /** The slot's style for the template (its size), or null. */
    public static AdSlotStyle getTemplateConfig(AdConfig adConfig) {
        return adConfig == null ? null : adConfig.getSlotMaterial();
    }

    /** 4 for a video material, else 1 (an image). */
    public static int getMaterialType(AdConfig adConfig) {
        return AdDataUtils.hasVideo(adConfig) ? 4 : 1;
    }
}
