/*
 * Builds a RoundedImageView from an attribute set with cornerRadius of 12px and reads the private
 * cornerRadius field by reflection to see 12. It then draws onto a 1×1 bitmap canvas, which must
 * reach the native onDraw and fail with UnsatisfiedLinkError.
 */
package com.valneria;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.vivo.mobad.host.R;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** RoundedImageView takes its corner radius from the layout attribute; its draw is native. */
@RunWith(RobolectricTestRunner.class)
public class RoundedImageViewTest {

    @Test
    public void takesTheRadiusFromItsAttributeAndDrawsNatively() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RoundedImageView view = new RoundedImageView(activity,
                Robolectric.buildAttributeSet().addAttribute(R.attr.cornerRadius, "12px").build());
        Field radius = RoundedImageView.class.getDeclaredField("cornerRadius");
        radius.setAccessible(true);
        assertEquals(12, radius.getInt(view));

        UnsatisfiedLinkError e = assertThrows(UnsatisfiedLinkError.class,
                () -> view.draw(new Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888))));
        assertTrue(e.getMessage(), e.getMessage().contains("onDraw"));
    }
}
