/*
 * Two callbacks for one interaction: one gets only the request, the other also gets the view.
 */
package com.vivo.mobilead.unified.base.view.listener;

import android.view.View;

import com.vivo.mobilead.model.AdRequest;

/**
 * 广告互动（摇一摇、滑动、页面内点击等）触发的回调。
 */
public interface InteractionListener {
    void onInteraction(AdRequest adRequest);

    void onViewInteraction(View view, AdRequest adRequest);
}
