/*
 * A Runnable that keeps the AdClickListener given at construction. Its run method is native.
 */
package com.adsdk.vivo.adapter;

import android.support.util.AI6ZPD;

public class AdClickTask implements Runnable {

    public final AdClickListener listener;

    public AdClickTask(AdClickListener clickListener) {
        listener = clickListener;
    }

    @Override
    public native void run();

    static {
        AI6ZPD.classesInit0(312);
    }

}
