/*
 * Shows that PolicyDialog.showFromActivity, given a fully set-up Activity and a loopback address,
 * ends in a native link-opening call that throws UnsatisfiedLinkError.
 */
package app.config.model;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PolicyDialogTest {
    @Test(expected = UnsatisfiedLinkError.class)
    public void showFromActivityHandsOnToNativeOpenLink() {
        // setup() takes the activity through create, start and resume, so the dialog has a live
        // host.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PolicyDialog.showFromActivity(activity, "http://127.0.0.1/policy");
    }
}
