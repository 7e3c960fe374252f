/*
 * One callback each for the banner being ready, failing with a VivoAdError, shown, clicked and
 * closed.
 */
package com.vivo.mobilead.unified.banner;

import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.base.callback.BaseAdListener;

/**
 * Banner 广告的开发者回调。
 */
public interface UnifiedVivoBannerAdListener extends BaseAdListener {
    void onAdReady();

    void onAdFailed(VivoAdError error);

    void onAdClick();

    void onAdShow();

    void onAdClose();
}
