/*
 * Listener an ad video view reports its playback through, from loading and buffering to completion
 * or an error.
 */
package com.vivo.mobilead.video;

/**
 * 视频播放过程的回调。
 */
public interface MediaCallback {
    void onVideoLoading();

    void onVideoBuffering(int progress);

    void onVideoPrepared();

    void onVideoStart();

    void onVideoProgress(long position, long duration);

    void onVideoPause();

    void onVideoResume();

    void onVideoCompletion();

    void onVideoError(int errCode, int what, String msg);
}
