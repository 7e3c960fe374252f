/*
 * Watches touches on a layout so that a vertical gesture can start an ad jump. The Y of each down
 * event is kept, and on the up event it goes to SlideJumpUtil.tryJump with the ad set through
 * setData. When tryJump returns true the up event is consumed here and the parent layout's touch
 * handling never sees it.
 */
package com.vivo.mobilead.unified.base.clickview;

import crypto.StringDecoder2;
import app.crypto.StringDecryptor;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.vivo.ad.model.AdConfig;
import com.vivo.mobilead.config.AdTouchLayout;
import com.vivo.mobilead.nnative.viewcallback.S1View;
import com.vivo.mobilead.unified.base.annotation.NonNull;
import com.vivo.mobilead.unified.base.annotation.Nullable;
import com.vivo.mobilead.unified.base.view.slide.SlideJumpUtil;

/**
 * 记录手指落下时的Y坐标，抬起时连同抬起的Y坐标交给滑动判断
 */
public class DataTouchView extends AdTouchLayout implements S1View {

    /**
     * Null until setData is called; while null, up events skip the jump check and go straight to
     * the parent layout.
     */
    private AdConfig adData;
    /**
     * Holds 0 until the first down event and is overwritten by each later one.
     */
    private float touchDownY;
    // 解码后的字符串，本类中未被读取
    private String decodedTag = StringDecryptor.decode(new byte[]{}, 242);
    private String decodedLabel = StringDecryptor.decode(new byte[]{}, 11);
    private String decodedExtra = StringDecoder2.decode(new byte[]{43}, 31);

    public DataTouchView(@NonNull Context context) {
        this(context, null);
    }

    public DataTouchView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DataTouchView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                touchDownY = event.getY();
                break;
            case MotionEvent.ACTION_UP:
                if (adData != null) {
                    // Argument order is up Y then down Y: a finger pressed at y=500 and lifted at
                    // y=200 passes 200, then 500.
                    boolean isLongClickJump = SlideJumpUtil.tryJump(getContext(), adData, event.getY(), touchDownY);
                    if (isLongClickJump) {
                        return true;
                    }
                }
                break;
        }
        return super.onTouchEvent(event);
    }

    public void setData(AdConfig adData) {
        this.adData = adData;
    }
}
