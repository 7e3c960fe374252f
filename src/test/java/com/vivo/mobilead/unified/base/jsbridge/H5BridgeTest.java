/*
 * Calls the methods a page would invoke on JsBridge and WebAdBridge directly and records what
 * reaches the Java side. JsBridge parses each message and routes it to one JsBridgeListener
 * method, dropping input that is not JSON. WebAdBridge forwards load finish, clicks and close to
 * its WebAdCallback, and wraps a click in an AdRequest tied to the WebAdModel the bridge was built
 * with.
 */
package com.vivo.mobilead.unified.base.jsbridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import com.vivo.mobilead.model.AdRequest;
import com.vivo.mobilead.unified.base.bridge.WebAdBridge;
import com.vivo.mobilead.unified.base.bridge.WebAdCallback;
import com.vivo.mobilead.unified.base.view.web.model.WebAdModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** The bridges: page script calls reach the listener / callback given. */
@RunWith(RobolectricTestRunner.class)
public class H5BridgeTest {

    @Test
    public void jsBridgeCallsReachTheListenerAndBadJsonIsDropped() {
        final List<String> calls = new ArrayList<>();
        JsBridge bridge = new JsBridge();
        // Each listener method adds its own label, so the list shows both which methods ran and in
        // what order.
        bridge.setListener(new JsBridge.JsBridgeListener() {
            public void onTrack(JsMessage m) { calls.add("track"); }
            public void onReducePlayTime(JsMessage m) { calls.add("reduce"); }
            public void onStartWobble(JsMessage m) { calls.add("startWobble"); }
            public void onCloseWobble(JsMessage m) { calls.add("closeWobble"); }
            public void onAdsConvert(JsMessage m) { calls.add("convert"); }
            public void onCloseWebview(JsMessage m) { calls.add("close"); }
            public void onVisibilityChange(JsMessage m) { calls.add("visibility"); }
            public void onAdsDataRequest(JsMessage m) { calls.add("data"); }
            public void onVideoCallback(JsMessage m) { calls.add("videoCallback"); }
            public void onVideoState(JsMessage m) { calls.add("videoState"); }
            public void onVideoStateChange(JsMessage m) { calls.add("videoStateChange"); }
        });
        bridge.sendTrack("{\"k\":1}");
        bridge.closeWebview("{}");
        // Not valid JSON: no listener method runs, and nothing is thrown to the caller.
        bridge.getAdsData("not json");
        // Exactly two entries, track then close, show that each of the first two calls reached one
        // method and the bad one reached none.
        assertEquals(2, calls.size());
        assertEquals("track", calls.get(0));
        assertEquals("close", calls.get(1));
    }

    @Test
    public void webAdBridgeHandsPageEventsToItsCallback() {
        final List<Object> got = new ArrayList<>();
        WebAdModel ad = new WebAdModel();
        WebAdBridge bridge = new WebAdBridge(RuntimeEnvironment.getApplication(), ad, new WebAdCallback() {
            // A click adds two entries, the view id and the request, which is why the close lands
            // at index 3.
            public void onClick(int viewId, AdRequest adRequest) { got.add(viewId); got.add(adRequest); }
            public void onClose() { got.add("close"); }
            public void onLoadFinish() { got.add("loaded"); }
        });
        // The calls are made in a fixed order so their results sit at fixed indexes: loaded at 0,
        // view id 7 at 1, the request at 2, close at 3.
        bridge.onLoadFinish();
        bridge.commonClick(7);
        bridge.onClose();
        assertEquals("loaded", got.get(0));
        assertEquals(7, got.get(1));
        assertNotNull(got.get(2));
        // The click's AdRequest carries the same WebAdModel that was passed to the bridge's
        // constructor.
        assertSame(ad, ((AdRequest) got.get(2)).webAd);
        assertEquals("close", got.get(3));
    }
}
