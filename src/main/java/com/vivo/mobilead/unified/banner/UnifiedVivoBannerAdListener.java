package com.vivo.mobilead.unified.banner;

import com.vivo.mobilead.unified.base.VivoAdError;

/**
 * Banner 广告的开发者回调。
 */
public interface UnifiedVivoBannerAdListener {
    void onAdReady();

    void onAdFailed(VivoAdError error);

    void onAdClick();

    void onAdShow();

    void onAdClose();
}
