/*
 * Runnable carrying an AdRecord and an int delay, both final and set at construction. run is
 * implemented natively, and no Java code here applies the delay; the value only travels with the
 * task.
 */
package com.adsdk.agent;

import android.support.util.AI6ZPD;

public class DelayedAdRunnable implements Runnable {
    public final AdRecord ad;
    public final int delay;

    static {
        AI6ZPD.classes2Init0(397);
    }

    public DelayedAdRunnable(AdRecord record, int delayValue) {
        this.ad = record;
        this.delay = delayValue;
    }

    @Override
    public native void run();
}
