package com.vivo.mobilead.smallcard;

import android.app.Activity;
import android.os.Bundle;

import com.vivo.mobilead.unified.base.AdParams;

/**
 * SmallCardController's activity observer: hands each activity's lifecycle step to the controller.
 */
public class LifecycleObserver extends ActivityObserver {
    private final SmallCardController controller;

    public LifecycleObserver(SmallCardController controller) {
        this.controller = controller;
    }

    /** The activity gets its card, which is exposed (and asks for its ad) once the message runs. */
    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        controller.updateActivityState(activity, 1, new NativeCardHolder(activity, new AdParams(controller.placementId),
                controller.listener, new CardDisplayConfig()));
        controller.sendDelayedMessage(activity, 0, 0);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        controller.updateActivityState(activity, 3, null);
        controller.tryShowCard(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
        controller.updateActivityState(activity, 4, null);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        controller.removeState(activity);
    }
}
