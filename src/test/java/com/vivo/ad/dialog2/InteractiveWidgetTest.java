/*
 * Exercises the ad widgets of this package inside a Robolectric activity: the confirm dialog's
 * constructor, the text button that AdViewBuilder makes and the click request it passes to its
 * listener, AnimationAdView's record of touch positions, and ShakeManager feeding samples to a
 * ShakeEffect. Each test builds its views fresh on the activity made in setUp, and every touch
 * comes from the event helper, so actions and positions are exact.
 */
package com.vivo.ad.dialog2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Activity;
import android.hardware.Sensor;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.vivo.ad.model.AdConfig;
import com.vivo.ad.model.AdItem;
import com.vivo.mobilead.model.AdRequest;
import com.vivo.mobilead.model.ViewClickInfo;
import com.vivo.mobilead.unified.base.clickview.ViewInfoClickView;
import com.vivo.mobilead.unified.base.view.listener.InteractionListener;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

/** The confirm dialog and the interactive widget (AdViewBuilder, AnimationAdView). */
@RunWith(RobolectricTestRunner.class)
public class InteractiveWidgetTest {
    /**
     * Created anew before each test by setUp, so no view state carries from one test to the next.
     */
    private Activity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * Builds a single-pointer MotionEvent whose down time and event time are both the current
     * uptime, with meta state 0; event(ACTION_DOWN, 30, 20) reads back getX() 30 and getY() 20.
     */
    private static MotionEvent event(int action, float x, float y) {
        long t = SystemClock.uptimeMillis();
        return MotionEvent.obtain(t, t, action, x, y, 0);
    }

    /** Its background colour is a hidden string (empty here), which Color.parseColor refuses. */
    @Test
    public void confirmDialogStopsAtItsHiddenColour() {
        try {
            new ConfirmDialog(activity);
            fail("a hidden colour is no colour");
        } catch (StringIndexOutOfBoundsException expected) {
            // Color.parseColor("")
        }
    }

    /** A template-2 ad gets the text button; a tap reaches the builder's listener with the touch. */
    @Test
    public void textButtonTapReachesTheWidgetListener() throws Exception {
        // One-element arrays let the lambda record the view and request it receives, since
        // captured locals must be effectively final.
        final AdRequest[] got = new AdRequest[1];
        final View[] from = new View[1];
        // Only the click listener is given; the ad item and the last argument stay null for this
        // test.
        AdViewBuilder builder = new AdViewBuilder(activity, null, 1, (v, r) -> { from[0] = v; got[0] = r; }, null);
        View button = builder.buildTextView(new AdConfig(new JSONObject().put("", 2)));
        assertTrue(button instanceof ViewInfoClickView);
        // Gives the button bounds of 200 by 80, so the touch at (30, 20) lands inside it.
        button.layout(0, 0, 200, 80);
        // The down event must come before performClick: the request's x and y checked below are 30
        // and 20, the coordinates of this touch.
        button.dispatchTouchEvent(event(MotionEvent.ACTION_DOWN, 30, 20));
        button.performClick();
        assertSame(button, from[0]);
        assertEquals(30, got[0].x);
        assertEquals(20, got[0].y);
        assertTrue(got[0].click);
    }

    /** A parsed AdItem names its parts by hidden keys, so it is never renderable: no animated widget. */
    @Test
    public void animationWidgetRecordsItsTouchesAndTheBuilderStaysStatic() throws Exception {
        // The AdItem holds a single entry, so the builder makes no animated view and reports
        // itself static.
        AdViewBuilder builder = new AdViewBuilder(activity, new AdItem(new JSONObject().put("", "4")), 1, null, null);
        assertNull(builder.getAdView());
        assertTrue(builder.isStaticView());

        AnimationAdView view = new AnimationAdView(activity);
        // Down at (5, 6), then up at (9, 10): the click info keeps a down x of 5 and an up x of 9.
        view.onTouchEvent(event(MotionEvent.ACTION_DOWN, 5, 6));
        view.onTouchEvent(event(MotionEvent.ACTION_UP, 9, 10));
        ViewClickInfo info = view.getClickInfo();
        assertEquals(5f, info.getDownX(), 0f);
        assertEquals(9f, info.getUpX(), 0f);
        assertTrue(info.isTouchEnded());
        // A second read returns an up x of 0, so the recorded touch is not kept after the first
        // getClickInfo; the order of these reads matters.
        assertEquals(0f, view.getClickInfo().getUpX(), 0f);
    }

    /** One shake reaches the accelerometer as several strong samples: it is one interaction. */
    @Test
    public void oneShakeIsOneInteraction() {
        final int[] interactions = new int[1];
        // The manager receives the sensor samples and hands them to the effect set on it, which
        // counts interactions through the listener.
        ShakeManager shake = new ShakeManager(activity);
        shake.setShakeEffect(new ShakeEffect(activity, null, shake, null, new InteractionListener() {
            public void onInteraction(AdRequest adRequest) { interactions[0]++; }
            public void onViewInteraction(View view, AdRequest adRequest) { }
        }, null, false));
        Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        // Three samples with x at 25 and z near gravity, at 1.00 s, 1.02 s and 1.04 s in
        // nanoseconds; each is strong, yet the count below must stay 1.
        for (int i = 0; i < 3; i++) { // 20 ms apart
            shake.onSensorChanged(SensorEventBuilder.newBuilder(accelerometer, new float[]{25f, 0f, 9.8f})
                    .setTimestamp(1000000000L + i * 20000000L).build());
        }
        // A count above 1 would mean a later strong sample of the same shake started its own
        // interaction.
        assertEquals(1, interactions[0]);
    }
}
