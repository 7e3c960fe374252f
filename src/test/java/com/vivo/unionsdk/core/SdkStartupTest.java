package com.vivo.unionsdk.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.util.SparseArray;

import com.vivo.unionsdk.SdkGlobals;
import com.vivo.unionsdk.activity.tracker.ForegroundActivityTracker;
import com.vivo.unionsdk.auth.UnionSdkManager;
import com.vivo.unionsdk.auth.state.StateManager;
import com.vivo.unionsdk.client.DefaultSdkClient;
import com.vivo.unionsdk.dynamic.stability.StabilityReporter;
import com.vivo.unionsdk.open.SdkInitCallback;
import com.vivo.unionsdk.open.VibrateStatusCallback;
import com.vivo.unionsdk.open.VivoConfigInfo;
import com.vivo.unionsdk.dynamic.client.internal.ClientPolicyImpl;
import com.vivo.unionsdk.open.shared.ActivityInfo;
import com.vivo.unionsdk.open.shared.ISdkClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

/** Start-up (SdkClientManager, the call queue of SdkInitDispatcher, ClientCreator, BaseSdkClient.initSdk). */
@RunWith(RobolectricTestRunner.class)
public class SdkStartupTest {

    @Test
    public void initStopsAtTheInterfaceCheckWhoseNamesAreHidden() {
        try {
            SdkClientManager.getInstance().init(RuntimeEnvironment.getApplication(), "app-id", new VivoConfigInfo());
            fail();
        } catch (RuntimeException expected) {
            // verifyClientInterfaces compares with hidden (empty) names and refuses
        }
        // the context the SDK's helpers read is kept first
        assertSame(RuntimeEnvironment.getApplication(), SdkGlobals.appContext);
    }

    @Test
    public void aPageThatIsNotTheMainActivityIsTrackedAsAnother() {
        ReflectionHelpers.setField(StateManager.getInstance(), "activityTracker", new ForegroundActivityTracker());
        ReflectionHelpers.setField(StateManager.getInstance(), "listeners", new ArrayList<>());
        Application app = RuntimeEnvironment.getApplication();
        try {
            SdkClientManager.getInstance().init(app, "app-id", new VivoConfigInfo());
        } catch (RuntimeException expected) {
            // stops at the interface check, after keeping the context
        }
        new ClientPolicyImpl().createClient(app, "", new SparseArray<ActivityInfo>(), 1);
        StateManager.getInstance().setState(2); // the client is ready
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // not the manifest's launcher activity: the game is not taken to be in front (4), the page is the active one
        assertEquals(3, StateManager.getInstance().getState());
        assertSame(page, StateManager.getInstance().getActivity());
    }

    @Test
    public void defaultClientIsCreatedInitedAndRunsTheQueuedCall() {
        ReflectionHelpers.setStaticField(UnionSdkManager.class, "instance", null);
        Application app = RuntimeEnvironment.getApplication();
        SdkClientManager manager = SdkClientManager.getInstance();
        final List<String> events = new ArrayList<>();
        manager.setInitCallback(new SdkInitCallback() {
            public void onInitFinished() {
                events.add("init finished");
            }
        });
        // a call made before any client exists waits in the dispatcher's queue
        ISdkClient proxy = manager.getProxyClient();
        proxy.queryVibrateStatus(new VibrateStatusCallback() {
            public void onReceivedVibrateStatus(int status) {
                events.add("vibrate status " + status);
            }
        });
        assertNull(SdkClientManager.getSdkClient(manager));

        // what ClientCreator does once its worker finds no plugin: the default client from ClientPolicyImpl
        ClientCreator creator = new ClientCreator();
        ISdkClient client = new ClientPolicyImpl().createClient(app, "", new SparseArray<ActivityInfo>(), 1);
        new ClientInitListener(manager, creator, new StabilityReporter.StabilityRecord(),
                System.currentTimeMillis(), app, "app-id", new VivoConfigInfo()).onClientReady(client, 1);
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(SdkClientManager.getSdkClient(manager) instanceof DefaultSdkClient);
        assertEquals(2, StateManager.getInstance().getState());
        // the queued call reached the client; with no service app it answers "not connected" (1)
        assertEquals("[init finished, vibrate status 1]", events.toString());
    }
}
