/*
 * Implements OperationListener for a SimpleRunnableE, not for SdkManager directly; onSuccess and
 * onFail each take a boolean and a text and are native.
 */
package com.sdk;

import android.support.util.AI6ZPD;

import com.DmF.workers.OperationListener;

class AdCallbackListener implements OperationListener {

    /**
     * SimpleRunnableE holds its own SdkManager, so the manager is reachable here as owner.owner.
     */
    final SimpleRunnableE owner;

    static {
        AI6ZPD.classesInit0(101);
    }


    public AdCallbackListener(SimpleRunnableE owner) {
        this.owner = owner;
    }


    @Override
    public native void onFail(boolean extra, String text);


    @Override
    public native void onSuccess(boolean extra, String text);

}
