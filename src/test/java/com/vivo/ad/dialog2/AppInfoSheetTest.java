package com.vivo.ad.dialog2;

import static org.junit.Assert.fail;

import android.app.Activity;

import com.vivo.ad.model.AdConfig;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The app information sheet and the privacy links colour their views with hidden strings
 * (empty here), which Color.parseColor refuses: neither can be built.
 */
@RunWith(RobolectricTestRunner.class)
public class AppInfoSheetTest {

    @Test
    public void sheetAndLinksStopAtTheirHiddenColours() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AdConfig ad = new AdConfig(new JSONObject().put("", new JSONObject().put("", new JSONObject())));
        try {
            new AdInfoDialog(activity, ad, "source");
            fail("a hidden colour is no colour");
        } catch (StringIndexOutOfBoundsException expected) {
            // Color.parseColor("")
        }
        try {
            new PrivacyLinksView(activity);
            fail("a hidden colour is no colour");
        } catch (StringIndexOutOfBoundsException expected) {
            // Color.parseColor("")
        }
    }
}
