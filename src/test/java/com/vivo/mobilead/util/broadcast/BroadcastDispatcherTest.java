package com.vivo.mobilead.util.broadcast;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.vivo.mobilead.lifecycle.ActivityMonitor;
import com.vivo.mobilead.lifecycle.ActivityTracker;
import com.vivo.mobilead.manager.GalbeTecHelper;
import com.vivo.mobilead.model.VAdConfig;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BroadcastDispatcherTest {
    private org.robolectric.android.controller.ActivityController<android.app.Activity> game;

    @After
    public void tearDown() {
        BroadcastDispatcher.getInstance().stopListening("ad-1");
        game.pause().stop().destroy(); // leaves the process-wide tracker as it found it
    }

    @Test
    public void broadcastEventReachesTheListenerOfItsKey() {
        Application app = RuntimeEnvironment.getApplication();
        GalbeTecHelper.from().applicationInit(app, new VAdConfig("media"), null);
        // the tracker attaches once per process; each test has its own Application
        ReflectionHelpers.setField(ActivityTracker.getInstance(), "dispatcher", new ActivityMonitor());
        ActivityTracker.getInstance().register(app);
        game = Robolectric.buildActivity(android.app.Activity.class).setup(); // the app is in the foreground

        List<String> heard = new ArrayList<>();
        BroadcastDispatcher dispatcher = BroadcastDispatcher.getInstance();
        dispatcher.addListener("ad-1", msg -> heard.add("ad-1:" + msg.getKey()));
        dispatcher.addListener("ad-2", msg -> heard.add("ad-2:" + msg.getKey()));
        dispatcher.startListening("ad-1");

        // The action and the extras' names are hidden strings, "" in this build: the message's key
        // and state are read under the same name, so a broadcast carries the key and state 0.
        app.sendBroadcast(new Intent("").putExtra("", "ad-1"));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(List.of("ad-1:ad-1"), heard);
        dispatcher.stopListening("ad-2");
    }
}
