/*
 * Adapts Android's MediaPlayer to the VideoPlayer base type. The constructor creates one
 * MediaPlayer and registers four listeners that forward prepared, info, error and completion
 * events to the inherited playerListener. setDataSource only stores the source, and prepare
 * applies it and starts asynchronous preparation, so setDataSource must come first, and
 * MediaPlayer requires preparation to finish before start. release stops, frees and nulls the
 * player, after which the methods skip their MediaPlayer calls and the getters return 0.
 */
package com.vivo.ad.player;

import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.os.Build;
import android.view.Surface;

import app.crypto.StringDecryptor;

public class AndroidVideoPlayer extends VideoPlayer {

    /**
     * Null after release, and every use checks for that.
     */
    private MediaPlayer mediaPlayer;

    public AndroidVideoPlayer() {
        mediaPlayer = new MediaPlayer();
        // The listener fields below are initialized before this constructor body runs, so non-null
        // listeners are registered here.
        mediaPlayer.setOnPreparedListener(preparedListener);
        mediaPlayer.setOnInfoListener(infoListener);
        mediaPlayer.setOnErrorListener(errorListener);
        mediaPlayer.setOnCompletionListener(completionListener);
    }

    private MediaPlayer.OnPreparedListener preparedListener =
            new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    // playerListener is inherited and may be null, so each callback checks it.
                    if (playerListener != null) {
                        playerListener.onPrepared();
                    }
                }
            };

    private MediaPlayer.OnInfoListener infoListener =
            new MediaPlayer.OnInfoListener() {
                @Override
                public boolean onInfo(MediaPlayer mp, int what, int extra) {
                    switch (what) {
                        case MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START:
                            if (playerListener != null) {
                                // Rendering start reports the video's pixel size, for example 1280
                                // and 720, so the listener can size its view.
                                playerListener.onInfo(mp.getVideoWidth(), mp.getVideoHeight());
                            }
                            break;
                        case MediaPlayer.MEDIA_INFO_BUFFERING_START:
                            if (playerListener != null) {
                                playerListener.onLoading();
                            }
                            break;
                        case MediaPlayer.MEDIA_INFO_BUFFERING_END:
                            if (playerListener != null) {
                                playerListener.onLoadEnd();
                            }
                            break;
                        // 703 is not a public MediaPlayer constant
                        case 703:
                            if (playerListener != null) {
                                playerListener.onError(what, extra,
                                        new Exception(StringDecryptor.decryptString(new byte[]{}, 119)));
                            }
                            break;
                        default:
                            break;
                    }
                    // Returns false for every info code, whether it was handled or not.
                    return false;
                }
            };

    private MediaPlayer.OnErrorListener errorListener = new MediaPlayer.OnErrorListener() {
        @Override
        public boolean onError(MediaPlayer mp, int what, int extra) {
            if (playerListener != null) {
                playerListener.onError(what, extra,
                        new Exception(StringDecryptor.decryptString(new byte[]{}, 64)));
            }
            // Returning false means the error is not handled, so MediaPlayer then calls the
            // completion listener and onCompletion is forwarded as well.
            return false;
        }
    };

    private MediaPlayer.OnCompletionListener completionListener =
            new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    if (playerListener != null) {
                        playerListener.onCompletion();
                    }
                }
            };

    @Override
    public long getCurrentPosition() {
        if (mediaPlayer != null) {
            try {
                return mediaPlayer.getCurrentPosition();
            } catch (Exception e) {
            }
        }
        return 0;
    }

    @Override
    public void setSpeed(float speed) {
        // PlaybackParams needs API 23, so on older devices the requested speed is ignored.
        if (Build.VERSION.SDK_INT >= 23) {
            if (mediaPlayer != null) {
                PlaybackParams playbackParams = mediaPlayer.getPlaybackParams();
                playbackParams.setSpeed(speed);
                mediaPlayer.setPlaybackParams(playbackParams);
            }
        }
    }

    @Override
    public void playFrom(long start) {
        if (mediaPlayer != null) {
            mediaPlayer.start();
            if (start > 0) {
                mediaPlayer.seekTo((int) start);
            }
        }
        if (playerListener != null) {
            playerListener.onStart();
        }
    }

    @Override
    public void setSurface(Surface surface) {
        if (mediaPlayer != null) {
            mediaPlayer.setSurface(surface);
        }
    }

    @Override
    public void setDataSource(String source) {
        // The source is not passed to the player until prepare.
        this.dataSource = source;
    }

    @Override
    public long getDuration() {
        if (mediaPlayer != null) {
            try {
                return mediaPlayer.getDuration();
            } catch (Exception e) {

            }
        }
        return 0;
    }

    @Override
    public void setVolume(float volume) {
        if (mediaPlayer != null) {
            // The same gain is applied to the left and right channels.
            mediaPlayer.setVolume(volume, volume);
        }
    }

    @Override
    public void pause() {
        if (mediaPlayer != null) {
            mediaPlayer.pause();
        }
        // onPause is sent even when the player has been released.
        if (playerListener != null) {
            playerListener.onPause();
        }
    }

    @Override
    public void prepare() {
        // Any exception from setDataSource or prepareAsync becomes onError with
        // MEDIA_ERROR_UNKNOWN and extra 0; success is signalled later by the prepared listener.
        try {
            if (mediaPlayer != null) {
                mediaPlayer.setDataSource(dataSource);
                mediaPlayer.prepareAsync();
            }
        } catch (Exception e) {
            if (playerListener != null) {
                playerListener.onError(MediaPlayer.MEDIA_ERROR_UNKNOWN, 0, e);
            }
        }
    }

    @Override
    public void release() {
        // stop throws in states such as idle, so it is isolated to let release still run.
        // onRelease is sent even on a repeat call when the player is already null, and any outer
        // exception is discarded.
        try {
            if (mediaPlayer != null) {
                try {
                    mediaPlayer.stop();
                } catch (Exception e) {
                }
                mediaPlayer.release();
                mediaPlayer = null;
            }
            if (playerListener != null) {
                playerListener.onRelease();
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void start() {
        if (mediaPlayer != null) {
            mediaPlayer.start();
        }
        if (playerListener != null) {
            playerListener.onStart();
        }
    }
}
