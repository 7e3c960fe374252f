/*
 * Checks that ActivityMonitor passes activity lifecycle events to the callbacks given to attach,
 * in the order they happen. The first test lets the framework drive one activity. The second calls
 * the monitor's own methods for two activities and lets deferred pauses run on the main looper's
 * fake clock, expecting the app as a whole to be reported paused once.
 */
package com.vivo.mobilead.lifecycle;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ActivityMonitorTest {

    /**
     * Records each lifecycle callback as one word, in call order; save-state calls record nothing,
     * so they never appear in the expected lists.
     */
    private static class Recorder implements Application.ActivityLifecycleCallbacks {
        final List<String> events = new ArrayList<>();

        public void onActivityCreated(Activity a, Bundle b) { events.add("created"); }
        public void onActivityStarted(Activity a) { events.add("started"); }
        public void onActivityResumed(Activity a) { events.add("resumed"); }
        public void onActivityPaused(Activity a) { events.add("paused"); }
        public void onActivityStopped(Activity a) { events.add("stopped"); }
        public void onActivitySaveInstanceState(Activity a, Bundle b) { }
        public void onActivityDestroyed(Activity a) { events.add("destroyed"); }
    }

    @Test
    public void followsActivityThroughLifecycle() {
        Recorder recorder = new Recorder();
        new ActivityMonitor().attach(RuntimeEnvironment.getApplication(), recorder);

        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).setup();
        controller.pause().stop().destroy();

        assertEquals(List.of("created", "started", "resumed", "paused", "stopped", "destroyed"), recorder.events);
    }

    @Test
    public void deferredPauseDispatchesOnceForTheApp() {
        Recorder recorder = new Recorder();
        Activity first = Robolectric.buildActivity(Activity.class).setup().get();
        Activity second = Robolectric.buildActivity(Activity.class).setup().get();
        // Attached only after both activities were set up, so the framework's own events for them
        // are not recorded; every entry in the list comes from the calls below.
        ActivityMonitor monitor = new ActivityMonitor().attach(RuntimeEnvironment.getApplication(), recorder);

        monitor.onCreated(first);
        monitor.onResumed(first);
        monitor.onCreated(second);
        monitor.onResumed(second);
        monitor.scheduleDeferredPause(first);
        monitor.scheduleDeferredPause(second);
        // idleFor runs each main-looper task due within 700 ms of fake time, so both deferred
        // pauses have run. The list holds one of each event although two activities were reported,
        // and a started entry although no start method is called.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700));

        assertEquals(List.of("created", "started", "resumed", "paused"), recorder.events);
    }
}
