/*
 * Forwards a click only when more than 300 ms have passed since the last forwarded one.
 */
package com.vivo.mobilead.listener;

import android.view.View;

public abstract class ThrottledClickListener implements View.OnClickListener {

    /**
     * 默认点击时长
     */
    private long minIntervalMs = 300;

    private long lastClickTime = 0;


    public abstract void onThrottledClick(View v);

    @Override
    public void onClick(View v) {
        long timestamp = System.currentTimeMillis();
        // Only forwarded clicks reset the timer: taps at 1000, 1200 and 1350 ms forward the first
        // and third.
        if ((timestamp - lastClickTime) > minIntervalMs) {
            onThrottledClick(v);
            lastClickTime = timestamp;
        }
    }
}
