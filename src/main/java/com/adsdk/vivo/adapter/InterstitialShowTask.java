/*
 * A Runnable that holds the InterstitialAdListener passed to its constructor. Its run method is
 * native.
 */
package com.adsdk.vivo.adapter;

import android.support.util.AI6ZPD;

public class InterstitialShowTask implements Runnable {

    public InterstitialShowTask(InterstitialAdListener interstitialAdListener) {
        listener = interstitialAdListener;
    }

    static {
        AI6ZPD.classesInit0(577);
    }

    /**
     * Although declared after the constructor, this final field must still be assigned exactly
     * once there.
     */
    public final InterstitialAdListener listener;

    @Override
    public native void run();

}
