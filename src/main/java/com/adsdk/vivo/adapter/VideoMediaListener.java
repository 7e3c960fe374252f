/*
 * Implements MediaListener with six native video handlers: start, play, pause, completion, error
 * with a VivoAdError, and cached. The InterstitialAdManager and AdPlacement are fixed at
 * construction, so each instance is bound to one placement.
 */
package com.adsdk.vivo.adapter;

import android.support.util.AI6ZPD;

import com.adsdk.agent.core.AdPlacement;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.base.callback.MediaListener;

public class VideoMediaListener implements MediaListener {

    public final InterstitialAdManager context;
    public final AdPlacement adParam;

    public VideoMediaListener(InterstitialAdManager provider, AdPlacement placement) {
        context = provider;
        adParam = placement;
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

    static {
        AI6ZPD.classesInit0(198);
    }

}
