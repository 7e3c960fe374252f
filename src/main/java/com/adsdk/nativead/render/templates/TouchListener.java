/*
 * Touch handler for an ImageOverlayView; when onTouch returns true the event is consumed, so the
 * view's own onTouchEvent and click handling do not see it.
 */
package com.adsdk.nativead.render.templates;

import android.support.util.AI6ZPD;
import android.view.MotionEvent;
import android.view.View;

public class TouchListener implements View.OnTouchListener {
    public final ImageOverlayView host;

    public TouchListener(ImageOverlayView imageOverlayView) {
        host = imageOverlayView;
    }

    @Override
    public native boolean onTouch(View view, MotionEvent motionEvent);

    static {
        AI6ZPD.classes2Init0(34);
    }
}
