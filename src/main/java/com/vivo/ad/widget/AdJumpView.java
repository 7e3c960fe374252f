/*
 * A LinearLayout that is its own click listener and records each gesture's down point in screen
 * and view coordinates. setDataToView sizes the view from an AdSlotStyle and optionally shows that
 * style's title centred inside it. onClick does nothing here; the stored point and listener are
 * left for subclasses.
 */
package com.vivo.ad.widget;

import com.vivo.ad.model.AdSlotStyle;
import android.widget.TextView;
import android.view.ViewGroup;
import android.view.Gravity;
import android.text.TextUtils;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.vivo.mobilead.unified.base.bridge.AdWidgetClickListener;

/**
 * 点击组件基类：记录按下点，点击时由子类构建上报信息交给点击监听。
 */
public class AdJumpView extends LinearLayout implements View.OnClickListener {
    protected int rawX;
    protected int rawY;
    protected int touchX;
    protected int touchY;
    protected AdWidgetClickListener clickListener;

    public AdJumpView(Context context) {
        this(context, null);
    }

    /**
     * Both shorter constructors chain into the three-argument one, so the click listener is
     * registered whether the view is built in code or inflated from XML.
     */
    public AdJumpView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AdJumpView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOnClickListener(this);
    }

    /**
     * Only an exact ACTION_DOWN is recorded, so extra fingers do not move the saved point.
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

    /** 按广告位样式定大小，盖在按钮上；样式有标题时显示它。 */
    public void setDataToView(AdSlotStyle style) {
        // A null style leaves the view exactly as it was.
        if (style == null) {
            return;
        }
        // Replaces any existing layout params with plain ViewGroup.LayoutParams using
        // AdSlotStyle's pixel sizes. Any parent-specific fields, such as margins, are therefore
        // not kept.
        setLayoutParams(new ViewGroup.LayoutParams(style.getWidthPx(getContext()), style.getHeightPx(getContext())));
        setGravity(Gravity.CENTER);
        // Children are cleared first, so repeated calls do not stack titles. An empty title leaves
        // the view with no children.
        removeAllViews();
        if (!TextUtils.isEmpty(style.getTitle())) {
            TextView titleView = new TextView(getContext());
            titleView.setText(style.getTitle());
            addView(titleView);
        }
    }
}
