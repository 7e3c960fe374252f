/*
 * format prefers the app info's title and falls back to getButtonText. getButtonText gives the
 * type label or an empty string, so neither method returns null.
 */
package com.vivo.mobilead.util;

import android.content.Context;

import com.vivo.ad.model.AdConfig;

/**
 * 广告文字：操作按钮显示广告类型的标签。
 */
public class AdTextUtils {

    public static String getButtonText(Context context, AdConfig adConfig) {
        if (adConfig == null || adConfig.getTypeLabel() == null) {
            return "";
        }
        return adConfig.getTypeLabel();
    }

    /** 广告的标签文字：应用类广告为应用名，否则为类型标签。 */
    public static String format(Context context, AdConfig adConfig) {
        // Both missing app info and an empty title fall through to the type label.
        if (adConfig != null && adConfig.getRewardConfig() != null
                && !android.text.TextUtils.isEmpty(adConfig.getRewardConfig().getTitle())) {
            return adConfig.getRewardConfig().getTitle();
        }
        return getButtonText(context, adConfig);
    }
}
