/*
 * Creates the splash template controller with a hand-built virtual layout, then calls bindAdData,
 * initViews, setTitleAndCover, showAd and release in turn, checking the view states it leaves
 * behind. The layout has a single text child, and every lookup resolves to it. That one view
 * therefore records the root, the count-down visibility and the title text.
 */
package com.vivo.mobilead.unified.base.splash.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.widget.TextView;

import com.vivo.ad.model.AdConfig;
import com.vivo.advv.vaf.framework.VafContext;
import com.vivo.advv.vaf.virtualview.core.Layout;
import com.vivo.advv.vaf.virtualview.core.ViewCache;
import com.vivo.advv.vaf.virtualview.view.text.NativeText;
import com.vivo.mobilead.model.AdModel;
import com.vivo.mobilead.model.BackUrlInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The splash template binds an ad, finds its views and shows the ad. The template's view
 * names are hidden strings (they come back empty), so one text view named "" answers every lookup.
 */
@RunWith(RobolectricTestRunner.class)
public class AdTemplateControllerTest {

    @Test
    public void bindInitAndShowTurnTheTemplateViewsOn() {
        Context context = RuntimeEnvironment.getApplication();
        VafContext vafContext = new VafContext(context);
        ViewCache cache = new ViewCache();
        // An empty anonymous subclass gives a concrete parent container to hold the text child.
        Layout root = new Layout(vafContext, cache) {
        };
        NativeText text = new NativeText(vafContext, cache);
        // The empty name is what lets this one view answer each lookup the controller makes.
        text.setName("");
        root.addView(text, new Layout.Params());

        AdTemplateController controller = new AdTemplateController(context);
        // The model has scale 1.0f and no template data; the same instance goes to both bindAdData
        // and initViews.
        AdModel adModel = new AdModel(vafContext, null, 1.0f);
        controller.bindAdData(new AdConfig(), "src", new BackUrlInfo(), 5, 1, null, null, adModel, null, null);
        controller.initViews(adModel, root);
        assertSame(text, controller.getRootView());
        assertEquals(2, text.getVisibility());          // the count-down slot starts hidden

        controller.setTitleAndCover("Title", null);
        controller.showAd();
        // showAd moves the slot's visibility from its starting value 2 to 1.
        assertEquals(1, text.getVisibility());
        // setTitleAndCover wrote into this same view, so the title is read back through its
        // Android TextView.
        assertEquals("Title", ((TextView) text.getNativeView()).getText().toString());
        controller.release();
    }
}
