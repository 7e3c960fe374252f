package com.vivo.mobilead.small;

/**
 * The app's listener for the small card ad.
 */
public interface VivoNativeSmallCardListener {
    void onAdClose();
}
