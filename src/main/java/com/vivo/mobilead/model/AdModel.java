/*
 * Bundles the three values one template ad needs to render; all are final and set only by the
 * constructor, so a different context, container or scale needs a new model.
 */
package com.vivo.mobilead.model;

import android.view.View;

import com.vivo.advv.vaf.framework.VafContext;

/**
 * 一个模板广告的渲染环境：图素上下文、承载图素的容器视图与缩放比例。
 */
public class AdModel {
    private final VafContext vafContext;
    private final View containerView;
    private final float scale;

    public AdModel(VafContext vafContext, View containerView, float scale) {
        this.vafContext = vafContext;
        this.containerView = containerView;
        this.scale = scale;
    }

    public VafContext getVafContext() {
        return vafContext;
    }

    public View getContainerView() {
        return containerView;
    }

    public float getScale() {
        return scale;
    }
}
