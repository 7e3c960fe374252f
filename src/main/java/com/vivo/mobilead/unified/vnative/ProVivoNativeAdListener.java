package com.vivo.mobilead.unified.vnative;

import com.vivo.mobilead.unified.base.VivoAdError;

/**
 * Hears a Native ad of the ad SDK.
 */
public interface ProVivoNativeAdListener {

    void onAdFailed(VivoAdError error);
}
