/*
 * Implements MediaListener with six native video handlers: start, play, pause, completion, error
 * with a VivoAdError, and cached. The VideoAdManager and AdPlacement are fixed at construction, so
 * each instance is bound to one placement.
 */
package com.adsdk.vivo.adapter;

import android.support.util.AI6ZPD;

import com.adsdk.agent.core.AdPlacement;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.base.callback.MediaListener;

public class VideoCacheListener implements MediaListener {
    public final VideoAdManager videoManager;

    public final AdPlacement adParam;

    public VideoCacheListener(
            VideoAdManager current,
            AdPlacement ob
    ) {
        videoManager = current;
        adParam = ob;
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
    public native void onVideoError(VivoAdError galbeTecError);

    @Override
    public native void onVideoCached();

    static {
        AI6ZPD.classesInit0(93);
    }
}
