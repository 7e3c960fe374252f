/*
 * Adapts render events to the AdCloseTask given at construction: onInfo receives a NativeAdView
 * and onEvent receives two strings. Both handlers are implemented natively, and the task reference
 * stays fixed for the adapter's lifetime.
 */
package com.adsdk.agent;

import android.support.util.AI6ZPD;

import com.renrato.render.NativeAdView;

public class AdEventAdapter implements AdEventListener {
    public final AdCloseTask eventSource;

    static {
        AI6ZPD.classes2Init0(325);
    }

    public AdEventAdapter(AdCloseTask task) {
        this.eventSource = task;
    }

    @Override
    public native void onInfo(NativeAdView nativeAdView);

    @Override
    public native void onEvent(String str, String str2);
}
