/*
 * Checks two pieces on their own. LoadFailView must pass a click on its retry child to the
 * listener set through setReryClickListener. MediaListenerProxy must forward each media callback
 * to its single listener while catching whatever that listener throws.
 */
package com.vivo.mobilead.unified.base.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.base.bridge.MediaListenerProxy;
import com.vivo.mobilead.unified.base.callback.MediaListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** The load-fail view's retry, and the media listener proxy. */
@RunWith(RobolectricTestRunner.class)
public class PopupsTest {

    @Test
    public void retryButtonReachesTheRetryListener() {
        LoadFailView view = new LoadFailView(RuntimeEnvironment.getApplication());
        // A one-element array lets the lambda change a count that it could not reassign as a
        // local.
        final int[] retries = new int[1];
        view.setReryClickListener(v -> retries[0]++);
        // Three children, with the retry control last at index 2.
        assertEquals(3, view.getChildCount());
        // performClick returns true only when a click listener ran, so this also shows the retry
        // child has one.
        assertTrue(view.getChildAt(2).performClick());
        assertEquals(1, retries[0]);
    }

    @Test
    public void mediaProxyForwardsAndSwallowsListenerFailures() {
        final List<String> calls = new ArrayList<>();
        MediaListenerProxy proxy = new MediaListenerProxy();
        proxy.onVideoStart(); // no listener yet: nothing happens
        proxy.setListener(new MediaListener() {
            public void onVideoStart() { calls.add("start"); }
            // The proxy has to catch this: otherwise the test would end here, and pause, error and
            // done would never be recorded.
            public void onVideoPlay() { throw new IllegalStateException("player gone"); }
            public void onVideoPause() { calls.add("pause"); }
            public void onVideoCompletion() { calls.add("done"); }
            public void onVideoError(VivoAdError error) { calls.add("error " + error.getErrorCode()); }
            public void onVideoCached() { calls.add("cached"); }
        });
        proxy.onVideoStart();
        proxy.onVideoPlay();
        proxy.onVideoPause();
        // The error's code must reach the listener unchanged.
        proxy.onVideoError(new VivoAdError(402129, "x"));
        proxy.onVideoCompletion();
        // play is missing because its listener threw; every other call arrives once and in call
        // order.
        assertEquals("[start, pause, error 402129, done]", calls.toString());
    }
}
