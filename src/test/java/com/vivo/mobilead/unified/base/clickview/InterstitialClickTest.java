/*
 * Sends a real down/up touch pair to an InterstitialClickView attached to an activity, then checks
 * that its click listener gets an AdRequest with the touch point and the view.
 */
package com.vivo.mobilead.unified.base.clickview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.vivo.mobilead.model.AdRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The small card's video container: a tap on it reaches its click listener with the touch. */
@RunWith(RobolectricTestRunner.class)
public class InterstitialClickTest {

    @Test
    public void tapReachesTheListenerWithTheTouch() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        InterstitialClickView view = new InterstitialClickView(activity);
        // Set as content so the view is attached and laid out before it receives touch events.
        activity.setContentView(view);
        AdRequest[] heard = new AdRequest[1];
        view.setOnADWidgetClickListener((v, request) -> heard[0] = request);

        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 30, 40, 0));
        // An up event 50 ms after the down, at the same point, completes a tap; here the click
        // comes from the view's own touch handling.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 30, 40, 0));
        // Idling runs any click posted from the up event before the listener's result is read.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(30, heard[0].x);
        assertEquals(40, heard[0].y);
        assertSame(view, heard[0].view);
    }
}
