package com.vivo.mobilead.smallcard;

/**
 * SmallCardController's activity observer.
 */
public class LifecycleObserver extends ActivityObserver {
    private final SmallCardController controller;

    public LifecycleObserver(SmallCardController controller) {
        this.controller = controller;
    }
}
