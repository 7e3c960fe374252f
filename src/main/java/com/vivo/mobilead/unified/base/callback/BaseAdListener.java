package com.vivo.mobilead.unified.base.callback;

import com.vivo.mobilead.unified.base.VivoAdError;

/**
 * The app's listener of a bid loader: told the winning ad is ready, or the error.
 */
public interface BaseAdListener {
    void onAdReady();

    void onAdFailed(VivoAdError error);
}
