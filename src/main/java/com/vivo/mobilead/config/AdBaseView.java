/*
 * Notes where each touch gesture starts before dispatching it normally, so the press point is
 * ready for subclasses however the child views handle the event.
 */
package com.vivo.mobilead.config;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

/**
 * 广告视图基类（线性布局）：记录按下点，adWidth/adHeight 为屏幕坐标，adType/adStyle 为组件内坐标，
 * 点击时由子类写入上报信息。
 */
public class AdBaseView extends LinearLayout {
    protected int adWidth;
    protected int adHeight;
    protected int adType;
    protected int adStyle;

    public AdBaseView(Context context) {
        this(context, null, 0);
    }

    public AdBaseView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Only ACTION_DOWN overwrites the four fields, so moves and the final up keep the press
        // point; the float coordinates are truncated toward zero, e.g. 120.7 becomes 120.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            adWidth = (int) event.getRawX();
            adHeight = (int) event.getRawY();
            adType = (int) event.getX();
            adStyle = (int) event.getY();
        }
        return super.dispatchTouchEvent(event);
    }
}
