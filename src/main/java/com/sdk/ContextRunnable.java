/*
 * Runnable that pairs an Android Context with an SdkManager, so the native run() can use that
 * context when executed.
 */
package com.sdk;

import android.content.Context;
import android.support.util.AI6ZPD;

class ContextRunnable implements Runnable {

    final SdkManager owner;
    final Context context;

    static {
        AI6ZPD.classesInit0(450);
    }


    public ContextRunnable(SdkManager owner, Context context) {
        this.owner = owner;
        this.context = context;
    }


    @Override
    public native void run();

}
