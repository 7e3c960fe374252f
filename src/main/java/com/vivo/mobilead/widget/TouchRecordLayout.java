/*
 * Relative layout that records the screen position of each press and release passing through it.
 * Subclasses read the protected fields when they build click reports.
 */
package com.vivo.mobilead.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

/**
 * 记录最近一次按下与抬起位置（屏幕坐标）的相对布局，点击时写入上报信息。
 */
public class TouchRecordLayout extends RelativeLayout {
    /**
     * Raw screen coordinates truncated to int, for example 123.7 becomes 123. They stay 0 until
     * the first press and keep the last values between gestures.
     */
    protected int downX;
    protected int downY;
    protected int upX;
    protected int upY;

    public TouchRecordLayout(Context context) {
        this(context, null, 0);
    }

    public TouchRecordLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TouchRecordLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Coordinates are taken before the event goes to the children. Positions are therefore
        // recorded even when a child consumes the touch. Move and cancel events leave the fields
        // unchanged.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            downX = (int) event.getRawX();
            downY = (int) event.getRawY();
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            upX = (int) event.getRawX();
            upY = (int) event.getRawY();
        }
        return super.dispatchTouchEvent(event);
    }
}
