/*
 * Plays the bound ad's video into a TextureView through a player that is built on the first play
 * call. The player and the texture may be ready in either order: the texture listener hands its
 * surface to an existing player, and play passes the current surface, possibly null, to a new one.
 * play and pause only set the playing flag until onPrepared arrives, which starts the video if
 * playing is still set. Errors and completion clear playing and are reported to the media listener
 * when one is set, and detaching from the window releases the player.
 */
package com.vivo.mobilead.unified.base.view.video;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.text.TextUtils;
import android.view.Surface;
import android.view.TextureView;

import com.vivo.ad.player.AndroidVideoPlayer;
import com.vivo.ad.player.VideoPlayer;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.base.bridge.AdWidgetClickListener;
import com.vivo.mobilead.unified.base.bridge.MediaListenerProxy;
import com.vivo.mobilead.unified.base.template.view.TemplateVideoView;

/**
 * The small card's rounded video player: plays the bound ad's video (its video material's address)
 * through an {@link AndroidVideoPlayer}, tells its media listener of each step of the player,
 * and hands clicks on its button on.
 */
public class SmallVideoView extends TemplateVideoView {
    private final int radius;
    private MediaListenerProxy mediaListener;
    private MediaListenerProxy videoViewCallback;
    private AdWidgetClickListener btnClickListener;
    private boolean showSmallEndingCardStyle;
    private boolean playing;
    /**
     * Nothing here clears completed once it is set, so play() stays a no-op for the rest of this
     * view's life.
     */
    private boolean completed;
    private VideoPlayer player;
    private Surface surface;
    /**
     * prepared gates every start and pause call, because the player is only started after it
     * reports ready.
     */
    private boolean prepared;
    /**
     * Tells a first start apart from a resume for the listener.
     */
    private boolean started;

    private final VideoPlayer.PlayerListener playerListener = new VideoPlayer.PlayerListener() {
        @Override
        public void onPrepared() {
            prepared = true;
            if (playing) {
                player.start();
            }
        }

        @Override
        public void onInfo(int videoWidth, int videoHeight) {
        }

        @Override
        public void onLoading() {
        }

        @Override
        public void onLoadEnd() {
        }

        @Override
        public void onError(int what, int extra, Exception e) {
            // Clearing playing lets a later play() call proceed; if there is no player, that call
            // tries to build one again.
            playing = false;
            if (mediaListener != null) {
                mediaListener.onVideoError(new VivoAdError(what, e.getMessage()));
            }
        }

        @Override
        public void onCompletion() {
            playing = false;
            completed = true;
            if (mediaListener != null) {
                mediaListener.onVideoCompletion();
            }
        }

        @Override
        public void onStart() {
            // the first start begins the video; later ones resume it
            if (mediaListener != null) {
                if (started) {
                    mediaListener.onVideoPlay();
                } else {
                    mediaListener.onVideoStart();
                }
            }
            started = true;
        }

        @Override
        public void onPause() {
            if (mediaListener != null) {
                mediaListener.onVideoPause();
            }
        }

        @Override
        public void onRelease() {
        }
    };

    public SmallVideoView(Context context, int radius) {
        super(context);
        this.radius = radius;
        TextureView textureView = new TextureView(context);
        textureView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
            @Override
            public void onSurfaceTextureAvailable(SurfaceTexture texture, int width, int height) {
                // The surface is kept even when no player exists yet, so play() can hand it over
                // when it builds one.
                surface = new Surface(texture);
                if (player != null) {
                    player.setSurface(surface);
                }
            }

            @Override
            public void onSurfaceTextureSizeChanged(SurfaceTexture texture, int width, int height) {
            }

            @Override
            public boolean onSurfaceTextureDestroyed(SurfaceTexture texture) {
                if (player != null) {
                    // The player is unhooked before the surface is released; returning true lets
                    // TextureView release the SurfaceTexture itself.
                    player.setSurface(null);
                }
                if (surface != null) {
                    surface.release();
                    surface = null;
                }
                return true;
            }

            @Override
            public void onSurfaceTextureUpdated(SurfaceTexture texture) {
            }
        });
        addView(textureView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setMediaListener(MediaListenerProxy listener) {
        this.mediaListener = listener;
    }

    public void setVideoViewCallback(MediaListenerProxy callback) {
        this.videoViewCallback = callback;
    }

    public void setBtnClickListener(AdWidgetClickListener listener) {
        this.btnClickListener = listener;
    }

    public void setShowSmallEndingCardStyle(boolean show) {
        this.showSmallEndingCardStyle = show;
    }

    public boolean isPlaying() {
        return playing;
    }

    public boolean isCompleted() {
        return completed;
    }

    /** Starts the bound ad's video (prepared on the first call), or resumes it; a finished video stays finished. */
    public void play() {
        if (playing || completed) {
            return;
        }
        // Set before the player exists so that onPrepared, which arrives later, knows whether to
        // start.
        playing = true;
        if (player == null) {
            String url = adConfig != null && adConfig.getSplashConfig() != null ? adConfig.getSplashConfig().getUrl() : null;
            if (TextUtils.isEmpty(url)) { // the player would fail without a word: the ad has no video
                playerListener.onError(-1, 0, new IllegalStateException("no video address"));
                return;
            }
            player = new AndroidVideoPlayer();
            player.setPlayerListener(playerListener);
            player.setSurface(surface);
            player.setDataSource(url);
            player.prepare();
        } else if (prepared) {
            // A resume after a pause; while the player is still preparing nothing is called here,
            // because onPrepared will start it.
            player.start();
        }
    }

    public void pause() {
        if (!playing) {
            return;
        }
        playing = false;
        // Before preparation there is nothing to pause on the player, and clearing the flag is
        // enough: a play() then pause() leaves the video still when onPrepared arrives.
        if (prepared) {
            player.pause();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (player != null) {
            player.release();
            // prepared and playing are reset along with the player, so the next play() builds and
            // prepares a new one; completed is kept.
            player = null;
            prepared = false;
            playing = false;
        }
    }
}
