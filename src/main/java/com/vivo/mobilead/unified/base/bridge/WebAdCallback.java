package com.vivo.mobilead.unified.base.bridge;

import com.vivo.mobilead.model.AdRequest;

/**
 * H5 广告页面经 {@link WebAdBridge} 传来的事件。
 */
public interface WebAdCallback {
    void onClick(int viewId, AdRequest adRequest);

    void onClose();

    void onLoadFinish();
}
