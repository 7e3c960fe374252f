/*
 * Keeps at most one MediaPlayer, built from an asset file and reused while the same path is asked
 * for again. Asking for another path releases the old player first. The mIsPaused flag records a
 * pause, so resume restarts only a paused player. The single instance keeps the application
 * context of the first caller, and contexts passed to later getInstance calls are ignored.
 */
package com.galdavik.utils;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.util.Log;

/**
 * Plays one background track from the assets, looping or not, and pauses/resumes it.
 */
public class BgMusicPlayer {

    private static final String TAG = "BgMusicPlayer";

    private static BgMusicPlayer sInstance;

    private final Context mContext;
    private MediaPlayer mBackgroundMediaPlayer;
    private String mCurrentPath;
    private boolean mIsPaused;

    private BgMusicPlayer(Context context) {
        // Holding the application context rather than the caller's avoids keeping an Activity
        // alive. A null context leaves mContext null, so createMediaPlayer returns null and every
        // play does nothing.
        mContext = context == null ? null : context.getApplicationContext();
    }

    public static synchronized BgMusicPlayer getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new BgMusicPlayer(context);
        }
        return sInstance;
    }

    public void playBackgroundMusic(String path, boolean isLoop) {
        // A null path throws NullPointerException here. When the path is the same and a player
        // exists, that player is reused without reloading the asset.
        if (mBackgroundMediaPlayer == null || !path.equals(mCurrentPath)) {
            release();
            mBackgroundMediaPlayer = createMediaPlayer(path);
            mCurrentPath = path;
        }
        if (mBackgroundMediaPlayer != null) {
            mBackgroundMediaPlayer.setLooping(isLoop);
            mBackgroundMediaPlayer.start();
        }
        mIsPaused = false;
    }

    public void pauseBackgroundMusic() {
        if (mBackgroundMediaPlayer != null && mBackgroundMediaPlayer.isPlaying()) {
            mBackgroundMediaPlayer.pause();
        }
        // The flag is set even when nothing was playing, so a later resume still calls start on an
        // existing player.
        mIsPaused = true;
    }

    public void resumeBackgroundMusic() {
        if (mBackgroundMediaPlayer != null && mIsPaused) {
            mBackgroundMediaPlayer.start();
        }
        mIsPaused = false;
    }

    public boolean ismIsPaused() {
        return mIsPaused;
    }

    private MediaPlayer createMediaPlayer(String path) {
        if (mContext == null) {
            return null;
        }
        MediaPlayer player = null;
        try (AssetFileDescriptor afd = mContext.getAssets().openFd(path)) {
            player = new MediaPlayer();
            player.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
            player.prepare();
            return player;
        } catch (Exception e) {
            // On failure the partly built player is released and null is returned, so playback
            // silently does nothing. The same path is tried again on the next play, because a null
            // player forces a rebuild.
            Log.e(TAG, "cannot play " + path + ": " + e.getMessage());
            if (player != null) {
                player.release();
            }
            return null;
        }
    }

    private void release() {
        if (mBackgroundMediaPlayer != null) {
            mBackgroundMediaPlayer.release();
            mBackgroundMediaPlayer = null;
        }
    }
}
