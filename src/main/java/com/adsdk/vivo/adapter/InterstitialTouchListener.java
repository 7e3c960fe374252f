/*
 * Implements TouchEventListener with a native onTouchEvent. The InterstitialAdListener passed in
 * is kept in a final field.
 */
package com.adsdk.vivo.adapter;

import android.support.util.AI6ZPD;
import android.view.MotionEvent;

import ad.view2.TouchEventListener;

public class InterstitialTouchListener implements TouchEventListener {

    public final InterstitialAdListener listener;

    public InterstitialTouchListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    @Override
    public native void onTouchEvent(MotionEvent motionEvent);

    static {
        AI6ZPD.classesInit0(400);
    }
}
