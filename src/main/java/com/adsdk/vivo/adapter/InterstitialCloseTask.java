/*
 * A Runnable that holds the InterstitialAdListener passed to its constructor. Its run method is
 * native.
 */
package com.adsdk.vivo.adapter;

import android.support.util.AI6ZPD;

public class InterstitialCloseTask implements Runnable {

    public final InterstitialAdListener listener;

    public InterstitialCloseTask(InterstitialAdListener interstitialAdListener) {
        listener = interstitialAdListener;
    }

    static {
        AI6ZPD.classesInit0(168);
    }

    @Override
    public native void run();

}
