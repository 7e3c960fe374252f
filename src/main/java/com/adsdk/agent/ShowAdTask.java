/*
 * Task for the executor framework that carries a placement id string; execute is implemented
 * natively.
 */
package com.adsdk.agent;

import executor.Task;

import android.support.util.AI6ZPD;

public class ShowAdTask extends Task {
    public final String placementId;

    static {
        AI6ZPD.classes2Init0(11);
    }

    public ShowAdTask(AdInitializer initializer, String placementId) {
        // Calls the no-argument Task constructor before the placement id is stored.
        super();
        this.placementId = placementId;
    }

    @Override
    public native void execute();
}
