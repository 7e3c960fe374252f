/*
 * Implements MediaListener with six native video handlers: start, play, pause, completion, error
 * with a VivoAdError, and cached. The NativeAdCallback and NativeAdData are fixed at construction,
 * so each instance is bound to one native ad data object.
 */
package com.adsdk.vivo.adapter;

import android.support.util.AI6ZPD;

import com.renrato.render.NativeAdData;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.base.callback.MediaListener;

public class VideoAdListener implements MediaListener {

    public final NativeAdCallback videoContext;
    public final NativeAdData nativeAd;

    public VideoAdListener(NativeAdCallback videoAdManager, NativeAdData data) {
        videoContext = videoAdManager;
        nativeAd = data;
    }

    static {
        AI6ZPD.classesInit0(406);
    }

    @Override
    public native void onVideoStart();

    @Override
    public native void onVideoPlay();

    @Override
    public native void onVideoPause();

    @Override
    public native void onVideoCompletion();

    @Override
    public native void onVideoError(VivoAdError error);

    @Override
    public native void onVideoCached();

}
