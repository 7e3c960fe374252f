/*
 * Global layout listener for an ImageOverlayView. It receives base sizes, padding, scale factors
 * and size limits as final values at construction, and keeps the last seen width and height and
 * two counters between calls. Android can call onGlobalLayout many times for one view tree, which
 * is why this state is kept in fields rather than in locals of the native onGlobalLayout method.
 */
package com.adsdk.nativead.render.templates;

import android.support.util.AI6ZPD;
import android.view.ViewTreeObserver;

public class LayoutSizeListener implements ViewTreeObserver.OnGlobalLayoutListener {

    public final ImageOverlayView overlay;
    public final int baseWidth;
    public final int baseHeight;
    public final int paddingX;
    public final int paddingY;
    public final float scaleX;
    public final float scaleY;
    public final int maxWidth;
    public final int maxHeight;
    /**
     * These four fields are not final and are public, so their values change across layout passes
     * and other code can read them.
     */
    public int lastWidth;
    public int lastHeight;
    public int settleCount;
    public int idleCount;

    static {
        AI6ZPD.classes2Init0(195);
    }

    public LayoutSizeListener(ImageOverlayView overlay, int baseWidth, int baseHeight, int paddingX,
                              int paddingY, float scaleX, float scaleY, int maxWidth, int maxHeight) {
        this.overlay = overlay;
        this.baseWidth = baseWidth;
        this.baseHeight = baseHeight;
        this.paddingX = paddingX;
        this.paddingY = paddingY;
        this.scaleX = scaleX;
        this.scaleY = scaleY;
        this.maxWidth = maxWidth;
        this.maxHeight = maxHeight;
        // Both counters start at zero for every new listener; lastWidth and lastHeight start at
        // zero by default.
        settleCount = 0;
        idleCount = 0;
    }

    @Override
    native public void onGlobalLayout();
}
