package com.renrato.render;

import android.view.View;
import android.widget.FrameLayout;

import java.util.List;

/**
 * 视图广告注册器接口
 * 用于将广告视图注册到目标容器中
 */
public interface ViewAdRegistrar {
    /**
     * 注册广告视图
     * 
     * @param viewInfo 广告视图配置信息
     * @param targetViews 目标视图列表
     * @param layoutParams 广告容器布局参数
     */
    void registerAd(AdViewInfo viewInfo, List<View> targetViews, FrameLayout.LayoutParams layoutParams);
}
