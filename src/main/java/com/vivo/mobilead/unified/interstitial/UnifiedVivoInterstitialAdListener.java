/*
 * Callbacks, extending BaseAdListener, for an interstitial ad. UnifiedVivoInterstitialAdPlugin
 * passes them to its loader and itself calls onAdShow and onAdClick.
 */
package com.vivo.mobilead.unified.interstitial;

import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.base.callback.BaseAdListener;

/**
 * 插屏 广告的开发者回调。
 */
public interface UnifiedVivoInterstitialAdListener extends BaseAdListener {
    void onAdReady();

    void onAdFailed(VivoAdError error);

    void onAdClick();

    void onAdShow();

    void onAdClose();
}
