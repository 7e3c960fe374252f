/*
 * Shows an ad's first image and drives the MediaCallback play lifecycle from a one-second timer.
 * setAdData loads the image. A successful load reports prepared and start, then starts the timer,
 * while a failed load reports an error. Each timer tick either reports progress, after which
 * currentPosition grows by 1000 ms, or, once the position equals durationMs, runs onPlayComplete,
 * which sends the play report and resets the player. Pause, resume, focus changes and completion
 * all read and write playerState, and most view and callback work is posted to the main-thread
 * handler.
 */
package com.vivo.mobilead.video;

import crypto.StringDecoder2;
import app.crypto.StringDecryptor;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.vivo.ad.dialog2.AdWidgetView;
import com.vivo.ad.model.AdConfig;
import com.vivo.ad.model.AdConfig2;
import com.vivo.ad.model.AdMaterialInfo;
import com.vivo.google.android.exoplayer3.extend.VideoConstant;
import com.vivo.mobilead.model.AdRequest;
import com.vivo.mobilead.model.GalbeTecError;
import com.vivo.mobilead.nnative.viewcallback.S7View;
import com.vivo.mobilead.unified.base.bridge.AdWidgetClickListener;
import com.vivo.mobilead.util.AdReportUtils;
import com.vivo.mobilead.util.DensityUtils;
import com.vivo.mobilead.util.VADLog;
import com.vivo.mobilead.util.imageload.ImageLoader2;
import com.vivo.mobilead.util.image.loader.callback.ImageLoadCallback;
import com.vivo.mobilead.util.thread.SafeRunnable;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class VideoPlayerView extends BaseVideoView implements S7View {
    private static final String TAG = AdVideoView.class.getSimpleName();

    private AdWidgetView adWidget;
    /**
     * Set by setAdData; getDuration reads its slot config again on each call.
     */
    private AdConfig adData;

    private MediaCallback mediaCallback;
    private int playerState;  // 1为初始状态；4为开始播放；5为暂停；6为恢复播放；10为播放完成；11为重置完毕

    /**
     * Created in initViews; onPlayComplete reads its fields for the play report, so initViews must
     * run before any completion.
     */
    private VideoReportParams reportParams;

    /**
     * The slot's retry limit, raised in setAdData to at least durationMs.
     */
    private int maxPosition;
    /**
     * Simulated position in ms, advanced by 1000 on the main thread after each progress callback
     * and compared with durationMs to detect completion.
     */
    private int currentPosition;
    /**
     * Only cleared here, by resetPlayer; getLastCurrentPosition narrows it to int.
     */
    private long lastPosition;

    /**
     * Play length in ms: the slot's request timeout in seconds times 1000, and 0 until setAdData
     * finds a slot config.
     */
    private int durationMs;
    private String labelText = StringDecoder2.decode(new byte[]{}, 178);
    private String hintText = StringDecryptor.decode(new byte[]{}, 150);
    private String tipText = StringDecoder2.decode(new byte[]{}, 76);
    private Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Non-null only while the timer runs; startProgressTimer uses null as its not-running check,
     * and stopProgressTimer clears it.
     */
    private ScheduledExecutorService progressExecutor;
    /**
     * Starts true so that the first focus gain tries to resume; each focus loss records whether
     * playback was active.
     */
    private boolean resumeOnFocus = true;
    /**
     * Y of the last ACTION_DOWN, compared on ACTION_UP to detect a vertical drag.
     */
    private float touchDownY;
    /**
     * Value getDuration returns when there is no slot config; otherwise it is overwritten with the
     * timeout in seconds.
     */
    private int durationSeconds = 15;

    public VideoPlayerView(Context context) {
        super(context);
        VideoConstant.PlayerType type = VideoConstant.PlayerType.ANDROID;
        // Starting in state 1 means pause and resume do nothing until onPlayStarted sets state 4.
        playerState = 1;
    }

    @Override
    public void initViews() {
        adWidget = new AdWidgetView(getContext());
        adWidget.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        // Widget clicks are rerouted to this view's performClick, so its own click listener
        // handles them.
        adWidget.setOnADWidgetClickListener(new AdWidgetClickListener() {
            @Override
            public void onWidgetClick(View view, AdRequest adRequest) {
                performClick();
            }
        });
        addView(adWidget);
        this.setBackgroundColor(Color.BLACK);
        reportParams = new VideoReportParams();
        setupBaseViews();
    }

    @Override
    public void setAdData(AdConfig adData) {
        this.adData = adData;

        AdMaterialInfo positionConfig = adData.getPositionConfig();
        String imageUrl = "";
        // Only the first image URL is used; a null config, a null list or an empty list leaves the
        // URL empty, no load runs, and no prepared, start or timer callbacks follow.
        if (positionConfig != null && positionConfig.getImageUrls() != null && positionConfig.getImageUrls().size() > 0) {
            imageUrl = positionConfig.getImageUrls().get(0);
        }
        if (!TextUtils.isEmpty(imageUrl)) {
            ImageLoader2.getInstance().loadImage(imageUrl, new ImageLoadCallback() {
                @Override
                public void onSuccess(String url, Bitmap bitmap) {
                    // On success the order is prepared, then start through onPlayStarted, then the
                    // timer; startProgressTimer returns early when an executor exists, so this
                    // call and the one inside onPlayStarted create a single executor.
                    adWidget.setImageBitmap(bitmap);
                    if (mediaCallback != null) {
                        mediaCallback.onVideoPrepared();
                    }
                    onPlayStarted();
                    startProgressTimer();
                }

                @Override
                public void onFail(GalbeTecError error) {
                    VADLog.e(StringDecryptor.decode(new byte[]{}, 108),
                            StringDecoder2.decode(new byte[]{}, 201) + error.getMsg());
                    if (mediaCallback != null) {
                        // Reports a fixed error code with the loader's message; the timer never
                        // starts on this path.
                        mediaCallback.onVideoError(40214, 0, error.getMsg());
                    }
                }
            });
        }

        AdConfig2 slotConfig = adData.getSlotConfig();
        if (slotConfig != null) {
            // Example: a timeout of 15 gives durationMs 15000; a retry limit of 3 is then raised
            // to a maxPosition of 15000, while a limit of 20000 would stay as it is.
            durationMs = slotConfig.getRequestTimeout() * 1000;
            maxPosition = slotConfig.getRetryLimit();
            if (maxPosition < durationMs) {
                maxPosition = durationMs;
            }
        }
    }

    @Override
    public int getCurrentPosition() {
        return currentPosition;
    }

    @Override
    public int getDuration() {
        // With a slot config, each call reads the timeout again, caches the seconds and returns
        // ms, e.g. 15 gives 15000; without one, the cached field is returned unchanged.
        if (adData != null && adData.getSlotConfig() != null) {
            durationSeconds = adData.getSlotConfig().getRequestTimeout();
            return durationSeconds * 1000;
        }

        return durationSeconds;
    }

    @Override
    public int getLastCurrentPosition() {
        return (int) lastPosition;
    }

    @Override
    public void setNeedLooper(boolean needLooper) {
    }

    @Override
    public void setOnTouchListenerIntercept(final boolean intercept) {
        setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        touchDownY = event.getY();
                        break;
                    case MotionEvent.ACTION_UP:
                        float y = event.getY();
                        // When intercept is false, an ACTION_UP more than 5 dp vertically from the
                        // down point is consumed, so the view's own touch handling, including its
                        // click, does not see it; with intercept true every event passes through.
                        if (!intercept && Math.abs(y - touchDownY) > DensityUtils.dip2px(getContext(), 5.0F)) {
                            return true;
                        }
                        break;
                }
                return false;
            }
        });
    }

    @Override
    public void pauseVideo() {
        // Posted so that state and view changes run on the main thread; only a playing state (4 or
        // 6, per isPausedState) moves to 5 and stops the timer, so a repeated pause does nothing.
        mainHandler.post(new SafeRunnable() {
            @Override
            public void safelyRun() {
                try {
                    if (isPausedState()) {
                        if (mediaCallback != null) {
                            mediaCallback.onVideoPause();
                        }
                        loadingView.setVisibility(View.GONE);
                        playerState = 5;
                        setKeepScreenOn(false);
                        stopProgressTimer();
                    }
                } catch (Exception e) {
                    VADLog.e(StringDecoder2.decode(new byte[]{}, 22), "" + e.getMessage());
                }
            }
        });
    }

    @Override
    public void resumeVideo() {
        mainHandler.post(new SafeRunnable() {
            @Override
            public void safelyRun() {
                try {
                    // Acts only from paused state 5, so a resume before start or after completion
                    // does nothing.
                    if (playerState == 5) {
                        if (mediaCallback != null) {
                            mediaCallback.onVideoResume();
                        }
                        loadingView.setVisibility(View.GONE);
                        playerState = 6;
                        setKeepScreenOn(true);
                        startProgressTimer();
                    }
                } catch (Exception e) {
                    VADLog.e(StringDecryptor.decode(new byte[]{}, 96), "" + e.getMessage());
                }
            }
        });
    }

    public void onPlayStarted() {
        mainHandler.post(new SafeRunnable() {
            @Override
            public void safelyRun() {
                try {
                    if (mediaCallback != null) {
                        mediaCallback.onVideoStart();
                    }
                    // Sets state 4 whatever the prior state was; startProgressTimer does nothing
                    // if the timer is already running.
                    playerState = 4;
                    loadingView.setVisibility(View.GONE);
                    setKeepScreenOn(true);
                    startProgressTimer();
                } catch (Exception e) {
                    VADLog.e(StringDecoder2.decode(new byte[]{}, 25), "" + e.getMessage());
                }
            }
        });
    }

    public void onPlayComplete() {
        // Runs on the main thread when posted from the timer; the state becomes 10, the play is
        // reported, then resetPlayer moves the state to 11 and stops the timer.
        playerState = 10;
        if (mediaCallback != null) {
            mediaCallback.onVideoCompletion();
        }
        VideoReportParams videoReportParams = reportParams;
        // completeFlag is set on the shared params before they are reported.
        videoReportParams.completeFlag = 1;
        AdReportUtils.reportVideoPlay(videoReportParams.adItem, reportParams.sourceAppend, reportParams.scene,
                reportParams.playType, 1, reportParams.duration, reportParams.position, reportParams.reportType,
                null, reportParams.extra);
        resetPlayer();
    }

    @Override
    public void resetPlayer() {
        lastPosition = 0;
        stopProgressTimer();
        showEndState();
    }

    private void showEndState() {
        try {
            // The state is set at once on the caller's thread and only the view updates are
            // posted, because resetPlayer can be reached from the timer thread.
            playerState = 11;
            mainHandler.post(new SafeRunnable() {
                @Override
                public void safelyRun() {
                    loadingView.setVisibility(View.GONE);
                    setKeepScreenOn(false);
                }
            });
        } catch (Exception e) {
            VADLog.e(TAG, e.getMessage() + "");
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        if (hasWindowFocus) {
            if (resumeOnFocus) {
                resumeVideo();
            }
        } else {
            // Records whether playback was active before pausing, so a later focus gain resumes
            // only playback that this focus loss interrupted.
            resumeOnFocus = isPausedState();
            pauseVideo();
        }
    }

    public boolean isPausedState() {
        // True for started (4) and resumed (6), the only states pauseVideo acts on.
        return playerState == 4 || playerState == 6;
    }

    @Override
    public void setMediaCallback(MediaCallback mediaCallback) {
        this.mediaCallback = mediaCallback;
    }

    public void startProgressTimer() {
        if (progressExecutor != null) {
            return;
        }
        progressExecutor = Executors.newSingleThreadScheduledExecutor();
        // The first tick runs at once, then one runs every 1000 ms on a single background thread,
        // and each tick posts its work to the main handler.
        progressExecutor.scheduleAtFixedRate(new SafeRunnable() {
            @Override
            public void safelyRun() {
                // If the executor has been stopped, the tick resets the player; it does not return
                // and still goes on to the position check.
                if (progressExecutor == null || progressExecutor.isShutdown()) {
                    resetPlayer();
                }
                // Completion needs exact equality: starting at 0 and stepping by 1000 reaches a
                // durationMs of 3000 after progress posts at 0, 1000 and 2000, and a durationMs of
                // 0 completes on the first tick.
                if (currentPosition == durationMs) {
                    mainHandler.post(new SafeRunnable() {
                        public void safelyRun() {
                            onPlayComplete();
                            // Removes this runnable from the handler queue once it has run.
                            mainHandler.removeCallbacks(this);
                        }
                    });
                } else {
                    mainHandler.post(new SafeRunnable() {
                        @Override
                        public void safelyRun() {
                            if (mediaCallback != null) {
                                mediaCallback.onVideoProgress(currentPosition, getDuration());
                                // The position advances only when a callback is set, so without
                                // one the position stays put and completion is not reached unless
                                // durationMs is 0.
                                currentPosition += 1000;
                            }
                        }
                    });
                }
            }
        }, 0, 1000, TimeUnit.MILLISECONDS);
    }

    public void stopProgressTimer() {
        try {
            if (progressExecutor != null) {
                // shutdownNow cancels pending ticks, and nulling the field lets a later
                // startProgressTimer create a fresh executor; exceptions here are ignored.
                progressExecutor.shutdownNow();
                progressExecutor = null;
            }
        } catch (Exception e) {
        }
    }
}
