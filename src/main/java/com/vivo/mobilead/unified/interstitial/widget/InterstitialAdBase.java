/*
 * A rounded media container for interstitials that records each gesture's press point and supplies
 * MediaContainerLayout's radius and click-listener members. It does not register itself for
 * clicks, and setOnADWidgetClickListener keeps no listener, so onClick runs only if something else
 * sets this view as a click listener.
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
 * 插屏组件基类：可设圆角，记录按下点（adId/adType 为屏幕坐标，adSource/adStyle 为组件内坐标）。
 */
public class InterstitialAdBase extends MediaContainerLayout implements View.OnClickListener {
    protected int adId;
    protected int adType;
    protected int adSource;
    protected int adStyle;

    public InterstitialAdBase(Context context) {
        super(context);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // Recorded on ACTION_DOWN before children see the event, so the values hold the press
            // that began the gesture. The casts truncate fractions.
            adId = (int) event.getRawX();
            adType = (int) event.getRawY();
            adSource = (int) event.getX();
            adStyle = (int) event.getY();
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
    }

    @Override
    public void onClick(View v) {
    }
}
