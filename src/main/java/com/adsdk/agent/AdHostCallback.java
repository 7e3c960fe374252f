/*
 * Host contract an ad agent calls to insert an ad view of a given type and to get the current
 * Activity.
 */
package com.adsdk.agent;

import android.app.Activity;
import android.view.View;

public interface AdHostCallback {
    void addADView(View adView, String type);

    Activity getActivity();
}
