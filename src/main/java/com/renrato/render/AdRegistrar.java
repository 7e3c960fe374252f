package com.renrato.render;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.List;

/**
 * 原生广告注册器接口
 * 用于将原生广告注册到指定容器中
 */
public interface AdRegistrar {
    /**
     * 注册广告视图
     * 
     * @param parent 父容器视图
     * @param clickViews 可点击交互的视图列表
     * @param layoutParams 广告视图布局参数
     */
    void registerAd(ViewGroup parent, List<View> clickViews, FrameLayout.LayoutParams layoutParams);
}
