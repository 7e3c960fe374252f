/*
 * Runnable holding an AdRecord and its SdkManager, both fixed at construction, for the native
 * run() to use when executed.
 */
package com.sdk;

import android.support.util.AI6ZPD;

import com.adsdk.agent.AdRecord;

class AdParamRunnable implements Runnable {

    final SdkManager owner;
    final AdRecord adParam;

    static {
        AI6ZPD.classesInit0(227);
    }


    public AdParamRunnable(SdkManager owner, AdRecord adParam) {
        this.owner = owner;
        this.adParam = adParam;
    }


    @Override
    public native void run();

}
