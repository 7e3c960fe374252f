/*
 * Loads an H5 ad into AdWebView and plays the page's side through the WebView shadow. The JsBridge
 * registered on the view is fetched and asked for ad data, the reply is checked as evaluated
 * script, and then the client's onPageFinished is called. isReady is expected false after loadAd
 * and true once the page has finished.
 */
package com.vivo.mobilead.unified.base.jsbridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.FrameLayout;

import com.vivo.ad.model.AdConfig;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

/** The H5 ad loads its page with the JS bridge, and the page's calls reach AdWebView. */
@RunWith(RobolectricTestRunner.class)
public class AdWebViewTest {

    @Test
    public void loadAdOpensThePageAndThePagesDataRequestIsAnswered() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Nested empty objects are enough for the AdConfig getters loadAd reads, including the
        // shake config's deeplink.
        AdConfig ad = new AdConfig(new JSONObject().put("", new JSONObject().put("", new JSONObject())));
        AdWebView web = new AdWebView(activity, false);
        web.loadAd(ad, new FrameLayout(activity), "placement");

        ShadowWebView shadow = shadowOf(web);
        // The loaded URL is the shake config's deeplink, so it is read from the same AdConfig
        // rather than written as a literal.
        assertEquals(ad.getShakeConfig().getDeeplink(), shadow.getLastLoadedUrl());
        // The bridge is fetched from the shadow by the interface name loadAd registered it under.
        JsBridge bridge = (JsBridge) shadow.getJavascriptInterface("");
        assertFalse(web.isReady());

        // the page asks for the ad data and is answered through evaluateJavascript
        bridge.getAdsData("{}");
        // The answer to the data request is posted to the main thread; idling runs it so
        // evaluateJavascript has been called.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(web.isPageError());
        assertNotNull(shadow.getLastEvaluatedJavascript());
        // Page finish is simulated with the URL that was actually loaded.
        shadow.getWebViewClient().onPageFinished(web, shadow.getLastLoadedUrl());
        assertTrue(web.isReady());
    }
}
