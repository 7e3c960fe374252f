package com.galdavik.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import android.content.Context;
import android.content.res.Resources;

import com.galdavik.utils.DeviceInfoUtils;
import com.galdavik.utils.SharedPrefsUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job 6: privacy consent (PrivicyHelper -> PrivacyDialog) and tips (TipHelper -> TipDialog). */
@RunWith(RobolectricTestRunner.class)
public class PrivicyHelperTest {

    @Test
    public void consentGivenForThisVersionSkipsTheDialog() {
        Context ctx = RuntimeEnvironment.getApplication();
        // What the dialog's confirm button stores; it must survive in the preferences.
        SharedPrefsUtils.put(ctx, "sp_version_code", DeviceInfoUtils.getAppVersionCode(ctx));
        SharedPrefsUtils.put(ctx, "sp_privacy", true);
        assertEquals(true, SharedPrefsUtils.get(ctx, "sp_privacy", false));

        final int[] confirmed = {0};
        new PrivicyHelper(ctx).setConfirmClickListener(() -> confirmed[0]++).check();
        assertEquals(1, confirmed[0]);
    }

    @Test
    public void withoutConsentTheDialogsStopAtTheirHiddenLayoutNames() {
        Context ctx = RuntimeEnvironment.getApplication();
        final int[] confirmed = {0};
        try {
            new PrivicyHelper(ctx).setConfirmClickListener(() -> confirmed[0]++).check();
            fail("the privacy layout's name is a hidden string (empty): no layout is found");
        } catch (Resources.NotFoundException expected) {
            assertEquals(0, confirmed[0]);
        }
        try {
            new TipHelper(ctx).showTip2("title", "content");
            fail("the tip layout's name is a hidden string (empty): no layout is found");
        } catch (Resources.NotFoundException expected) {
        }
    }
}
