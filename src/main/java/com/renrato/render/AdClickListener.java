package com.renrato.render;

/**
 * 广告点击监听器接口
 */
public interface AdClickListener {
    /**
     * 广告被点击时的回调
     */
    void onAdClick();
}
