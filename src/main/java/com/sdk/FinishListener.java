/*
 * Implements ResultHelper.FinishCallback for an SdkManager with a native onFinish; FinishRunnable
 * takes a FinishListener as its owner.
 */
package com.sdk;

import helper.ResultHelper;

import android.support.util.AI6ZPD;

class FinishListener implements ResultHelper.FinishCallback {

    final SdkManager owner;

    static {
        AI6ZPD.classesInit0(477);
    }


    public FinishListener(SdkManager owner) {
        this.owner = owner;
    }


    @Override
    public native void onFinish(ResultHelper.ResultData data);

}
