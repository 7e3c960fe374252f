/*
 * A rounded media container for interstitials that is its own click listener, records each
 * gesture's press point and keeps the AdWidgetClickListener for subclasses to call. Its onClick
 * does nothing, so clicks act only where a subclass overrides it.
 */
package com.vivo.mobilead.unified.interstitial.widget;

import android.content.Context;
import android.graphics.Outline;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.RelativeLayout;

import com.vivo.mobilead.unified.base.bridge.AdWidgetClickListener;

/**
 * 插屏容器基类：可设圆角，记录按下点，点击时由子类构建上报信息交给点击监听。
 */
public class InterstitialBaseView extends MediaContainerLayout implements View.OnClickListener {
    protected int rawX;
    protected int rawY;
    protected int touchX;
    protected int touchY;
    protected AdWidgetClickListener widgetClickListener;

    public InterstitialBaseView(Context context) {
        super(context);
        // Registering here makes the whole container clickable, so taps reach onClick even where
        // no child handles them.
        setOnClickListener(this);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // Taken only on ACTION_DOWN. rawX and rawY are screen coordinates, touchX and touchY
            // are relative to this view, and fractions are truncated.
            rawX = (int) event.getRawX();
            rawY = (int) event.getRawY();
            touchX = (int) event.getX();
            touchY = (int) event.getY();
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
        this.widgetClickListener = listener;
    }

    @Override
    public void onClick(View v) {
    }
}
