/*
 * Callbacks, extending BaseAdListener, that UnifiedVivoFloatIconAdPlugin hands to its loader to
 * report a float-icon ad's ready, failure, show, click and close.
 */
package com.vivo.mobilead.unified.icon;

import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.base.callback.BaseAdListener;

/**
 * 悬浮图标 广告的开发者回调。
 */
public interface UnifiedVivoFloatIconAdListener extends BaseAdListener {
    void onAdReady();

    void onAdFailed(VivoAdError error);

    void onAdClick();

    void onAdShow();

    void onAdClose();
}
