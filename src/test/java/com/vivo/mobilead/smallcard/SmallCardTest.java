package com.vivo.mobilead.smallcard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SmallCardTest {

    @Test
    public void controllerShowsNoCardWithoutAConfiguredPosition() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        assertFalse(SmallCardController.getInstance().shouldShow(activity));
    }

    @Test
    public void cardLayoutStopsAtItsHiddenBackgroundColour() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // initCardLayout parses the card colour from a hidden string, which decodes to "" here.
        RuntimeException e = assertThrows(RuntimeException.class, () -> new SmallCardView(activity));
        assertEquals("parseColor", e.getStackTrace()[firstFrameOf(e, "android.graphics.Color")].getMethodName());
    }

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
