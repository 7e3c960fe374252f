/*
 * A LinearLayout that is its own click listener and records each gesture's down point as ints in
 * screen and view coordinates. It keeps a click listener for subclasses, and its own onClick does
 * nothing.
 */
package com.vivo.ad.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.vivo.mobilead.unified.base.bridge.AdWidgetClickListener;

/**
 * 点击组件基类：记录按下点，点击时由子类构建上报信息交给点击监听。
 */
public class AdExtraDialog extends LinearLayout implements View.OnClickListener {
    protected int adId;
    protected int adType;
    protected int adSource;
    protected int positionCode;
    protected AdWidgetClickListener clickListener;

    public AdExtraDialog(Context context) {
        super(context);
        setOnClickListener(this);
    }

    /**
     * Only an exact ACTION_DOWN is recorded, so a second finger's pointer-down leaves the saved
     * point unchanged. The point is stored before the superclass dispatches the event.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // 记录按下点：adId/adType 为屏幕坐标，adSource/positionCode 为组件内坐标，点击时写入上报信息
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            adId = (int) event.getRawX();
            adType = (int) event.getRawY();
            adSource = (int) event.getX();
            positionCode = (int) event.getY();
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
