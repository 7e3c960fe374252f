package com.renrato.render;

import android.view.View;

/**
 * 广告点击监听器接口
 * 用于处理广告点击事件
 */
public interface ClickListener {
    /**
     * 广告点击回调
     * 
     * @param eventType 点击事件
     * @param view 被点击的视图
     */
    void onClick(AdClickEvent eventType, View view);
}
