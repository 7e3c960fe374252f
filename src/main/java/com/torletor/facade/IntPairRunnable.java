/*
 * Runnable holding two final ints for its native run. Two separate listener classes,
 * IntPairRunnableListener and IntPairRunnableSecondListener, each take an instance of it.
 */
package com.torletor.facade;

import android.support.util.AI6ZPD;

public class IntPairRunnable implements Runnable {
    public final int first;
    public final int second;

    static {
        AI6ZPD.classesInit0(345);
    }

    public IntPairRunnable(SocialFacade facade, int first, int second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public native void run();
}
