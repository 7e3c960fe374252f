/*
 * Holds the setup for one interactive widget: context, ad, widget and gesture view come in through
 * the constructor, while listeners, rendering context, view manager, scale and ad item are set
 * later. Its working step is configure, which routes touches on the gesture view's native view to
 * the TouchGestureListener, so setTouchListener has to come before configure. It also keeps a
 * playing flag that other code sets and reads.
 */
package com.vivo.mobilead.unified.base.interact.dynamic;

import android.content.Context;
import android.view.View;

import com.vivo.ad.model.AdConfig;
import com.vivo.ad.model.AdItem;
import com.vivo.advv.vaf.framework.VafContext;
import com.vivo.advv.vaf.framework.ViewManager;
import com.vivo.advv.vaf.virtualview.core.ViewBase;
import com.vivo.mobilead.unified.base.bridge.AdWidgetClickListener;
import com.vivo.mobilead.unified.base.interact.widget.InteractiveWidget;
import com.vivo.mobilead.unified.base.touch.TouchGestureListener;
import com.vivo.mobilead.unified.base.view.listener.InteractionListener;

/**
 * 互动图素的控制：把手势区域（视频图素的原生视图）上的触摸交给手势判断，并控制互动的播放。
 */
public class DynamicImageController {
    private final Context context;
    private final AdConfig adConfig;
    private final InteractiveWidget widget;
    private final ViewBase gestureView;
    private TouchGestureListener touchListener;
    private AdWidgetClickListener widgetClickListener;
    private InteractionListener interactionListener;
    private VafContext vafContext;
    private ViewManager viewManager;
    /**
     * 1 until configure sets it.
     */
    private float scale = 1.0f;
    private AdItem adItem;
    private boolean playing;

    public DynamicImageController(Context context, AdConfig adConfig, InteractiveWidget widget, ViewBase gestureView) {
        this.context = context;
        this.adConfig = adConfig;
        this.widget = widget;
        this.gestureView = gestureView;
    }

    public void setTouchListener(TouchGestureListener touchListener) {
        this.touchListener = touchListener;
    }

    public void setWidgetClickListener(AdWidgetClickListener widgetClickListener) {
        this.widgetClickListener = widgetClickListener;
    }

    public void setInteractionListener(InteractionListener interactionListener) {
        this.interactionListener = interactionListener;
    }

    public void setVafContext(VafContext vafContext) {
        this.vafContext = vafContext;
    }

    public void setViewManager(ViewManager viewManager) {
        this.viewManager = viewManager;
    }

    /** 记下缩放与互动素材，并让手势区域的触摸交给手势判断。 */
    public void configure(float scale, AdItem adItem) {
        this.scale = scale;
        this.adItem = adItem;
        // Nothing is hooked when there is no gesture view, it has no native view yet, or no touch
        // listener is set; calling configure again later hooks it then.
        View view = gestureView == null ? null : gestureView.getNativeView();
        if (view != null && touchListener != null) {
            // Replaces any touch listener the native view already had.
            view.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, android.view.MotionEvent event) {
                    // The gesture listener's return value decides whether the event is consumed;
                    // false lets the view handle it itself.
                    return touchListener.handleTouch(v, event);
                }
            });
        }
    }

    public void setPlaying(boolean playing) {
        // Only stores the flag; nothing here starts or stops playback.
        this.playing = playing;
    }

    public boolean isPlaying() {
        return playing;
    }
}
