/*
 * A single callback with no arguments, made when the view is exposed.
 */
package com.vivo.mobilead.unified.base.bridge;

/**
 * 广告视图展示（曝光）的监听。
 */
public interface ExposureListener {
    void onExposure();
}
