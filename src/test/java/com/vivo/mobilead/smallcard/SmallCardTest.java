/*
 * Exercises the small card feature under Robolectric. It checks SmallCardController's decision on
 * whether an activity gets a card, the SmallCardView layout, the path from an activity resume
 * through ActivityTracker to the controller and the card's ad loader, and NativeCardHolder's error
 * report. Tests that change shared singletons (ConfigManager fields, the ActivityTracker) restore
 * them in finally blocks, because the other tests read the same instances. Work done off the test
 * thread is checked with logged(), which polls ShadowLog, and the colour failure is located in the
 * stack trace with firstFrameOf().
 */
package com.vivo.mobilead.smallcard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;

import com.vivo.mobilead.lifecycle.ActivityMonitor;
import com.vivo.mobilead.lifecycle.ActivityTracker;
import com.vivo.mobilead.lifecycle.LifecycleObserver2;
import com.vivo.mobilead.manager.ConfigManager;
import com.vivo.mobilead.manager.GalbeTecHelper;
import com.vivo.mobilead.model.VAdConfig;
import com.vivo.mobilead.unified.base.AdParams;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class SmallCardTest {

    @Test
    public void controllerShowsNoCardWithoutAConfiguredPosition() {
        // ConfigManager's position id is not set here (the interval test puts it back to null
        // afterwards), so shouldShow is expected to refuse the freshly set up activity.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        assertFalse(SmallCardController.getInstance().shouldShow(activity));
    }

    @Test
    public void anotherActivityWaitsForTheConfiguredIntervalAfterACardWasAllowed() {
        ConfigManager config = ConfigManager.getInstance();
        // Private fields are written by reflection to get a position id and a 60 interval without
        // a server config; the names must match ConfigManager's fields exactly or
        // ReflectionHelpers throws.
        ReflectionHelpers.setField(config, "smallCardPositionId", "card-pos");
        ReflectionHelpers.setField(config, "smallCardInterval", 60);
        try {
            // A new controller rather than getInstance(), so no earlier decision held by the
            // shared instance affects the first call.
            SmallCardController controller = new SmallCardController();
            assertTrue(controller.shouldShow(Robolectric.buildActivity(Activity.class).setup().get()));
            // The second activity is asked right away, well inside the 60 interval, so it is
            // refused.
            assertFalse(controller.shouldShow(Robolectric.buildActivity(Activity.class).setup().get()));
        } finally {
            // Restored in finally so that even a failed assertion leaves the shared ConfigManager
            // as the first test expects it.
            ReflectionHelpers.setField(config, "smallCardPositionId", null);
            ReflectionHelpers.setField(config, "smallCardInterval", 0);
        }
    }

    @Test
    public void cardLayoutStopsAtItsHiddenBackgroundColour() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // initCardLayout parses the card colour from a hidden string, which decodes to "" here.
        RuntimeException e = assertThrows(RuntimeException.class, () -> new SmallCardView(activity));
        // firstFrameOf finds the first frame in android.graphics.Color; expecting parseColor there
        // ties the failure to the colour parse rather than to any other RuntimeException from the
        // constructor.
        assertEquals("parseColor", e.getStackTrace()[firstFrameOf(e, "android.graphics.Color")].getMethodName());
    }

    @Test
    public void theControllerSeesTheResumeAndTheCardAsksTheLoaderForItsAd() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The SDK is initialised with a media id before the controller or loader reads config or
        // sends requests.
        GalbeTecHelper.from().applicationInit(app, new VAdConfig("media"), null);
        ActivityTracker tracker = ActivityTracker.getInstance();
        ReflectionHelpers.setField(tracker, "dispatcher", new ActivityMonitor()); // attaches once per process
        tracker.register(app);
        SmallCardController controller = SmallCardController.getInstance();
        // init must run before the activity is built, so that the controller is watching when the
        // resume arrives through the tracker.
        controller.init(app, null, "card-pos");
        ActivityController<Activity> screen = Robolectric.buildActivity(Activity.class);
        try {
            Activity activity = screen.setup().get();
            // activityStates is read by reflection to see the lifecycle state the controller
            // recorded for each activity.
            Map<Activity, SmallCardState> states = ReflectionHelpers.getField(controller, "activityStates");
            assertEquals(3, states.get(activity).getLifecycleState()); // resumed
            shadowOf(Looper.getMainLooper()).idle(); // the card's exposure message
            // the loader's request ends at the hidden server address, in the executor's error, which the loader's listener hears
            assertTrue(logged("SmallCardImpl", "small card ad failed: 40216"));
        } finally {
            screen.pause().stop().destroy(); // the tracker is shared: leave it with no activity
            // The controller's observer is removed as well, otherwise the shared tracker would
            // keep calling it in later tests.
            tracker.removeObserver(ReflectionHelpers.<LifecycleObserver2>getField(controller, "lifecycleCallback"));
        }
    }

    @Test
    public void aCardWithoutActivityReportsItsErrorToTheReportClient() throws Exception {
        // A null activity makes the holder report an error; the report is found in HttpRequest's
        // log by its URL-encoded text, error position=card-pos.
        new NativeCardHolder(null, new AdParams("card-pos"), null, null);
        // ErrorReporter hands it on to ReportManager, whose address is built from hidden strings: its sender fails there
        assertTrue(logged("HttpRequest", "error%20position%3Dcard-pos"));
    }

    /**
     * Polls up to 200 times with 50 ms sleeps (about 10 seconds), because the load and the report
     * finish off the test thread. It returns false only if no entry under the tag contains the
     * part by then.
     */
    private static boolean logged(String tag, String part) throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
                if (item.msg.contains(part)) return true;
            }
            Thread.sleep(50);
        }
        return false;
    }

    /**
     * Returns the index of the first frame whose class name equals className exactly, or 0 when
     * none does, in which case the caller checks frame 0.
     */
    private static int firstFrameOf(Throwable e, String className) {
        StackTraceElement[] trace = e.getStackTrace();
        for (int i = 0; i < trace.length; i++) {
            if (trace[i].getClassName().equals(className)) {
                return i;
            }
        }
        return 0;
    }
}
