/*
 * Tracks the playback state of a template video element and decodes no video. The builder copies
 * the mode and the enabled flag into a new widget, and bind and the setters store the ad data and
 * the start offset. start, setPlaying, pause, stop and destroy then change the playing flag and
 * the position. playing can only turn on while video is enabled and the widget is not destroyed,
 * and nothing here clears destroyed, so a destroyed widget never plays again.
 */
package com.vivo.mobilead.unified.base.interact.widget;

import android.widget.FrameLayout;

import com.vivo.ad.model.AdConfig;
import com.vivo.advv.vaf.framework.VafContext;
import com.vivo.advv.vaf.virtualview.core.NativeViewBase;
import com.vivo.advv.vaf.virtualview.core.ViewBase;
import com.vivo.advv.vaf.virtualview.core.ViewCache;
import com.vivo.mobilead.model.BackUrlInfo;
import com.vivo.mobilead.unified.base.splash.view.InteractionCallback;

/**
 * 模板里的视频播放图素：记录所放的广告、播放位置与播放状态。视频解码不在本工程内。
 */
public class PlayerWidget extends NativeViewBase {

    public static class Builder implements ViewBase.IBuilder {
        private int mode;
        /**
         * Video is on unless setEnabled(false) is called; mode stays 0 when setMode is never
         * called.
         */
        private boolean enabled = true;

        public Builder setMode(int mode) {
            this.mode = mode;
            return this;
        }

        public Builder setEnabled(boolean enabled) {
            this.enabled = enabled;
            return this;
        }

        @Override
        public ViewBase build(VafContext context, ViewCache viewCache) {
            PlayerWidget widget = new PlayerWidget(context, viewCache);
            widget.mode = mode;
            widget.videoEnabled = enabled;
            return widget;
        }
    }

    private int mode;
    private boolean videoEnabled;
    private boolean playing;
    private boolean muted;
    private int position;
    private int startTime;
    private boolean destroyed;
    private InteractionCallback callback;
    private AdConfig adConfig;
    private String adSource;
    private BackUrlInfo backUrlInfo;
    private int showTime;
    private int adStyle;

    public PlayerWidget(VafContext context, ViewCache viewCache) {
        super(context, viewCache);
        // The native view is an empty FrameLayout with no video surface.
        __mNative = new FrameLayout(context.forViewConstruction());
    }

    public void setCallback(InteractionCallback callback) {
        this.callback = callback;
    }

    public void setVideoEnabled(boolean videoEnabled) {
        this.videoEnabled = videoEnabled;
    }

    public void bind(AdConfig adConfig, String adSource, BackUrlInfo backUrlInfo, int showTime, int adStyle) {
        this.adConfig = adConfig;
        this.adSource = adSource;
        this.backUrlInfo = backUrlInfo;
        this.showTime = showTime;
        this.adStyle = adStyle;
    }

    public void setStartTime(int startTime) {
        this.startTime = startTime;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setMuted(boolean muted) {
        this.muted = muted;
    }

    /** 开始播放（视频关闭或已销毁时不播）。 */
    public void start() {
        if (videoEnabled && !destroyed) {
            // Each start rewinds to startTime, so start, pause, start plays from startTime again,
            // not from where it paused.
            position = startTime;
            playing = true;
        }
    }

    public void setPlaying(boolean playing) {
        // A request to play leaves playing false when video is disabled or the widget is
        // destroyed; setPlaying(false) always stops.
        this.playing = playing && videoEnabled && !destroyed;
    }

    public void pause() {
        playing = false;
    }

    public void stop() {
        playing = false;
        position = 0;
    }

    public void destroy() {
        // stop runs first, so position is back at 0 before the destroyed flag is set.
        stop();
        destroyed = true;
    }

    public boolean isPlaying() {
        return playing;
    }
}
