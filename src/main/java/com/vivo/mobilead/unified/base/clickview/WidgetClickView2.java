/*
 * Reports clicks on an interstitial widget to an AdWidgetClickListener held in this class.
 * onTouchEvent saves the raw and local coordinates of each up event. The constructor registers
 * onClick as the view's own click handler, and onClick builds an AdRequest from the saved values
 * plus NativeManager's area and jump handling.
 */
package com.vivo.mobilead.unified.base.clickview;

import crypto.StringDecoder2;
import app.crypto.StringDecryptor;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import com.vivo.mobilead.model.AdRequest;
import com.vivo.mobilead.model.AdSource;
import com.vivo.mobilead.nnative.NativeManager;
import com.vivo.mobilead.nnative.viewcallback.S1View;
import com.vivo.mobilead.unified.base.bridge.AdWidgetClickListener;
import com.vivo.mobilead.unified.interstitial.widget.InterstitialBaseView;

/**
 * 组件点击反馈
 */
public class WidgetClickView2 extends InterstitialBaseView implements S1View {

    /**
     * These are whole pixels truncated from the event's floats, so 123.8 becomes 123. All four
     * stay 0 if a click arrives before any up event, as with performClick.
     */
    private int lastRawX = 0;
    private int lastRawY = 0;
    private int lastLocalX = 0;
    private int lastLocalY = 0;

    private AdWidgetClickListener clickListener;
    // 解码后的字符串，本类中未被读取
    private String decodedTag = StringDecryptor.decode(new byte[]{}, 58);
    private String decodedLabel = StringDecoder2.decode(new byte[]{74}, 120);
    private String decodedExtra = StringDecoder2.decode(new byte[]{-47}, 229);

    public WidgetClickView2(Context context) {
        super(context);
        setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Left empty if an Exception occurs while building, so the listener still receives a
        // request.
        AdRequest adRequest = new AdRequest();
        try {
            adRequest = AdRequest.create(lastRawX, lastRawY, lastLocalX, lastLocalY, false, ((AdSource) null).current).setArea(NativeManager.getInstance().getArea(v))
                    .setHandlerJump(NativeManager.getInstance().handlerJump(v));
        } catch (Exception e) {}

        if (clickListener != null) {
            clickListener.onClick(v, adRequest);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // Saved before super.onTouchEvent so that a click raised from this up event reads the
            // new position, not the previous one.
            lastRawX = (int) event.getRawX();
            lastRawY = (int) event.getRawY();
            lastLocalX = (int) event.getX();
            lastLocalY = (int) event.getY();
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void setOnADWidgetClickListener(AdWidgetClickListener clickListener) {
        this.clickListener = clickListener;
    }

}
