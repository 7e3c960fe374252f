/*
 * Checks that PrivicyHelper.check and TipHelper.showTip2 each end in Resources.NotFoundException
 * when their dialog's layout can't be resolved.
 */
package com.galdavik.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import android.content.Context;
import android.content.res.Resources;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Privacy consent (PrivicyHelper -> PrivacyDialog) and tips (TipHelper -> TipDialog). */
@RunWith(RobolectricTestRunner.class)
public class PrivicyHelperTest {

    @Test
    public void withoutConsentTheDialogsStopAtTheirHiddenLayoutNames() {
        Context ctx = RuntimeEnvironment.getApplication();
        // A one-element array lets the lambda count calls, since a captured local must be
        // effectively final.
        final int[] confirmed = {0};
        try {
            new PrivicyHelper(ctx).setConfirmClickListener(() -> confirmed[0]++).check();
            fail("the privacy layout's name is a hidden string (empty): no layout is found");
        } catch (Resources.NotFoundException expected) {
            // The confirm listener must not have run: the failure comes before anything could be
            // confirmed.
            assertEquals(0, confirmed[0]);
        }
        try {
            new TipHelper(ctx).showTip2("title", "content");
            fail("the tip layout's name is a hidden string (empty): no layout is found");
        } catch (Resources.NotFoundException expected) {
        }
    }
}
