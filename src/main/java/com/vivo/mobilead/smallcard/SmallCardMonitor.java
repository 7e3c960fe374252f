package com.vivo.mobilead.smallcard;

import android.app.Activity;

/**
 * Told by ActivityTracker of the lifecycle of activities the small card may show over.
 */
public interface SmallCardMonitor {
    void onActivityCreated(Activity activity);

    void onActivityStarted(Activity activity);

    void onActivityResumed(Activity activity);

    void onActivityPaused(Activity activity);

    void onActivityStopped(Activity activity);

    void onActivityDestroyed(Activity activity);
}
