/*
 * Keeps a layout's own gesture from being taken over by its parent containers. Once
 * setSlideEnable(true) is called, each down event asks the parents not to intercept and each up
 * event allows interception again. In every case the event then continues through the normal
 * dispatch.
 */
package com.vivo.mobilead.unified.base.clickview;

import crypto.StringDecoder2;
import app.crypto.StringDecryptor;

import android.content.Context;
import android.view.MotionEvent;

import com.vivo.mobilead.nnative.viewcallback.S14View;
import com.vivo.mobilead.unified.base.annotation.NonNull;

/**
 * 开启滑动逻辑
 */
public class SlideTouchView extends com.vivo.mobilead.config.AdTouchLayout implements S14View {

    /**
     * False by default, so until it is set the view dispatches touches without changing parent
     * interception.
     */
    private boolean slideEnable;
    // 解码后的字符串，本类中未被读取
    private String decodedTag = StringDecryptor.decode(new byte[]{}, 30);
    private String decodedLabel = StringDecoder2.decode(new byte[]{55}, 4);
    private String decodedExtra = StringDecoder2.decode(new byte[]{-28}, 208);

    public SlideTouchView(@NonNull Context context) {
        super(context);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (slideEnable) {
            if (ev != null) {
                if (ev.getAction() == MotionEvent.ACTION_DOWN) {
                    // 当手指按下的时候
                    //手指按下后，通知父容器当前组件正在处理滑动事件，父容器不会再截取该事件
                    requestDisallowInterceptTouchEvent(true);
                } else if (ev.getAction() == MotionEvent.ACTION_UP) {
                    //手指抬起的时候，父容器接受处理滑动
                    requestDisallowInterceptTouchEvent(false);
                }
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Can be toggled at any time; the change applies from the next dispatched event.
     */
    public void setSlideEnable(boolean slideEnable) {
        this.slideEnable = slideEnable;
    }
}
