package com.vivo.mobilead.manager;

import com.vivo.mobilead.unified.base.VivoAdError;

/**
 * Hears how the ad SDK's start ended.
 */
public interface VInitCallback {

    void suceess();

    void failed(VivoAdError error);
}
