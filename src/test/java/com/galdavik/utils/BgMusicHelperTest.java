/*
 * Drives BgMusicHelper against the BgMusicPlayer singleton of the current activity. openMusicSw
 * toggles the switch and reports the new state to its callback, while onPause and onResume follow
 * the stored switch. The first toggle reports off and pauses, and the second reports on and
 * resumes. The restart from onResume only shows once the main looper runs its delayed tasks, here
 * up to ten seconds ahead. initMusic is expected to fail with UnsatisfiedLinkError.
 */
package com.galdavik.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import app.ext.lifecycle.AppController;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Background music through BgMusicHelper and its BgMusicPlayer. */
@RunWith(RobolectricTestRunner.class)
public class BgMusicHelperTest {

    @Test
    public void musicSwitchPausesAndResumesWithTheActivity() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        assertEquals(activity, AppController.getInstance().getCurrentActivity());
        BgMusicPlayer player = BgMusicPlayer.getInstance(activity);

        final List<Boolean> heard = new ArrayList<>();
        BgMusicHelper.openMusicSw(heard::add);
        assertEquals(false, heard.get(0));
        assertTrue(player.ismIsPaused());
        BgMusicHelper.openMusicSw(heard::add);
        assertEquals(true, heard.get(1));
        assertFalse(player.ismIsPaused());

        // The switch's stored state (on) decides what onPause/onResume do.
        BgMusicHelper.onPause();
        assertTrue(player.ismIsPaused());
        BgMusicHelper.onResume();
        assertTrue(player.ismIsPaused());
        // Advancing the paused main looper runs the delayed resume; right after onResume the
        // player is still paused.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertFalse(player.ismIsPaused());
    }

    @Test
    public void initMusicAsksTheNativeConfig() {
        try {
            BgMusicHelper.initMusic();
            fail("the switch is read from PolicyDialog, whose getInstance is native");
        } catch (UnsatisfiedLinkError expected) {
        }
    }
}
