package app.render;

import android.graphics.Canvas;

/**
 * Content drawn below and above a view's children, at the view's size.
 */
public interface Overlay {
    boolean isVisible();

    void drawBelow(Canvas canvas, int width, int height);

    void drawAbove(Canvas canvas, int width, int height);
}
