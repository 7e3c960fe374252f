/*
 * Gives 5 for any ad that is not an app ad; otherwise it checks whether the app is installed.
 */
package com.vivo.mobilead.util;

import android.content.Context;

import com.vivo.ad.model.AdConfig;

/**
 * 操作按钮的状态：1 下载应用，3 打开已安装的应用，5 其他广告。
 */
public class ButtonStateUtils {

    public static int getButtonState(Context context, AdConfig adConfig) {
        if (!AdCheckUtils.isAppAd(adConfig)) {
            return 5;
        }
        // The package name comes from the reward config; an installed app gives 3, anything else
        // gives 1.
        return CommonHelper.isAppInstalled(context, adConfig.getRewardConfig().getPackageName()) ? 3 : 1;
    }
}
