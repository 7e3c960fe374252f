/*
 * A RelativeLayout that can clip itself to rounded corners and that records where each gesture
 * starts, for subclasses to read when a click arrives.
 */
package com.vivo.mobilead.unified.interstitial.layout;

import android.content.Context;
import android.graphics.Outline;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.RelativeLayout;

/**
 * 圆角相对布局：记录按下点（appWidth/appHeight 为屏幕坐标，appMarginTop/appMarginBottom 为组件内坐标），
 * 点击时由子类写入上报信息。
 */
public class RoundRelativeLayout extends RelativeLayout {
    protected int appWidth;
    protected int appHeight;
    protected int appMarginTop;
    protected int appMarginBottom;

    public RoundRelativeLayout(Context context) {
        this(context, null, 0);
    }

    public RoundRelativeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Stored only on ACTION_DOWN and before children see the event, so the values stay those
        // of the first press even if a child consumes the gesture.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // The cast truncates toward zero, so a raw x of 123.7 is stored as 123.
            appWidth = (int) event.getRawX();
            appHeight = (int) event.getRawY();
            appMarginTop = (int) event.getX();
            appMarginBottom = (int) event.getY();
        }
        return super.dispatchTouchEvent(event);
    }

    /** 按给定半径裁出圆角。 */
    public void setRadius(final float radius) {
        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                // The size is read each time the outline is asked for, so the corners follow later
                // resizes.
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
            }
        });
        // A radius of 0 or less turns clipping off.
        setClipToOutline(radius > 0);
    }
}
