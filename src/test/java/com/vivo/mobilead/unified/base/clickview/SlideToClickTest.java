package com.vivo.mobilead.unified.base.clickview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.vivo.ad.model.AdConfig;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Slide to click: an upward slide past the ad's slide distance opens the slot's landing
 * page, as JumpUtil does for a click.
 */
@RunWith(RobolectricTestRunner.class)
public class SlideToClickTest {

    private static boolean slide(TouchSlideView view, float fromY, float toY) {
        long t = SystemClock.uptimeMillis();
        view.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, fromY, 0));
        return view.onTouchEvent(MotionEvent.obtain(t, t + 80, MotionEvent.ACTION_UP, 50, toY, 0));
    }

    @Test
    public void longUpSlideOpensTheLandingPageAndShortOneDoesNot() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // the ad's fields are read under hidden keys, which all come out as "": the slot's landing address lands there
        AdConfig ad = new AdConfig(new JSONObject().put("", new JSONObject().put("", "http://127.0.0.1/landing")));
        TouchSlideView view = new TouchSlideView(app);
        view.setData(ad);

        slide(view, 100, 97);   // under the default slide distance
        assertNull(shadowOf(app).getNextStartedActivity());

        assertTrue(slide(view, 100, 20));
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("http://127.0.0.1/landing", opened.getDataString());
        slide(new TouchSlideView(app), 100, 20);   // no ad bound: an ordinary touch
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
