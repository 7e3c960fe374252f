/*
 * Assigns a fresh random identifier as an ad config's token value when its slot config calls for
 * one, for a single config or for each config in a list. fillIds tests three cases in order. The
 * first overwrites any existing token. The later two run only while the token is still empty.
 */
package com.vivo.mobilead.util.broadcast;

import crypto.StringDecoder2;

import android.text.TextUtils;

import com.vivo.ad.model.AdConfig;
import com.vivo.ad.model.AdConfig2;

import java.util.List;
import java.util.UUID;

/**
 * @ClassName AdIdHelper
 * @Description 创建唯一标识
 */
public class AdIdHelper {
    /**
     * 获取UUID
     */
    public static String generateId() {
        // Builds the id from a random UUID string with every occurrence of the decoded string
        // removed.
        return UUID.randomUUID().toString().replace(StringDecoder2.decode(new byte[]{104}, 69), "");
    }

    /**
     * 填充广告配置信息里的tokenValue
     */
    public static void fillIds(AdConfig adConfig) {
        if (adConfig != null && adConfig.getSlotConfig() != null) {
            AdConfig2 slotConfig = adConfig.getSlotConfig();

            int fallbackCount = slotConfig.getFallbackCount();//兜底数量
            int maxCount = slotConfig.getMaxCount();//占位数量

            // A nonzero fallback or max count replaces the token even when one is already set.
            if (fallbackCount != 0 || maxCount != 0) {
                //包含兜底或者占位
                adConfig.setTokenValue(generateId());//设置唯一标识
            }

            if (TextUtils.isEmpty(adConfig.getTokenValue())) {
                int playerMode = adConfig.getPlayerMode();
                // Reached only when no token exists yet; player modes 3, 4 and 5 get one here.
                if (playerMode == 3 || playerMode == 4 || playerMode == 5) {
                    adConfig.setTokenValue(generateId());//设置唯一标识
                }
            }

            // Last case, e.g. fallback 0, max 0, player mode 1 and no prior token: a page count of
            // exactly 1 still gets an id.
            if (TextUtils.isEmpty(adConfig.getTokenValue()) && slotConfig.getPagesCount() == 1) {
                //仍无唯一标识且数量为1时，生成唯一标识
                adConfig.setTokenValue(generateId());
            }
        }
    }

    /**
     * 填充所有广告配置信息里的tokenValue
     */
    public static void fillIdsAll(List<AdConfig> adConfigs) {
        // Null or empty lists are ignored; null entries inside the list are skipped by fillIds
        // itself.
        if (adConfigs != null && !adConfigs.isEmpty()) {
            for (AdConfig adConfig : adConfigs) {
                fillIds(adConfig);
            }
        }
    }
}
