package com.zk.adengine.lk_sdkwrapper;

import com.zk.adengine.lk_interfaces.BitmapSource;

/**
 * What the ad engine's host hands the bitmap cache: its image manager, told when a cached bitmap
 * is dropped so it lets go of it too.
 */
public interface SdkWrapper {

    ImageManager getImageManager();

    interface ImageManager {
        void releaseBitmap(BitmapSource bitmap);
    }
}
