/*
 * Robolectric tests of ChannelInfoManager. Each test clears the ChannelStore singleton, builds a
 * new manager and registers a ChannelInfoCallback that appends answers to a shared list. The main
 * looper is then run until an answer arrives. The three cases are: an APK read with no channel, a
 * saved channel whose server check fails, and an already confirmed channel handed out directly.
 */
package com.vivo.unionsdk.channel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.vivo.unionsdk.ChannelStore;
import com.vivo.unionsdk.auth.DeviceFlagManager;
import com.vivo.unionsdk.open.ChannelInfoCallback;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** The game's channel (ChannelInfoManager with ChannelInfoReader and ChannelDataRequest). */
@RunWith(RobolectricTestRunner.class)
public class ChannelInfoTest {
    /**
     * Holds every channel the callback reports, in arrival order. Tests compare the whole list, so
     * a second answer would fail them.
     */
    private final List<String> heard = new ArrayList<>();
    private Application app;
    private ChannelInfoManager manager;

    @Before
    public void freshManager() {
        app = RuntimeEnvironment.getApplication();
        // Clearing the singleton stops a channel or status saved by an earlier test from reaching
        // this one.
        ReflectionHelpers.setStaticField(ChannelStore.class, "instance", null);
        DeviceFlagManager.getInstance().configure(true, 1);
        manager = ReflectionHelpers.callConstructor(ChannelInfoManager.class);
    }

    private ChannelInfoCallback listener() {
        return new ChannelInfoCallback() {
            public void onReadResult(String channel) {
                heard.add(channel);
            }
        };
    }

    /**
     * Polls for up to five seconds, sleeping 10 ms and then running queued main-looper tasks,
     * because the answer may be posted from another thread. On timeout it returns quietly and
     * leaves the assertion to fail.
     */
    private void waitForAnswer() throws InterruptedException {
        long end = System.currentTimeMillis() + 5000;
        while (heard.isEmpty() && System.currentTimeMillis() < end) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void aCallerWaitsForTheApkReadWhichFindsNoChannelBlock() throws Exception {
        manager.addCallback(listener());
        assertTrue(heard.isEmpty());
        manager.init(app);
        waitForAnswer();
        // A failed read yields an empty string rather than null or no call.
        assertEquals(Collections.singletonList(""), heard);
    }

    @Test
    public void aSavedChannelIsCheckedWithTheServerWhoseAddressIsHidden() throws Exception {
        ChannelStore.getInstance(app).saveChannel("ch-9");
        manager.init(app);
        manager.addCallback(listener());
        waitForAnswer();
        // new URL("") fails: status -1, the channel is not confirmed and the caller gets ""
        assertEquals(Collections.singletonList(""), heard);
        assertEquals(0, ChannelStore.getInstance(app).getStatus());
    }

    @Test
    public void aChannelConfirmedEarlierIsHandedOutWithoutAsking() {
        ChannelStore.getInstance(app).saveChannel("ch-9");
        ChannelStore.getInstance(app).setStatus(1);
        manager.init(app);
        manager.addCallback(listener());
        // With status already 1 no background work is awaited, so one pass over the main looper is
        // enough.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[ch-9]", heard.toString());
    }
}
