package com.vivo.ad.player;

import android.view.Surface;

/**
 * A video player the ad views drive: a data source, a surface, play/pause/release, and a
 * listener told of each playback step.
 */
public abstract class VideoPlayer {

    /**
     * Told of each step of playback.
     */
    public interface PlayerListener {
        void onPrepared();

        void onInfo(int videoWidth, int videoHeight);

        void onLoading();

        void onLoadEnd();

        void onError(int what, int extra, Exception e);

        void onCompletion();

        void onStart();

        void onPause();

        void onRelease();
    }

    protected PlayerListener playerListener;

    protected String dataSource;

    public void setPlayerListener(PlayerListener playerListener) {
        this.playerListener = playerListener;
    }

    public abstract long getCurrentPosition();

    public abstract void setSpeed(float speed);

    public abstract void playFrom(long start);

    public abstract void setSurface(Surface surface);

    public abstract void setDataSource(String source);

    public abstract long getDuration();

    public abstract void setVolume(float volume);

    public abstract void pause();

    public abstract void prepare();

    public abstract void release();

    public abstract void start();
}
