/*
 * Abstract frame-layout base for ad cards: it records where each touch gesture starts, leaves
 * building the card and its default size to subclasses, and tells the ActionListener the card was
 * shown once a subclass calls onAdRendered.
 */
package com.vivo.mobilead.unified.base.card;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.vivo.ad.model.AdConfig;
import com.vivo.mobilead.model.AdRequest;

/**
 * 卡片广告视图基类（帧布局）：记录按下点（countdown/progress 为屏幕坐标，remainTime/duration 为组件内坐标），
 * 由子类按广告搭出卡片，点击、按钮与关闭交给 {@link ActionListener}。
 */
public abstract class AdBaseView extends FrameLayout {
    protected int countdown;
    protected int progress;
    protected int remainTime;
    protected int duration;
    protected View clickHelper;
    protected String sourceTag;
    /** bindAd 之前暂存的广告，绑定后清空。 */
    protected AdConfig pendingInfo;
    protected ActionListener actionListener;

    /** 卡片的展示与点击。 */
    public interface ActionListener {
        void onAdShow(View view, AdConfig adConfig);

        void onAdClick(View view, AdConfig adConfig, AdRequest request);

        void onButtonClick(View view, AdConfig adConfig, AdRequest request);

        void onCloseClick();
    }

    public AdBaseView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public abstract void bindAd(AdConfig adConfig, int template);

    public abstract int getDefaultHeight();

    public abstract int getDefaultWidth();

    /**
     * Holds one listener; a later call replaces it, and null makes onAdRendered do nothing.
     */
    public void setActionListener(ActionListener actionListener) {
        this.actionListener = actionListener;
    }

    public void setSourceTag(String sourceTag) {
        this.sourceTag = sourceTag;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Only ACTION_DOWN writes the four fields, so for the rest of the gesture, including the
        // click after ACTION_UP, they still hold the press point; they are written before super
        // dispatches, so children handling the same down event already see it.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            countdown = (int) event.getRawX();
            progress = (int) event.getRawY();
            remainTime = (int) event.getX();
            duration = (int) event.getY();
        }
        return super.dispatchTouchEvent(event);
    }

    /** 卡片的副标题：广告的描述。 */
    public String getDescText(AdConfig adConfig) {
        // Never returns null: a null config and an empty description both give the empty string.
        return adConfig == null || TextUtils.isEmpty(adConfig.getDesc()) ? "" : adConfig.getDesc();
    }

    /** 卡片搭好：通知展示。 */
    public void onAdRendered(View view, AdConfig adConfig) {
        // No-op without a listener, so a card rendered before setActionListener reports no show.
        if (actionListener != null) {
            actionListener.onAdShow(view, adConfig);
        }
    }
}
