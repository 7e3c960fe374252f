/*
 * Runnable carrying a ResultHelper.ResultData together with the FinishListener it belongs to; the
 * manager is reachable as owner.owner.
 */
package com.sdk;

import helper.ResultHelper;

import android.support.util.AI6ZPD;

class FinishRunnable implements Runnable {

    final FinishListener owner;
    final ResultHelper.ResultData data;

    static {
        AI6ZPD.classesInit0(213);
    }


    public FinishRunnable(FinishListener owner, ResultHelper.ResultData data) {
        this.owner = owner;
        this.data = data;
    }


    @Override
    public native void run();

}
