package app.player;

/**
 * Told of each step of a VideoPlayer's playback.
 */
public interface VideoCallback {
    void onLoading();

    void onBuffering();

    void onBuffered();

    void onError(int code, Exception exception);

    void onVideoComplete();

    void onVideoPause();

    void onVideoReady();

    void onVideoResume();

    void onVideoStart();

    void onVideoStop();
}
