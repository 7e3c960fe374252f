package com.music;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.util.Pair;

import com.galdavik.utils.FloatMenuManager;
import com.galdavik.utils.FloatWindowView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** MusicLifecycleManager.init -> FloatMenuManager.init/showFloat -> FloatWindowView. */
@RunWith(RobolectricTestRunner.class)
public class MusicLifecycleManagerTest {

    @Test
    public void floatMenuStartsAndStopsAtTheNativeConfig() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The sub-process marker is a hidden string (empty), which every process name contains:
        // init takes this process for a sub-process and starts nothing.
        new MusicLifecycleManager().init(activity);

        FloatMenuManager.getInstance().init(activity);
        FloatMenuManager.getInstance().showFloat();
        try {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(FloatMenuManager.getInstance().POP_WINDOW_DISMISS_TIME));
            fail("the game-activity check reads PolicyDialog, whose getInstance is native");
        } catch (UnsatisfiedLinkError expected) {
        }

        // The ball itself: placed by default at the left edge, a tenth down the screen.
        FloatWindowView ball = new FloatWindowView(activity);
        assertEquals(Pair.create(0, (int) (ball.mScreenHeight * 0.1)), ball.getFloatPosition());
    }
}
