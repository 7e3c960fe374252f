/*
 * Carries the geometry for a layout-driven animation of an AppIntroView. Size, target position,
 * scale, delay and duration are fixed at construction, while the current and start coordinates
 * stay mutable for onGlobalLayout to update.
 */
package com.adsdk.nativead.render.templates;

import android.support.util.AI6ZPD;
import android.view.ViewTreeObserver;

public class AnimatedLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final int delayMs;
    public int currentX;
    public int currentY;
    public final int durationMs;
    public final int height;
    public final AppIntroView owner;
    public final float scaleX;
    public final float scaleY;
    public int startX;
    public int startY;
    public final int targetX;
    public final int targetY;
    public final int width;

    @Override
    public native void onGlobalLayout();

    public AnimatedLayoutListener(AppIntroView appIntroView, int width, int height, int targetX, int targetY, float scaleX, float scaleY, int delayMs, int durationMs) {
        owner = appIntroView;
        this.width = width;
        this.height = height;
        this.targetX = targetX;
        this.targetY = targetY;
        this.scaleX = scaleX;
        this.scaleY = scaleY;
        this.delayMs = delayMs;
        this.durationMs = durationMs;
        // Start coordinates begin at the origin, and currentX and currentY keep their default of
        // zero.
        startX = 0;
        startY = 0;
    }

    static {
        AI6ZPD.classes2Init0(428);
    }
}
