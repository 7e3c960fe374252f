package com.vivo.mobilead.unified.splash.pro;

import com.vivo.mobilead.unified.base.VivoAdError;

/**
 * Hears a Splash ad of the ad SDK.
 */
public interface ProVivoSplashAdListener {

    void onAdFailed(VivoAdError error);
}
