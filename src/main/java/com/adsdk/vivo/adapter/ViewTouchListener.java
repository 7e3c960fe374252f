/*
 * Implements View.OnTouchListener with a native onTouch. In Android, its boolean result tells
 * whether the event was consumed. It keeps the InterstitialAdManager and View given at
 * construction.
 */
package com.adsdk.vivo.adapter;

import android.support.util.AI6ZPD;
import android.view.MotionEvent;
import android.view.View;

public class ViewTouchListener implements View.OnTouchListener {
    public final InterstitialAdManager context;

    public final View view;

    public ViewTouchListener(
            InterstitialAdManager ia,
            View view
    ) {
        context = ia;
        this.view = view;
    }

    @Override
    public native boolean onTouch(View view, MotionEvent motionEvent);

    static {
        AI6ZPD.classesInit0(11);
    }
}
