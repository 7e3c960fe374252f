package com.vivo.mobilead.util;

import android.content.Context;
import android.text.TextUtils;

import com.vivo.ad.model.AdConfig;
import com.vivo.ad.model.AdConfig2;
import com.vivo.ad.model.AdInfo;
import com.vivo.ad.model.AdSlotStyle;

import java.util.Map;

/**
 * Reads display data out of an ad's model.
 */
public class AdDataUtils {

    /**
     * The slot style the position's config names for this ad's type, or null.
     */
    public static AdSlotStyle createSlotStyle(AdConfig adConfig, Map<Integer, AdSlotStyle> configMap) {
        if (adConfig == null || configMap == null) {
            return null;
        }
        return configMap.get(adConfig.getAdType());
    }

    /** The position's config is present and switched on. */
    public static boolean isSlotConfigValid(AdConfig2 slotConfig) {
        return slotConfig != null && slotConfig.isEnabled();
    }

    public static boolean isValid(AdConfig2 slotConfig) {
        return isSlotConfigValid(slotConfig);
    }

    /**
     * Which label an ad shows: 1 an app to download, 2 an installed app to open, 3 the position's own
     * text (its extra params), 4 any other ad.
     */
    public static int getLabelType(Context context, AdConfig adConfig) {
        if (adConfig == null) {
            return 4;
        }
        AdInfo appInfo = adConfig.getRewardConfig();
        if (appInfo != null && !TextUtils.isEmpty(appInfo.getPackageName())) {
            return CommonHelper.isAppInstalled(context, appInfo.getPackageName()) ? 2 : 1;
        }
        AdConfig2 slotConfig = adConfig.getSlotConfig();
        if (isSlotConfigValid(slotConfig) && !TextUtils.isEmpty(slotConfig.getExtraParams())) {
            return 3;
        }
        return 4;
    }

    /** The ad carries a video material. */
    public static boolean hasVideo(AdConfig adConfig) {
        return adConfig != null && adConfig.getSplashConfig() != null;
    }

    public static String getIconUrl(AdConfig adConfig) {
        return adConfig == null ? null : adConfig.getIcon();
    }

    public static String getTitle(AdConfig adConfig) {
        return adConfig == null ? null : adConfig.getTitle();
    }

    /** The button colour the ad asks for; the model carries none, so callers use their default. */
    public static String getButtonColor(AdConfig adConfig) {
        return null;
    }

    public static String getTitleText(AdConfig adConfig) {
        return adConfig == null ? null : adConfig.getTitleText();
    }

    public static String getDescText(AdConfig adConfig) {
        return adConfig == null ? null : adConfig.getDesc();
    }

    public static String getDesc(AdConfig adConfig) {
        return getDescText(adConfig);
    }

    /** Where the app comes from, as its info names it. */
    public static String getSourceText(AdInfo appInfo) {
        return appInfo == null ? null : appInfo.getSource();
    }

    public static String getDescription(AdConfig adConfig) {
        return getDescText(adConfig);
    }

    /** The app's own description text. */
    public static String getAppDetailText(AdInfo appInfo) {
        return appInfo == null ? null : appInfo.getDescriptionText();
    }

    /** The card background colour the ad asks for; the model carries none, so transparent. */
    public static int getBackgroundColor(AdConfig adConfig) {
        return android.graphics.Color.TRANSPARENT;
    }

    /** The name the card's header shows: the ad's brand. */
    public static String getDisplayName(AdConfig adConfig) {
        return adConfig == null ? null : adConfig.getBrandName();
    }
}
