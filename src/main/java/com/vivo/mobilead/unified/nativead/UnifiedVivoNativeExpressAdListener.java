/*
 * Callbacks for a native-express ad. Each event except failure carries its VivoNativeExpressView,
 * which UnifiedVivoNativeExpressAdPlugin creates anew when the ad is ready.
 */
package com.vivo.mobilead.unified.nativead;

import com.vivo.mobilead.unified.base.VivoAdError;

/**
 * 原生模板广告的开发者回调，带上对应的广告视图。
 */
public interface UnifiedVivoNativeExpressAdListener {
    void onAdReady(VivoNativeExpressView view);

    void onAdFailed(VivoAdError error);

    void onAdClick(VivoNativeExpressView view);

    void onAdShow(VivoNativeExpressView view);

    void onAdClose(VivoNativeExpressView view);
}
