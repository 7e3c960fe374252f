package com.vivo.mobilead.unified.base.template.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import android.app.Activity;

import com.vivo.ad.model.AdConfig;
import com.vivo.mobilead.unified.base.AdParams;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Template popup: MaterialAdView binds a video ad into its card; the material's click
 * container (a WidgetClickView) holds a hidden string ({71}) that is bad base-64.
 */
@RunWith(RobolectricTestRunner.class)
public class MaterialAdViewTest {

    @Test
    public void bindingStopsAtTheMaterialContainersHiddenString() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AdConfig ad = new AdConfig(new JSONObject().put("", new JSONObject().put("", new JSONObject())));
        MaterialAdView view = new MaterialAdView(activity, 52);
        try {
            view.bindAd(ad, new AdParams("p"));
            fail("the container cannot be built");
        } catch (IllegalArgumentException expected) {
            assertEquals("bad base-64", expected.getMessage());
        }
    }
}
