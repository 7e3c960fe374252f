/*
 * Base for interstitial cards: a RelativeLayout that is its own click listener, records each
 * gesture's press point, can clip to rounded corners and keeps the AdWidgetClickListener a click
 * should reach. Its onClick does nothing, so a click has an effect only where a subclass overrides
 * it.
 */
package com.vivo.mobilead.unified.interstitial.view;

import android.content.Context;
import android.graphics.Outline;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.RelativeLayout;

import com.vivo.mobilead.unified.base.bridge.AdWidgetClickListener;

/**
 * 插屏广告卡片基类：可设圆角，记录按下点（requestId/sourceId 为屏幕坐标，adSlot/adType 为组件内坐标），
 * 点击时由子类构建上报信息交给点击监听。
 */
public class BaseAdView extends RelativeLayout implements View.OnClickListener {
    protected int requestId;
    protected int sourceId;
    protected int adSlot;
    protected int adType;
    protected AdWidgetClickListener clickListener;

    public BaseAdView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Setting a click listener also makes the view clickable, so taps on any part of the card
        // that no child takes reach onClick.
        setOnClickListener(this);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // Taken on ACTION_DOWN, before children see the event, and a raw x of 540.6 is stored
            // as 540.
            requestId = (int) event.getRawX();
            sourceId = (int) event.getRawY();
            adSlot = (int) event.getX();
            adType = (int) event.getY();
        }
        return super.dispatchTouchEvent(event);
    }

    /** 按给定半径裁出圆角。 */
    public void setRadius(final int radius) {
        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
            }
        });
        // A radius of 0 or less turns clipping off.
        setClipToOutline(radius > 0);
    }

    public void setOnADWidgetClickListener(AdWidgetClickListener listener) {
        this.clickListener = listener;
    }

    @Override
    public void onClick(View v) {
    }
}
