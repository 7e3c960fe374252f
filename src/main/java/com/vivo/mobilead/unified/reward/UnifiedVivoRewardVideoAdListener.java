/*
 * Reward-video callbacks extending BaseAdListener with onRewardVerify.
 * UnifiedVivoRewardVideoAdPlugin hands the same listener to its loader and to the
 * RewardVideoAdView it shows.
 */
package com.vivo.mobilead.unified.reward;

import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.base.callback.BaseAdListener;

/**
 * 激励视频广告的开发者回调。
 */
public interface UnifiedVivoRewardVideoAdListener extends BaseAdListener {
    void onAdReady();

    void onAdFailed(VivoAdError error);

    void onAdClick();

    void onAdShow();

    void onAdClose();

    void onRewardVerify();
}
