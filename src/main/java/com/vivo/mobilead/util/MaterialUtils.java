package com.vivo.mobilead.util;

import com.vivo.ad.model.AdConfig;
import com.vivo.ad.model.AdMaterialInfo;

import java.util.List;

/**
 * Reads an ad's material: its title, first image and style.
 */
public class MaterialUtils {

    public static String getTitle(AdConfig adConfig) {
        return AdDataUtils.getTitle(adConfig);
    }

    /** The material's first image address, null when there is none. */
    public static String getImageUrl(AdConfig adConfig) {
        AdMaterialInfo material = adConfig == null ? null : adConfig.getPositionConfig();
        List<String> urls = material == null ? null : material.getImageUrls();
        return urls == null || urls.isEmpty() ? null : urls.get(0);
    }

    public static int getAdStyle(AdConfig adConfig) {
        return adConfig == null ? 0 : adConfig.getAdStyle();
    }
}
