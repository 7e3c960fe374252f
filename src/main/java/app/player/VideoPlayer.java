/*
 * Wraps one MediaPlayer and mirrors its state machine in a PlayerState: setDataSource resets to
 * IDLE, play prepares asynchronously and starts when onPrepared fires, and completion, stopping
 * and errors move the state on. The view built in the constructor hands its surface to the player
 * as it appears and disappears. Progress reports run on a main-looper Handler and end once the
 * state leaves PLAYING.
 */
package app.player;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.TextureView;
import android.view.View;

import app.ad.AdRequest;

/**
 * Plays one video through MediaPlayer into a view of its own (a SurfaceView for display 1, else a
 * TextureView) and tells its callback of each step. While playing it reports the position to its
 * progress listener every PROGRESS_INTERVAL ms.
 */
public class VideoPlayer {

    public interface ProgressListener {
        void onProgress(int position);
    }

    private static final int PROGRESS_INTERVAL = 500;

    private final MediaPlayer mediaPlayer = new MediaPlayer();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final View view;
    private VideoCallback callback;
    private ProgressListener progressListener;
    private PlayerState state = PlayerState.IDLE;
    private ScaleType scaleType = ScaleType.DEFAULT;
    private AdRequest adModel;
    private String dataSource;
    private float speed = 1f;
    private boolean muted;
    /**
     * Set when play is asked for before the player is prepared; onPrepared then starts playback,
     * and start clears it.
     */
    private boolean playWhenPrepared;
    private int lastPosition;

    /**
     * Reposts itself only while the state is PLAYING, so it ends by itself at its first run after
     * the state changes, even without removeCallbacks.
     */
    private final Runnable progressTask = new Runnable() {
        @Override
        public void run() {
            if (state == PlayerState.PLAYING) {
                if (progressListener != null) {
                    progressListener.onProgress(getCurrentPosition());
                }
                handler.postDelayed(this, PROGRESS_INTERVAL);
            }
        }
    };

    public VideoPlayer(Context context, int display) {
        // Display 1 gives a SurfaceView whose holder is attached to the player while the surface
        // exists; any other value gives a TextureView.
        if (display == 1) {
            SurfaceView surfaceView = new SurfaceView(context);
            surfaceView.getHolder().addCallback(new SurfaceHolder.Callback() {
                @Override
                public void surfaceCreated(SurfaceHolder holder) {
                    mediaPlayer.setDisplay(holder);
                }

                @Override
                public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
                }

                @Override
                public void surfaceDestroyed(SurfaceHolder holder) {
                    mediaPlayer.setDisplay(null);
                }
            });
            view = surfaceView;
        } else {
            TextureView textureView = new TextureView(context);
            textureView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
                private Surface videoSurface;

                @Override
                public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
                    // The texture is wrapped in a Surface for the player, and scaling is retried
                    // here in case the video size is already known.
                    videoSurface = new Surface(surface);
                    mediaPlayer.setSurface(videoSurface);
                    applyScale();
                }

                @Override
                public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
                    applyScale();
                }

                @Override
                public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
                    // The player is detached before its Surface is released; returning true lets
                    // the TextureView release the SurfaceTexture as well.
                    mediaPlayer.setSurface(null);
                    if (videoSurface != null) {
                        videoSurface.release();
                        videoSurface = null;
                    }
                    return true;
                }

                @Override
                public void onSurfaceTextureUpdated(SurfaceTexture surface) {
                }
            });
            view = textureView;
        }
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                // Volume and scale are applied here because mute may have been set earlier and the
                // video size is only known now; a play asked for while preparing starts right
                // after onVideoReady.
                state = PlayerState.PREPARED;
                applyVolume();
                applyScale();
                if (callback != null) {
                    callback.onVideoReady();
                }
                if (playWhenPrepared) {
                    start();
                }
            }
        });
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // progressTask sees COMPLETED at its next run and stops; a later play goes through
                // start, which plays the video again from its beginning.
                state = PlayerState.COMPLETED;
                if (callback != null) {
                    callback.onVideoComplete();
                }
            }
        });
        mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                // Returning true marks the error handled, so MediaPlayer does not also call the
                // completion listener; what is passed on as the callback's code.
                fail(what, new IllegalStateException("media error " + what + "/" + extra));
                return true;
            }
        });
        mediaPlayer.setOnInfoListener(new MediaPlayer.OnInfoListener() {
            @Override
            public boolean onInfo(MediaPlayer mp, int what, int extra) {
                if (callback != null) {
                    if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START) {
                        callback.onBuffering();
                    } else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_END) {
                        callback.onBuffered();
                    }
                }
                return false;
            }
        });
    }

    public View getView() {
        return view;
    }

    public void setCallback(VideoCallback callback) {
        this.callback = callback;
    }

    public void setProgressListener(ProgressListener progressListener) {
        this.progressListener = progressListener;
    }

    public void setAdModel(AdRequest adModel) {
        this.adModel = adModel;
    }

    /**
     * Sets the video to play next; whatever played before is stopped.
     */
    public void setDataSource(String url) {
        // Only PLAYING or PAUSED is stopped first, so onVideoStop fires and lastPosition is saved;
        // reset then clears the player before the new source is set.
        if (state == PlayerState.PLAYING || state == PlayerState.PAUSED) {
            stopPlayback();
        }
        mediaPlayer.reset();
        state = PlayerState.IDLE;
        playWhenPrepared = false;
        try {
            mediaPlayer.setDataSource(url);
            dataSource = url;
        } catch (Exception e) {
            // A source that cannot be set leaves dataSource null and the state ERROR, so a later
            // play only sets the flag and prepares nothing.
            dataSource = null;
            fail(-1, e);
        }
    }

    /**
     * Starts playing: at once when prepared or paused, else once preparing has ended.
     */
    public void play() {
        // Example: after setDataSource, the first play moves IDLE to PREPARING and calls
        // onLoading; onPrepared then calls onVideoReady and start, which calls onVideoStart.
        // Another play while PREPARING only sets the flag again.
        switch (state) {
            case PREPARED:
            case COMPLETED:
                start();
                break;
            case PAUSED:
                // Resuming calls mediaPlayer.start directly rather than start, so it reports
                // onVideoResume instead of onVideoStart, then restarts progress reports.
                mediaPlayer.start();
                state = PlayerState.PLAYING;
                if (callback != null) {
                    callback.onVideoResume();
                }
                handler.post(progressTask);
                break;
            case IDLE:
                if (dataSource == null) {
                    return;
                }
                playWhenPrepared = true;
                state = PlayerState.PREPARING;
                if (callback != null) {
                    callback.onLoading();
                }
                mediaPlayer.prepareAsync();
                break;
            default:
                playWhenPrepared = true;
                break;
        }
    }

    public void mute() {
        muted = true;
        applyVolume();
    }

    public void unmute() {
        muted = false;
        applyVolume();
    }

    /**
     * Takes effect now when playing, else when playback starts.
     */
    public void setSpeed(float speed) {
        this.speed = speed;
        if (state == PlayerState.PLAYING) {
            // The current params are reused with only the speed changed, so the player's other
            // playback settings stay as they were.
            mediaPlayer.setPlaybackParams(mediaPlayer.getPlaybackParams().setSpeed(speed));
        }
    }

    public void setScaleType(ScaleType scaleType) {
        this.scaleType = scaleType;
        applyScale();
    }

    public PlayerState getVideoState() {
        return state;
    }

    public int getCurrentPosition() {
        // MediaPlayer has a position only after preparing; in IDLE, PREPARING, ERROR or RELEASED
        // this returns 0 without asking it.
        if (state == PlayerState.PLAYING || state == PlayerState.PAUSED || state == PlayerState.PREPARED
                || state == PlayerState.COMPLETED) {
            return mediaPlayer.getCurrentPosition();
        }
        return 0;
    }

    /**
     * The position playback was at when it last paused or stopped.
     */
    public int getLastPosition() {
        return lastPosition;
    }

    public void release() {
        // Progress reports are removed before the player is released so that no queued report runs
        // against it.
        handler.removeCallbacks(progressTask);
        mediaPlayer.release();
        state = PlayerState.RELEASED;
    }

    private void start() {
        if (speed != 1f) {
            mediaPlayer.setPlaybackParams(mediaPlayer.getPlaybackParams().setSpeed(speed));
        }
        mediaPlayer.start();
        state = PlayerState.PLAYING;
        playWhenPrepared = false;
        if (callback != null) {
            callback.onVideoStart();
        }
        // The first progress report is queued rather than run inline, so it follows onVideoStart.
        handler.post(progressTask);
    }

    private void stopPlayback() {
        // The position is kept before stop ends playback; IDLE is set because the only caller,
        // setDataSource, resets the player right after.
        lastPosition = mediaPlayer.getCurrentPosition();
        handler.removeCallbacks(progressTask);
        mediaPlayer.stop();
        state = PlayerState.IDLE;
        if (callback != null) {
            callback.onVideoStop();
        }
    }

    private void fail(int code, Exception e) {
        // Every failure lands in ERROR and ends progress reports; the callback gets the code,
        // which is -1 when a data source could not be set.
        state = PlayerState.ERROR;
        handler.removeCallbacks(progressTask);
        if (callback != null) {
            callback.onError(code, e);
        }
    }

    private void applyVolume() {
        float volume = muted ? 0f : 1f;
        mediaPlayer.setVolume(volume, volume);
    }

    /**
     * Scales the TextureView's content: DEFAULT fits the whole video in the view, CENTER_CROP and
     * CROP fill the view, centred (CROP is centred by the view's gravity).
     */
    private void applyScale() {
        // Only a TextureView is scaled, and only once it has been laid out with a non-zero size.
        if (!(view instanceof TextureView) || view.getWidth() == 0 || view.getHeight() == 0) {
            return;
        }
        // Before preparing, the video size is treated as unknown (0), so nothing is scaled until
        // onPrepared.
        int videoWidth = state == PlayerState.IDLE || state == PlayerState.PREPARING ? 0 : mediaPlayer.getVideoWidth();
        int videoHeight = state == PlayerState.IDLE || state == PlayerState.PREPARING ? 0 : mediaPlayer.getVideoHeight();
        if (videoWidth == 0 || videoHeight == 0) {
            return;
        }
        float viewWidth = view.getWidth();
        float viewHeight = view.getHeight();
        // A TextureView stretches the video over the whole view, so each axis is rescaled to video
        // size times the chosen scale over view size. Example: view 1000x500, video 1920x1080: fit
        // is 0.463, and DEFAULT scales by 0.889 and 1.0, giving an 889x500 picture; fill is 0.521
        // and scales by 1.0 and 1.125, giving 1000x562.5 with the overflow cut.
        float fit = Math.min(viewWidth / videoWidth, viewHeight / videoHeight);
        float fill = Math.max(viewWidth / videoWidth, viewHeight / videoHeight);
        float scale = scaleType == ScaleType.DEFAULT ? fit : fill;
        Matrix matrix = new Matrix();
        // Pivoting on the view's centre keeps the scaled picture centred.
        matrix.setScale(videoWidth * scale / viewWidth, videoHeight * scale / viewHeight, viewWidth / 2, viewHeight / 2);
        ((TextureView) view).setTransform(matrix);
    }
}
