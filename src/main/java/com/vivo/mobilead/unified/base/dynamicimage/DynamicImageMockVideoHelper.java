/*
 * Simulates video playback for a still image by driving a MediaCallback from a once-per-second
 * timer, so listeners see start, progress, pause, resume and completion as if a video were
 * playing. startWithAd reads the play length from the ad's slot config and starts playback. A
 * single-thread scheduler then posts each tick to the main thread, where playProgress grows by
 * 1000 until it equals durationMs and onPlayCompleted reports and resets. Start, pause and resume
 * run on the main looper and switch playState, keep-screen-on and the timer together. Window focus
 * changes from the registered view pause and resume playback automatically.
 */
package com.vivo.mobilead.unified.base.dynamicimage;

import crypto.StringDecoder2;

import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import com.vivo.ad.model.AdConfig;
import com.vivo.ad.model.AdConfig2;
import com.vivo.google.android.exoplayer3.extend.VideoConstant;
import com.vivo.mobilead.unified.base.dynamic.widget.MockVideoView;
import com.vivo.mobilead.unified.base.view.ViewStatusListener;
import com.vivo.mobilead.util.AdReportUtils;
import com.vivo.mobilead.util.DensityUtils;
import com.vivo.mobilead.util.VADLog;
import com.vivo.mobilead.util.thread.SafeRunnable;
import com.vivo.mobilead.video.MediaCallback;
import com.vivo.mobilead.video.VideoReportParams;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public final class DynamicImageMockVideoHelper implements ViewStatusListener {

    /**
     * Seconds that getDuration returns until it finds a slot config on the ad.
     */
    private static final int DEFAULT_DURATION = 15;
    private MockVideoView view;
    private MediaCallback videoListener;
    private AdConfig adData;
    /**
     * Null whenever no timer runs; startProgressTimer uses the null check to avoid a second
     * scheduler, and stopProgressTimer nulls it so a later start creates a fresh one.
     */
    private ScheduledExecutorService progressScheduler;
    /**
     * Set from the slot config's seconds times 1000, so it is a multiple of the 1000 ms progress
     * step and the exact equality check in the timer can be met.
     */
    private int durationMs;
    private int playProgress;

    /**
     * Codes written here are 4 after start, 5 after pause, 6 after resume, 10 on completion and 11
     * after reset; isPlaying counts 4 and 6.
     */
    private int playState = 1;
    private long playedTime;
    /**
     * Bound to the main looper so view and listener calls made from the timer thread land on the
     * UI thread.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());
    private int thresholdMs;
    /**
     * Starts true so the first focus gain tries a resume, which resumePlayback ignores unless the
     * state is paused.
     */
    private boolean resumeOnFocus = true;

    private int defaultDurationSec = DEFAULT_DURATION;
    private VideoReportParams reporter;
    private float touchDownY;
    private static String logTag = "DynamicImageMockVideoHelper";

    public DynamicImageMockVideoHelper(final MockVideoView videoView) {
        VideoConstant.PlayerType playerType = VideoConstant.PlayerType.ANDROID;
        this.view = videoView;
        // Registering here routes the view's window focus changes into onWindowFocusChanged.
        this.view.setViewStatusListener(this);
        reporter = new VideoReportParams();
    }

    private void resetToIdle() {
        try {
            // The state switches at once on the calling thread, while keep-screen-on is cleared
            // later on the main thread, where view calls belong.
            playState = 11;
            mainHandler.post(new SafeRunnable() {
                @Override
                public void safelyRun() {
                    if (view != null) {
                        view.setKeepScreenOn(false);
                    }
                }
            });
        } catch (Exception e) {
            VADLog.e(logTag, "" + e.getMessage());
        }
    }

    public int getPlayProgress() {
        return playProgress;
    }

    public void startWithAd(AdConfig adConfig) {
        if (adConfig == null) {
            return;
        }
        this.adData = adConfig;
        MediaCallback videoListener = this.videoListener;
        if (videoListener != null) {
            videoListener.onVideoPrepared();
        }
        AdConfig2 slotConfig = adConfig.getSlotConfig();
        if (slotConfig != null) {
            // Example: a request timeout of 5 gives durationMs 5000, reached after five 1000 ms
            // steps; without a slot config durationMs keeps its earlier value, 0 on first use, and
            // the first tick completes playback at once.
            durationMs = slotConfig.getRequestTimeout() * 1000;
            thresholdMs = slotConfig.getRetryLimit();
            // thresholdMs becomes the larger of the retry limit and durationMs, e.g. a limit of
            // 3000 with a duration of 5000 gives 5000.
            if (thresholdMs < durationMs) {
                thresholdMs = durationMs;
            }
        }
        startPlayback();

        // Starts the timer right away; the posted call inside startPlayback later finds
        // progressScheduler set and returns, unless the timer was stopped in between.
        startProgressTimer();
    }


    public void setVideoListener(MediaCallback videoListener) {
        this.videoListener = videoListener;
    }

    public void onStateChanged(boolean isAppOpen) {

    }

    /**
     * 获取视频时长
     */
    public int getDuration() {
        // With a slot config this returns milliseconds and caches the seconds in
        // defaultDurationSec; otherwise it returns defaultDurationSec unchanged, 15 at first or
        // the last cached seconds.
        if (adData != null && adData.getSlotConfig() != null) {
            defaultDurationSec = adData.getSlotConfig().getRequestTimeout();
            return defaultDurationSec * 1000;
        }
        return defaultDurationSec;
    }

    //是否拦截MockVideo的TouchEvent
    public void setTouchInterceptEnabled(final boolean enabled) {
        if (view != null) {
            // Each call replaces the view's touch listener, and touchDownY carries the down
            // position over to the up event.
            view.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            touchDownY = event.getY();
                            break;
                        case MotionEvent.ACTION_UP:
                            float touchUpY = event.getY();
                            // When enabled is false, an up event more than 5 dp away vertically
                            // from the down point is consumed, so the view's own touch handling
                            // never sees it; every other event returns false and passes on.
                            if (!enabled && Math.abs(touchUpY - touchDownY) >
                                    DensityUtils.dip2px(view.getContext(), 5.0F)) {
                                return true;
                            }
                            break;
                        default:
                    }
                    return false;
                }
            });
        }
    }

    public int getPlayedTime() {
        return (int) playedTime;
    }


    public boolean isPlaying() {
        return playState == 4 || playState == 6;
    }

    public void onPlayCompleted() {
        // After notifying and reporting status 1, resetPlayback zeroes progress, stops the timer
        // and moves the state from 10 to 11.
        playState = 10;

        if (videoListener != null) {
            videoListener.onVideoCompletion();
        }

        //上报播放完成
        reporter.playStatus = 1;
        AdReportUtils.reportPlayStatus(reporter.adItem, reporter.sourceAppend, reporter.scene, reporter.materialId, reporter.playStatus, reporter.positionId, reporter.token, reporter.reqId, null, reporter.extra);

        resetPlayback();
    }

    public void pausePlayback() {
        mainHandler.post(new SafeRunnable() {
            @Override
            public void safelyRun() {
                try {
                    // Only states 4 and 6 are paused; any other state leaves everything unchanged,
                    // so repeated pauses do nothing.
                    switch (playState) {
                        case 4:
                        case 6:
                            if (videoListener != null) {
                                videoListener.onVideoPause();
                            }
                            playState = 5;
                            if (view != null) {
                                view.setKeepScreenOn(false);
                            }

                            // Stopping the timer freezes playProgress at its current value, and
                            // resume continues from there because neither call resets it.
                            stopProgressTimer();
                            break;
                    }
                } catch (Exception e) {
                    String msg = "" + e.getMessage();
                    VADLog.e(StringDecoder2.decode(new byte[]{}, 168), msg);
                }
            }
        });
    }

    public void resetPlayback() {
        playedTime = 0;
        playProgress = 0;
        stopProgressTimer();
        resetToIdle();
    }

    public void resumePlayback() {
        mainHandler.post(new SafeRunnable() {
            @Override
            public void safelyRun() {
                try {
                    // Acts only on state 5, so a resume without an earlier pause, or after
                    // completion, does nothing.
                    if (playState == 5) {
                        if (videoListener != null) {
                            videoListener.onVideoResume();
                        }

                        playState = 6;
                        if (view != null) {
                            view.setKeepScreenOn(true);
                        }
                        // Creates a new scheduler, because pause nulled the old one.
                        startProgressTimer();
                    }
                } catch (Exception e) {
                    String msg = "" + e.getMessage();
                    VADLog.e(StringDecoder2.decode(new byte[]{}, 145), msg);
                }

            }
        });
    }

    public void startPlayback() {
        mainHandler.post(new SafeRunnable() {
            @Override
            public void safelyRun() {
                try {
                    if (videoListener != null) {
                        videoListener.onVideoStart();
                    }
                    // Unlike resume, start runs from any state.
                    playState = 4;
                    if (view != null) {
                        view.setKeepScreenOn(true);
                    }
                    startProgressTimer();
                } catch (Exception e) {
                    String msg = "" + e.getMessage();
                    VADLog.e(StringDecoder2.decode(new byte[]{}, 123), msg);
                }
            }
        });
    }

    public void startProgressTimer() {
        if (progressScheduler != null) {
            return;
        }
        progressScheduler = Executors.newSingleThreadScheduledExecutor();
        // Ticks every 1000 ms with no initial delay; each tick only decides and posts, leaving
        // listener calls and the progress change to the main thread.
        progressScheduler.scheduleAtFixedRate(new SafeRunnable() {
            @Override
            public void safelyRun() {

                // A tick still running after shutdownNow, or after the field was nulled, resets
                // progress and state.
                if (progressScheduler == null || progressScheduler.isShutdown()) {
                    resetPlayback();
                }
                // Example with durationMs 3000: ticks post progress 0, 1000 and 2000, each raising
                // playProgress by 1000, and the fourth tick sees 3000 and posts completion,
                // provided each post runs before the next tick.
                if(playProgress == durationMs) {
                    mainHandler.post(new SafeRunnable() {
                        @Override
                        public void safelyRun() {
                            onPlayCompleted();
                            mainHandler.removeCallbacks(this);
                        }
                    });
                } else {
                    mainHandler.post(new SafeRunnable() {
                        @Override
                        public void safelyRun() {
                            if (videoListener != null) {
                                videoListener.onVideoProgress(playProgress, getDuration());
                                // Progress advances only while a listener is set, so without one
                                // the timer never reaches a nonzero durationMs.
                                playProgress += 1000;
                            }
                        }
                    });
                }

            }
        }, 0, 1000, TimeUnit.MILLISECONDS);
    }

    public void stopProgressTimer() {
        try {
            ExecutorService scheduler = progressScheduler;
            if (scheduler != null) {
                // shutdownNow drops later ticks, and any exception is ignored so pause and reset
                // still finish.
                scheduler.shutdownNow();
                progressScheduler = null;
            }
        } catch (Exception e) {
            // 关闭失败时忽略
        }
    }



    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        if (hasFocus) {
            if (resumeOnFocus) {
                resumePlayback();
            }
        } else {
            // Remembers whether playback was running before pausing, so regaining focus resumes
            // only what losing focus paused.
            resumeOnFocus = isPlaying();
            pausePlayback();
        }
    }
}
