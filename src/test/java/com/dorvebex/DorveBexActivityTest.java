/*
 * Checks the engine activity from its manifest entry through to its creation. Constructing it
 * already sets up the player view and one LifecycleDelegate held statically. Its pay and trade
 * lists start empty, EventBus accepts it as a subscriber, and create fails in the native onCreate.
 */
package com.dorvebex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.ComponentName;
import android.content.pm.ActivityInfo;

import com.DmF.workers.LifecycleDelegate;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The engine activity, launched by Robolectric on the engine stand-in. */
@RunWith(RobolectricTestRunner.class)
public class DorveBexActivityTest {

    @Test
    public void launchSetsUpDelegateAndPayListsThenReachesNativeOnCreate() throws Exception {
        // Looking the activity up by component name confirms that the manifest declares it.
        ActivityInfo info = RuntimeEnvironment.getApplication().getPackageManager().getActivityInfo(
                new ComponentName(RuntimeEnvironment.getApplication(), DorveBexActivity.class), 0);
        assertEquals(DorveBexActivity.class.getName(), info.name);

        ActivityController<DorveBexActivity> controller = Robolectric.buildActivity(DorveBexActivity.class);
        // get() constructs the activity without any lifecycle calls, so everything checked before
        // create comes from field initializers or the constructor.
        DorveBexActivity activity = controller.get();
        // The access$ methods expose the activity's player view and the static delegate for the
        // checks below.
        assertNotNull("the engine's player view is in place", DorveBexActivity.access$200(activity));

        LifecycleDelegate delegate = DorveBexActivity.access$000();
        assertNotNull(delegate.owner);
        // A second call returns the same delegate, so it is held statically rather than once per
        // activity.
        assertSame("one delegate for every activity", delegate, DorveBexActivity.access$000());
        assertTrue(activity.payList.isEmpty() && activity.tradeList.isEmpty() && activity.tradeInfoList.isEmpty());

        // The @Subscribe methods are native; EventBus accepts the class.
        EventBus bus = new EventBus();
        bus.register(activity);
        assertTrue(bus.isRegistered(activity));

        try {
            controller.create();
            fail("onCreate is native and unbound");
        } catch (UnsatisfiedLinkError expected) {
            // The message names onCreate, so the failure came from that method and not from an
            // earlier step.
            assertTrue(expected.getMessage().contains("onCreate"));
        }
    }
}
