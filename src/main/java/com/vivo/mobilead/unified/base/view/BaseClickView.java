/*
 * Text-view base for ad buttons. It is its own click listener, records each press point for
 * subclasses and can drop a press that turns into a drag. It also offers padding, enabled-style
 * and ad-text helpers. dispatchTouchEvent fills the protected press fields, while onTouchEvent
 * keeps its own down point to test later moves against the system touch slop.
 */
package com.vivo.mobilead.unified.base.view;

import com.vivo.mobilead.util.AdViewBinder;
import com.vivo.ad.model.AdConfig;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.TextView;

import com.vivo.mobilead.unified.base.bridge.AdWidgetClickListener;

/**
 * 点击组件基类：记录按下点，点击时由子类构建上报信息交给点击监听。
 */
public class BaseClickView extends TextView implements View.OnClickListener {
    protected int rawX;
    protected int rawY;
    protected int touchX;
    protected int touchY;
    protected Runnable pendingClick;
    private boolean scrollClickEnable = true;
    /**
     * Unrounded screen-space down point, used only by the slop test in onTouchEvent.
     */
    private float downRawX;
    private float downRawY;
    protected AdWidgetClickListener clickListener;

    public BaseClickView(Context context) {
        this(context, null);
    }

    public BaseClickView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseClickView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOnClickListener(this);
    }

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

    /** 先执行点击前挂起的动作（如有），只执行一次。 */
    protected void handlePendingClick(Runnable pending) {
        if (pending != null) {
            // The field is cleared before run(), so any call that passes pendingClick, whether
            // made during the action or later, gets null and does nothing.
            pendingClick = null;
            pending.run();
        }
    }

    public void setOnADWidgetClickListener(AdWidgetClickListener listener) {
        this.clickListener = listener;
    }

    /** 宽版按钮：左右留白加大。 */
    public void applyWideLayout() {
        // 24 dp scaled by the screen density and truncated, e.g. 72 px on each side at density 3;
        // top and bottom padding are kept.
        int h = (int) (24 * getResources().getDisplayMetrics().density);
        setPadding(h, getPaddingTop(), h, getPaddingBottom());
    }

    /** 紧凑按钮：左右留白减小。 */
    public void applyCompactLayout() {
        int h = (int) (8 * getResources().getDisplayMetrics().density);
        setPadding(h, getPaddingTop(), h, getPaddingBottom());
    }

    /** 关闭后，手指移动超过触摸阈值的一次按压不再算点击。 */
    public void setScrollClcikEnable(boolean enable) {
        this.scrollClickEnable = enable;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            downRawX = event.getRawX();
            downRawY = event.getRawY();
        } else if (!scrollClickEnable && event.getAction() == MotionEvent.ACTION_MOVE) {
            int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
            // Distance is measured from the down point, not the last move, so a slow drag is
            // caught too; e.g. with a 24 px slop, moving 30 px sideways drops the press.
            if (Math.abs(event.getRawX() - downRawX) > slop || Math.abs(event.getRawY() - downRawY) > slop) {
                setPressed(false);
                MotionEvent cancel = MotionEvent.obtain(event);
                cancel.setAction(MotionEvent.ACTION_CANCEL);
                // Feeding a cancel copy to TextView clears its pressed and pending-tap state, so
                // the up event that follows performs no click; the copy from obtain is recycled
                // after use.
                super.onTouchEvent(cancel);
                cancel.recycle();
                return false;
            }
        }
        return super.onTouchEvent(event);
    }

    /** 按当前是否可用刷新样式：不可用时半透明。 */
    public void refreshStyle() {
        setAlpha(isEnabled() ? 1.0f : 0.5f);
    }

    public void setOnAWClickListener(AdWidgetClickListener listener) {
        setOnADWidgetClickListener(listener);
    }

    @Override
    public void onClick(View v) {
    }

    /** 回到可用、未按下的样子。 */
    public void reset() {
        // Enabled is set before refreshStyle, so the alpha reads back as 1.0.
        setEnabled(true);
        setPressed(false);
        refreshStyle();
    }

    /** 显示广告位为该类型给出的按钮文字（有时）。 */
    public void applyAd(AdConfig adConfig, int advanceType) {
        AdViewBinder.bindAdvanceText(getContext(), advanceType, adConfig, this);
    }
}
