package com.quavotor;

import static org.junit.Assert.assertSame;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job 7: MeasuredScrollView built from its constructors (its onMeasure body is native). */
@RunWith(RobolectricTestRunner.class)
public class MeasuredScrollViewTest {

    @Test
    public void buildsFromEachConstructor() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        assertSame(activity, new MeasuredScrollView(activity).getContext());
        assertSame(activity, new MeasuredScrollView(activity, Robolectric.buildAttributeSet().build()).getContext());
        assertSame(activity, new MeasuredScrollView(activity, null, 0).getContext());
    }
}
