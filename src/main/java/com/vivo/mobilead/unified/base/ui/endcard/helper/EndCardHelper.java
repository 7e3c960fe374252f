/*
 * Keeps an end card's skip button and interactive widget in step with two flags, once bindViews
 * has supplied the views. setActive shows or hides the skip button, and setPlaying passes the play
 * state to the widget's controller.
 */
package com.vivo.mobilead.unified.base.ui.endcard.helper;

import com.vivo.advv.vaf.virtualview.core.ViewBase;
import com.vivo.mobilead.unified.base.interact.widget.InteractiveWidget;

/**
 * 结束卡片的显示：激活后显示跳过按钮，并跟随播放状态控制互动图素。
 */
public class EndCardHelper {
    private ViewBase skipButton;
    private InteractiveWidget interactiveWidget;
    private ViewBase videoView;
    private boolean playing;
    private boolean active;

    public void bindViews(ViewBase skipButton, InteractiveWidget interactiveWidget, ViewBase videoView) {
        this.skipButton = skipButton;
        this.interactiveWidget = interactiveWidget;
        this.videoView = videoView;
    }

    public void setActive(boolean active) {
        this.active = active;
        if (skipButton != null) {
            skipButton.setVisibility(active ? 1 : 2);
        }
    }

    public void setPlaying(boolean playing) {
        this.playing = playing;
        // The flag is kept even when no widget or controller is bound, so isPlaying still reports
        // it.
        if (interactiveWidget != null && interactiveWidget.getController() != null) {
            interactiveWidget.getController().setPlaying(playing);
        }
    }

    public boolean isPlaying() {
        return playing;
    }
}
