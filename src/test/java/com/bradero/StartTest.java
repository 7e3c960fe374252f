/*
 * Resolves the launcher activity from the manifest as a home screen would and checks that it is
 * MainActivity. It then creates that activity through Robolectric. onCreate must end in
 * UnsatisfiedLinkError, and the outcome is printed to the run log either way.
 */
package com.bradero;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;

import android.content.Intent;
import android.content.pm.ResolveInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The program's start: the manifest's launcher activity, launched by Robolectric as the host would. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void launcherActivityStartsIntoItsHiddenOnCreate() {
        // Limiting the intent to this package keeps launcher activities of other installed
        // packages out of the resolution.
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(launch, 0);
        assertNotNull("the manifest declares a launcher", info);
        // The resolved class name must match MainActivity, so a different launcher declared in the
        // manifest would fail here.
        assertEquals(MainActivity.class.getName(), info.activityInfo.name);

        // The launch intent gives the activity the same intent a real start would deliver. get()
        // builds the instance without running onCreate.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, launch);
        assertNotNull(controller.get());
        try {
            controller.create();
            System.out.println("START: " + info.activityInfo.name + " created");
        } catch (UnsatisfiedLinkError e) {
            // onCreate's body is native and its library is the packer's: it stays unbound here.
            System.out.println("START: " + info.activityInfo.name + " launched; onCreate threw " + e);
            return;
        }
        // This line runs only if create returned normally, which the test treats as a failure.
        fail("onCreate is native and unbound");
    }
}
