/*
 * Starts PluginUpgradeManager before each test, then checks the manager's retry schedule, its
 * update page, the process kill it schedules, and the kill-process dialog. The start method clears
 * AccountManager's singleton and the recorded kills, configures device flags and starts the
 * manager. It then waits up to 5 s of wall time for the manager to post a task on the main looper.
 */
package com.vivo.sdkplugin;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.Process;
import android.os.SystemClock;

import com.vivo.sdkplugin.dialog.KillProcessDialogHandler;
import com.vivo.unionsdk.auth.AccountManager;
import com.vivo.unionsdk.auth.DeviceFlagManager;
import com.vivo.unionsdk.open.VivoConfigInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.HashMap;

/** Forced upgrade: PluginUpgradeManager and the kill-process dialog. */
@RunWith(RobolectricTestRunner.class)
public class ForcedUpgradeTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void start() throws Exception {
        // Each test starts without an AccountManager from an earlier test; the game-page test
        // initialises one itself.
        ReflectionHelpers.setStaticField(AccountManager.class, "instance", null);
        // Kills recorded by earlier tests would otherwise make wasKilled true before this test's
        // own kill.
        ShadowProcess.clearKilledProcesses();
        DeviceFlagManager.getInstance().configure(true, 1);
        PluginUpgradeManager.getInstance().start(app, "app-id", false);
        long end = System.currentTimeMillis() + 5000;
        // A zero next-task time means nothing is queued yet; the loop ends once something is
        // posted or after 5 s.
        while (shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime().isZero() && System.currentTimeMillis() < end) {
            Thread.sleep(10);
        }
    }

    @Test
    public void theCheckWhoseAddressIsUnsetFailsAndIsAskedAgainTenMinutesLater() {
        Duration next = shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime();
        // Subtracting the current uptime leaves the delay of the queued task, which must be 10
        // minutes.
        assertEquals(10, next.minusMillis(SystemClock.uptimeMillis()).toMinutes());
    }

    @Test
    public void withNoGamePageShowingTheUpgradeEndsTheProcess() {
        PluginUpgradeManager.getInstance().launchUpdatePage();
        // launchUpdatePage only schedules the kill; it has not happened yet, and 2 s of idling
        // runs it.
        assertFalse(ShadowProcess.wasKilled(Process.myPid()));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void withAGamePageShowingTheUpgradePageOpens() {
        // With an AccountManager initialised and an activity showing, launching opens a page
        // instead of ending the process.
        AccountManager.getInstance().init(app, new VivoConfigInfo());
        Robolectric.buildActivity(Activity.class).setup();
        PluginUpgradeManager.getInstance().launchUpdatePage();
        Intent page = shadowOf(app).getNextStartedActivity();
        assertEquals(app.getPackageName(), page.getPackage());
        // Starting an activity from the application context needs FLAG_ACTIVITY_NEW_TASK.
        assertTrue((page.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        // Idling the same 2 s confirms that no kill was scheduled on this path.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertFalse(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void theKillProcessDialogCannotBeLeftButEndsTheProcess() {
        Activity game = Robolectric.buildActivity(Activity.class).setup().get();
        KillProcessDialogHandler page = new KillProcessDialogHandler(game, new HashMap<String, String>());
        page.onCreate();
        page.onShow();
        KillProcessDialogHandler.KillProcessDialog dialog = (KillProcessDialogHandler.KillProcessDialog) ShadowDialog.getLatestDialog();
        // Both the page and the dialog ignore Back: the page reports it as handled, and the dialog
        // stays showing.
        assertTrue(page.onBackPressed());
        dialog.onBackPressed();
        assertTrue(dialog.isShowing());
        // Only the right button ends the process.
        dialog.dialogLayout.getRightButton().performClick();
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }
}
