/*
 * Virtual-view node whose native view is an empty FrameLayout; it remembers a start position and a
 * started flag, and can hold the DynamicImageController that drives it.
 */
package com.vivo.mobilead.unified.base.interact.widget;

import android.widget.FrameLayout;

import com.vivo.advv.vaf.framework.VafContext;
import com.vivo.advv.vaf.virtualview.core.NativeViewBase;
import com.vivo.advv.vaf.virtualview.core.ViewCache;
import com.vivo.mobilead.unified.base.interact.dynamic.DynamicImageController;

/**
 * 模板里的互动图素：由互动控制器驱动，开始后从给定位置播放互动。
 */
public class InteractiveWidget extends NativeViewBase {
    private DynamicImageController controller;
    /**
     * -1 until start is called.
     */
    private int startPosition = -1;
    private boolean started;

    public InteractiveWidget(VafContext context, ViewCache viewCache) {
        super(context, viewCache);
        __mNative = new FrameLayout(context.forViewConstruction());
    }

    public void setController(DynamicImageController controller) {
        this.controller = controller;
    }

    public DynamicImageController getController() {
        return controller;
    }

    /** 从 position 开始；show 为 true 时同时显示。 */
    public void start(int position, boolean show) {
        startPosition = position;
        // Stays true once set; nothing here clears it.
        started = true;
        if (show) {
            // Only when show is true; otherwise visibility is left as it was.
            setVisibility(1);
        }
    }

    public boolean isStarted() {
        return started;
    }
}
