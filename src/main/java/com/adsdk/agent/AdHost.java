/*
 * Extends AdHostCallback: it redeclares getActivity and addADView and adds getParent, which
 * returns a ViewGroup.
 */
package com.adsdk.agent;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

public interface AdHost extends AdHostCallback {
    @Override
    Activity getActivity();
    ViewGroup getParent();
    @Override
    void addADView(View view, String key);
}
