/*
 * Drives real activities through Robolectric and checks what the ActivityTracker singleton
 * reports: the current activity, the top activity name, the background flag, and which observer
 * callbacks arrive in what order. Because one tracker instance is shared, each test gives it a
 * fresh monitor before registering and closes every activity it opened.
 */
package com.vivo.mobilead.lifecycle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Bundle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ActivityTrackerTest {

    @Test
    public void followsActivityAndTellsObserversWhenAppGoesToBackground() {
        final List<String> events = new ArrayList<>();
        ActivityTracker tracker = ActivityTracker.getInstance();
        // the monitor attaches once per process; each test has its own application
        ReflectionHelpers.setField(tracker, "dispatcher", new ActivityMonitor());
        LifecycleObserver2 observer = new LifecycleObserver2() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) { events.add("created"); }
            @Override
            public void onActivityResumed(Activity activity) { events.add("resumed"); }
            @Override
            public void onActivityStopped(Activity activity) { events.add("stopped"); }
            @Override
            public void onActivityDestroyed(Activity activity) { events.add("destroyed"); }
            @Override
            public void onAppBackground() { events.add("background"); }
        };
        tracker.addObserver(observer);
        tracker.register(RuntimeEnvironment.getApplication());

        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).setup();
        assertSame(controller.get(), tracker.getCurrentActivity());
        // The name is the bare class name, without the package of android.app.Activity.
        assertEquals("Activity", tracker.getTopActivityName());
        assertFalse(tracker.isInBackground());

        controller.pause();
        // The background flag is already true once the only activity pauses, before it stops.
        assertTrue(tracker.isInBackground());
        controller.stop().destroy();
        assertTrue(tracker.getActivityNames().isEmpty());
        // Removed once the activity is gone, since the tracker and its observers are shared by
        // every test in the process.
        tracker.removeObserver(observer);

        // The background event comes after stopped, though isInBackground was already true after
        // the pause; no paused or started entry appears because the observer records only these
        // five callbacks.
        assertEquals(List.of("created", "resumed", "stopped", "background", "destroyed"), events);
    }

    /** Two open instances of one activity: closing one leaves the other's name as the top one. */
    @Test
    public void aSecondInstanceOfTheSameActivityKeepsItsNameWhenTheFirstCloses() {
        ActivityTracker tracker = ActivityTracker.getInstance();
        ReflectionHelpers.setField(tracker, "dispatcher", new ActivityMonitor());
        tracker.register(RuntimeEnvironment.getApplication());

        ActivityController<Activity> first = Robolectric.buildActivity(Activity.class).setup();
        ActivityController<Activity> second = Robolectric.buildActivity(Activity.class).setup();
        // Closing the first instance must not drop the name that the second, still open instance
        // shares with it.
        first.pause().stop().destroy();
        assertEquals("Activity", tracker.getTopActivityName());
        // Closed too, so the shared tracker keeps no open activity for later tests.
        second.pause().stop().destroy();
    }
}
