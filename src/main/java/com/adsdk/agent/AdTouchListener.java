/*
 * Touch handler for ad views, built with an AdManager2; onTouch is implemented natively. Its
 * boolean result tells Android whether the event was consumed, which stops further handling of
 * that event.
 */
package com.adsdk.agent;

import android.support.util.AI6ZPD;
import android.view.MotionEvent;
import android.view.View;

public class AdTouchListener implements View.OnTouchListener {
    static {
        AI6ZPD.classes2Init0(380);
    }

    public AdTouchListener(AdManager2 manager) {
    }

    @Override
    public native boolean onTouch(View view, MotionEvent motionEvent);
}
