/*
 * Builds a vertical panel with a bold, centered title, a smaller subtitle and a row of two equally
 * wide text buttons. dispatchTouchEvent records the coordinates of the latest finger-up before any
 * child sees it. When a button is clicked, those coordinates go to the ActionListener as a
 * ClickInfo. The listener is set through setActionClickListener, and while none is set, button
 * clicks do nothing.
 */
package com.vivo.mobilead.unified.base.view;

import crypto.StringDecoder2;
import app.crypto.StringDecryptor;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vivo.mobilead.model.AdSource.AdRequestConfig;
import com.vivo.mobilead.unified.base.bridge.ActionListener;
import com.vivo.mobilead.unified.base.view.click.model.ClickInfo;
import com.vivo.mobilead.util.DensityUtils;

public class AdActionView2 extends LinearLayout {

    private TextView titleView;
    private TextView subtitleView;
    private TextView firstButton;
    private TextView secondButton;
    private int touchX;
    private int touchY;
    private int rawTouchX;
    private int rawTouchY;
    private ActionListener actionListener;

    public AdActionView2(final Context context) {
        super(context);
        setOrientation(VERTICAL);
        // 20 dp is converted to pixels once and used for all four padding sides.
        final int i8 = DensityUtils.dip2px(context, 20.0f);
        setPadding(i8, i8, i8, i8);
        setGravity(Gravity.CENTER_HORIZONTAL);
        this.titleView = new TextView(context);
        this.titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16.0f);
        this.titleView.setTypeface(Typeface.SANS_SERIF, Typeface.BOLD);
        this.titleView.setTextColor(Color.BLACK);
        this.titleView.setText(StringDecoder2.decode(new byte[]{}, 200));
        this.titleView.setGravity(Gravity.CENTER);
        // The title gets MATCH_PARENT width so its CENTER gravity centers the text across the
        // whole panel.
        addView(this.titleView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        this.subtitleView = new TextView(context);
        this.subtitleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13.33f);
        this.subtitleView.setTextColor(Color.parseColor(StringDecryptor.decode(new byte[]{}, 113)));
        this.subtitleView.setText(StringDecoder2.decode(new byte[]{}, 225));
        LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams1.topMargin = DensityUtils.dip2px(context, 13.33f);
        addView(this.subtitleView, layoutParams1);
        LinearLayout buttonLayout = new LinearLayout(context);
        buttonLayout.setOrientation(HORIZONTAL);
        LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // This margin belongs to layoutParams2, which is applied to the button row only when the
        // row is added at the end of the constructor.
        layoutParams2.topMargin = DensityUtils.dip2px(context, 34.67f);
        this.firstButton = new TextView(context);
        this.firstButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14.67f);
        this.firstButton.setTextColor(Color.parseColor(StringDecryptor.decode(new byte[]{}, 213)));
        this.firstButton.setText(StringDecryptor.decode(new byte[]{}, 106));
        this.firstButton.setGravity(Gravity.CENTER);
        // MATCH_PARENT width together with weight 1.0 on both buttons splits the horizontal row
        // evenly between them.
        LinearLayout.LayoutParams layoutParams3 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams3.weight = 1.0f;
        buttonLayout.addView(this.firstButton, layoutParams3);
        this.firstButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without a listener the click is dropped and no ClickInfo is built.
                if (AdActionView2.this.actionListener != null) {
                    // ClickInfo gets the screen-relative (raw) coordinates first and the
                    // panel-relative ones second. They come from the last ACTION_UP this panel
                    // dispatched, which for a tap is the event that triggers the click.
                    AdActionView2.this.actionListener.onFirstButtonClick(view, new ClickInfo(AdActionView2.this.rawTouchX, AdActionView2.this.rawTouchY, AdActionView2.this.touchX, AdActionView2.this.touchY), ((AdRequestConfig) null).clickSource);
                }
            }
        });

        this.secondButton = new TextView(context);
        this.secondButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14.67f);
        this.secondButton.setTextColor(Color.parseColor(StringDecoder2.decode(new byte[]{}, 86)));
        this.secondButton.setText(StringDecryptor.decode(new byte[]{}, 110));
        this.secondButton.setGravity(Gravity.CENTER);
        LinearLayout.LayoutParams layoutParams4 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams4.weight = 1.0f;
        buttonLayout.addView(this.secondButton, layoutParams4);
        this.secondButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (AdActionView2.this.actionListener != null) {
                    AdActionView2.this.actionListener.onSecondButtonClick(view, new ClickInfo(AdActionView2.this.rawTouchX, AdActionView2.this.rawTouchY, AdActionView2.this.touchX, AdActionView2.this.touchY), ((AdRequestConfig) null).clickSource);
                }
            }
        });

        // The row is added last, so it sits below the subtitle.
        addView(buttonLayout, layoutParams2);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent motionEvent) {
        // Only ACTION_UP is recorded. getX/getY are relative to this panel and getRawX/getRawY to
        // the screen. The int cast truncates, so 120.7 becomes 120.
        if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
            this.touchX = (int) motionEvent.getX();
            this.touchY = (int) motionEvent.getY();
            this.rawTouchX = (int) motionEvent.getRawX();
            this.rawTouchY = (int) motionEvent.getRawY();
        }
        // The event is always passed on, so recording coordinates never consumes a touch or blocks
        // the buttons.
        return super.dispatchTouchEvent(motionEvent);
    }

    /**
     * Replaces any earlier listener, and passing null turns button callbacks off.
     */
    public void setActionClickListener(ActionListener actionListener) {
        this.actionListener = actionListener;
    }

}
