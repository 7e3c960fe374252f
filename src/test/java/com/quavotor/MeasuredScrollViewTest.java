/*
 * Measures a MeasuredScrollView with an exact 100-pixel spec for both width and height. The call
 * must reach onMeasure, a native method, and fail with an UnsatisfiedLinkError whose message names
 * onMeasure.
 */
package com.quavotor;

import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** MeasuredScrollView's measuring reaches its onMeasure, whose body is native. */
@RunWith(RobolectricTestRunner.class)
public class MeasuredScrollViewTest {

    @Test
    public void measureReachesTheNativeOnMeasure() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MeasuredScrollView view = new MeasuredScrollView(activity, Robolectric.buildAttributeSet().build());
        // EXACTLY with 100 packs the mode into the spec's top bits and the size into the rest.
        int spec = View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY);
        UnsatisfiedLinkError e = assertThrows(UnsatisfiedLinkError.class, () -> view.measure(spec, spec));
        assertTrue(e.getMessage(), e.getMessage().contains("onMeasure"));
    }
}
