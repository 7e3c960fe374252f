/*
 * Taps an AreaClickView and a ClickLinkView with the same helper. For each, it checks that the
 * widget's listener receives the widget itself and an AdRequest carrying the touch point and a
 * source value that differs between the two widget families.
 */
package com.vivo.mobilead.unified.base.clickview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.vivo.mobilead.model.AdRequest;
import com.vivo.mobilead.model.AdSource;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A tap on a click widget builds an AdRequest from the touch and hands it to its listener. */
@RunWith(RobolectricTestRunner.class)
public class ClickCaptureTest {

    /** Press at (x, y), then the click the release would perform. */
    private static void tap(View view, float x, float y) {
        // A 200×200 layout gives the view bounds, so a touch at (x, y) falls inside it.
        view.layout(0, 0, 200, 200);
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // No up event is sent: performClick fires the click, so the request must take its
        // coordinates from the down event.
        view.performClick();
    }

    @Test
    public void tapsOnBothWidgetFamiliesReachTheListenerWithTheTouchPoint() {
        Context context = RuntimeEnvironment.getApplication();
        // Slot 0 holds the first widget's result and slot 1 the second's, so a listener firing for
        // the wrong widget would show.
        final AdRequest[] got = new AdRequest[2];
        final View[] from = new View[2];

        AreaClickView area = new AreaClickView(context);
        area.setOnADWidgetClickListener((v, r) -> { from[0] = v; got[0] = r; });
        tap(area, 30, 40);
        assertSame(area, from[0]);
        assertEquals(30, got[0].x);
        assertEquals(40, got[0].y);
        // AreaClickView tags its requests with AdSource.current, while ClickLinkView below uses
        // AdSource.AdRequestConfig.config.
        assertEquals(AdSource.current, got[0].source);

        ClickLinkView dialog = new ClickLinkView(context);
        dialog.setOnADWidgetClickListener((v, r) -> { from[1] = v; got[1] = r; });
        tap(dialog, 12, 7);
        assertSame(dialog, from[1]);
        assertEquals(12, got[1].x);
        assertEquals(7, got[1].y);
        assertEquals(AdSource.AdRequestConfig.config, got[1].source);
    }
}
