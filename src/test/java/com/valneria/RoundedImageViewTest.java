package com.valneria;

import static org.junit.Assert.assertSame;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job 7: RoundedImageView built from its constructors over appcompat's image view (its draw is native). */
@RunWith(RobolectricTestRunner.class)
public class RoundedImageViewTest {

    @Test
    public void buildsFromEachConstructor() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        assertSame(activity, new RoundedImageView(activity).getContext());
        assertSame(activity, new RoundedImageView(activity, Robolectric.buildAttributeSet().build()).getContext());
    }
}
