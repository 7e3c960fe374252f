/*
 * One shared instance registers for the application's activity callbacks in init and keeps the
 * application for context lookups. Activities are held through weak references, so a tracked
 * activity can still be garbage-collected, and a getter may return null once it is gone.
 */
package app.ext.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import java.lang.ref.WeakReference;

/**
 * Holds the application and follows its activities: the last one resumed (current) and the last
 * one created (fallback), each until it is destroyed.
 */
public class AppController implements Application.ActivityLifecycleCallbacks {

    private static final AppController INSTANCE = new AppController();

    private Application application;
    private WeakReference<Activity> currentActivity = new WeakReference<>(null);
    private WeakReference<Activity> fallbackActivity = new WeakReference<>(null);

    public static AppController getInstance() {
        return INSTANCE;
    }

    /**
     * A second call with the same application does nothing; switching to another application
     * unregisters from the old one first, so this instance listens to one application at a time.
     */
    public void init(Application app) {
        if (application == app) {
            return;
        }
        if (application != null) {
            application.unregisterActivityLifecycleCallbacks(this);
        }
        application = app;
        app.registerActivityLifecycleCallbacks(this);
    }

    public Application getApplication() {
        return application;
    }

    /**
     * Null until init has been called.
     */
    public Context getAppContext() {
        return application == null ? null : application.getApplicationContext();
    }

    public Context getContext() {
        return getAppContext();
    }

    public Activity getCurrentActivity() {
        return currentActivity.get();
    }

    public Activity getFallbackActivity() {
        return fallbackActivity.get();
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        fallbackActivity = new WeakReference<>(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        currentActivity = new WeakReference<>(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    /**
     * An activity destroyed after another was resumed or created leaves that newer slot untouched,
     * because a slot is cleared only when it still points at the destroyed activity.
     */
    @Override
    public void onActivityDestroyed(Activity activity) {
        if (currentActivity.get() == activity) {
            currentActivity = new WeakReference<>(null);
        }
        if (fallbackActivity.get() == activity) {
            fallbackActivity = new WeakReference<>(null);
        }
    }
}
