package com.vivo.mobilead.unified.base.view.video;

import android.content.Context;

import com.vivo.mobilead.unified.base.bridge.AdWidgetClickListener;
import com.vivo.mobilead.unified.base.bridge.MediaListenerProxy;
import com.vivo.mobilead.unified.base.template.view.TemplateVideoView;

/**
 * The small card's rounded video player: plays the bound ad's video, tells its media listener,
 * and hands clicks on its button on.
 */
public class SmallVideoView extends TemplateVideoView {
    private final int radius;
    private MediaListenerProxy mediaListener;
    private MediaListenerProxy videoViewCallback;
    private AdWidgetClickListener btnClickListener;
    private boolean showSmallEndingCardStyle;
    private boolean playing;
    private boolean completed;

    public SmallVideoView(Context context, int radius) {
        super(context);
        this.radius = radius;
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

    public void play() {
        if (playing) {
            return;
        }
        playing = true;
        if (mediaListener != null) {
            mediaListener.onVideoPlay();
        }
    }

    public void pause() {
        if (!playing) {
            return;
        }
        playing = false;
        if (mediaListener != null) {
            mediaListener.onVideoPause();
        }
    }
}
