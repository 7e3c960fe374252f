/*
 * Receives the Android activity lifecycle callbacks for the application's activities once it is
 * registered with the Application. Each of the seven callbacks is a native method. The object also
 * holds the AppLifecycleManager passed to the constructor.
 */
package com.adsdk.vivo.adapter;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.support.util.AI6ZPD;

public class ActivityLifecycleHandler implements Application.ActivityLifecycleCallbacks {

    public ActivityLifecycleHandler(AppLifecycleManager appLifecycleManager) {
        lifecycleManager = appLifecycleManager;
    }

    static {
        // The static initializer runs once, when the class is initialized and before any instance
        // exists. Its AI6ZPD.classesInit0 call therefore comes before every native callback.
        AI6ZPD.classesInit0(139);
    }

    public final AppLifecycleManager lifecycleManager;

    @Override
    public native void onActivityCreated(Activity activity, Bundle savedInstanceState);

    @Override
    public native void onActivityStarted(Activity activity);

    @Override
    public native void onActivityResumed(Activity activity);

    @Override
    public native void onActivityPaused(Activity activity);

    @Override
    public native void onActivityStopped(Activity activity);

    @Override
    public native void onActivitySaveInstanceState(Activity activity, Bundle outState);

    @Override
    public native void onActivityDestroyed(Activity activity);

}
