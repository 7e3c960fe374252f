/*
 * Only onWidgetClick must be implemented; the default onClick passes its view and AdRequest
 * straight to it.
 */
package com.vivo.mobilead.unified.base.bridge;

import android.view.View;

import com.vivo.mobilead.model.AdRequest;

/**
 * 广告组件点击监听：组件被点击时带上本次点击的上报信息回调。
 */
public interface AdWidgetClickListener {
    void onWidgetClick(View view, AdRequest adRequest);

    default void onClick(View view, AdRequest adRequest) {
        onWidgetClick(view, adRequest);
    }
}
