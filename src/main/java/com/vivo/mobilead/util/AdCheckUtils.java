/*
 * Decides display conditions from an ad's model. isAppAd builds on isValid, and needShowJumpLink
 * on isAppAd, so a null config or missing app info makes all three false.
 */
package com.vivo.mobilead.util;

import com.vivo.ad.model.AdConfig;

/**
 * 广告数据的展示条件判断。
 */
public class AdCheckUtils {

    /** 广告带有应用信息（可展示开发者、权限、隐私等应用详情）。 */
    public static boolean isValid(AdConfig adConfig) {
        return adConfig != null && adConfig.getRewardConfig() != null;
    }

    /** 应用类广告：带有应用包名的应用信息。 */
    public static boolean isAppAd(AdConfig adConfig) {
        // isValid runs first, so getRewardConfig() is only dereferenced when it is non-null; an
        // empty package name counts as no app.
        return isValid(adConfig) && !android.text.TextUtils.isEmpty(adConfig.getRewardConfig().getPackageName());
    }

    /** 广告带有广告 id 时在播放页显示它。 */
    public static boolean shouldShowAdId(AdConfig adConfig) {
        return adConfig != null && !android.text.TextUtils.isEmpty(adConfig.getAdId());
    }

    /** 应用类广告展示跳转条（图标与应用名）。 */
    public static boolean needShowJumpLink(AdConfig adConfig) {
        return isAppAd(adConfig);
    }
}
