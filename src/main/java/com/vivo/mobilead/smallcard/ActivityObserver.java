package com.vivo.mobilead.smallcard;

import com.vivo.mobilead.lifecycle.LifecycleObserver2;

/**
 * The small card's observer of activity lifecycles, added to ActivityTracker.
 */
public abstract class ActivityObserver extends LifecycleObserver2 {
}
