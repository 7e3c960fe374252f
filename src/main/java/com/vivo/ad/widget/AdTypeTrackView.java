/*
 * An ImageView that is its own click listener and carries an int type fixed at construction. It
 * records each gesture's down point in screen and view coordinates. The point and click listener
 * are left for subclasses, and onClick here does nothing.
 */
package com.vivo.ad.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.vivo.mobilead.unified.base.bridge.AdWidgetClickListener;

/**
 * 点击组件基类：记录按下点，点击时由子类构建上报信息交给点击监听。
 */
public class AdTypeTrackView extends ImageView implements View.OnClickListener {
    protected int rawX;
    protected int rawY;
    protected int touchX;
    protected int touchY;
    protected int type;
    protected AdWidgetClickListener clickListener;

    public AdTypeTrackView(Context context, int type) {
        super(context);
        this.type = type;
        setOnClickListener(this);
    }

    /**
     * Only an exact ACTION_DOWN is recorded, so a second finger does not overwrite the point. The
     * point is saved before the superclass dispatches the event.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // 记录按下点：屏幕坐标与组件内坐标，点击时写入上报信息
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            rawX = (int) event.getRawX();
            rawY = (int) event.getRawY();
            touchX = (int) event.getX();
            touchY = (int) event.getY();
        }
        return super.dispatchTouchEvent(event);
    }

    public void setOnADWidgetClickListener(AdWidgetClickListener listener) {
        this.clickListener = listener;
    }

    @Override
    public void onClick(View v) {
    }
}
