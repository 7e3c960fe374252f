/*
 * Callbacks a caller implements to hear an exit-float ad become ready, fail, show, get clicked and
 * close.
 */
package com.vivo.mobilead.unified.exitFloat;

import com.vivo.mobilead.unified.base.VivoAdError;

/**
 * 退出浮层 广告的开发者回调。
 */
public interface ExitFloatAdListener {
    void onAdReady();

    void onAdFailed(VivoAdError error);

    void onAdClick();

    void onAdShow();

    void onAdClose();
}
