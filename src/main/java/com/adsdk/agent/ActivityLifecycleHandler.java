/*
 * Receives Android activity lifecycle callbacks on behalf of one AdManager. Every callback body is
 * implemented natively, so the Java side only holds the manager reference and runs the class's
 * static setup. An instance receives events only after it is registered with an Application.
 */
package com.adsdk.agent;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.support.util.AI6ZPD;

public class ActivityLifecycleHandler implements Application.ActivityLifecycleCallbacks {
    /**
     * Set once in the constructor and final, so each handler stays bound to the same AdManager for
     * its whole life.
     */
    public final AdManager manager;

    static {
        // Runs once when the class is first initialized, so it completes before any native
        // callback on an instance can be invoked.
        AI6ZPD.classes2Init0(108);
    }

    public ActivityLifecycleHandler(AdManager adManager) {
        this.manager = adManager;
    }

    @Override
    public native void onActivityCreated(Activity activity, Bundle bundle);

    @Override
    public native void onActivityStarted(Activity activity);

    @Override
    public native void onActivityResumed(Activity activity);

    @Override
    public native void onActivityPaused(Activity activity);

    @Override
    public native void onActivityStopped(Activity activity);

    @Override
    public native void onActivitySaveInstanceState(Activity activity, Bundle bundle);

    @Override
    public native void onActivityDestroyed(Activity activity);
}
