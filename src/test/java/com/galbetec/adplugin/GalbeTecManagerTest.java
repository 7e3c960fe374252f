/*
 * Checks that GalbeTecManager.init starts the bundled ad SDK and reports to a VInitCallback, and
 * that setPrivacyAgreed passes consent on to GalbeTecHelper. A Recorder keeps each outcome in call
 * order, so the tests count outcomes and read them by index. The first test expects init to throw
 * IllegalArgumentException yet still deliver one success, and a repeat init to add a second
 * success. It also expects the consent flag to follow each setPrivacyAgreed call. The second test
 * expects an empty media id with a null tag to end in a single VivoAdError.
 */
package com.galbetec.adplugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Application;

import com.galbetec.PluginLoader;
import com.vivo.mobilead.manager.GalbeTecHelper;
import com.vivo.mobilead.manager.VInitCallback;
import com.vivo.mobilead.model.VAdConfig;
import com.vivo.mobilead.unified.base.VivoAdError;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** The ad SDK's start through GalbeTecManager, and the privacy consent after it. */
@RunWith(RobolectricTestRunner.class)
public class GalbeTecManagerTest {

    /**
     * Keeps every outcome in arrival order, success as a string marker and failure as the error
     * object itself, so one list shows both how many callbacks came and which kind each was.
     */
    private static class Recorder implements VInitCallback {
        final List<Object> outcomes = new ArrayList<>();

        @Override
        public void suceess() {
            outcomes.add("success");
        }

        @Override
        public void failed(VivoAdError error) {
            outcomes.add(error);
        }
    }

    @Test
    public void startFallsBackToTheBundledSdkAndTellsTheCallback() {
        Application app = RuntimeEnvironment.getApplication();
        GalbeTecManager manager = new GalbeTecManager();
        Recorder callback = new Recorder();

        // init throws only after the callback has heard success, so the assertions below still
        // find exactly one outcome.
        try {
            manager.init(app, new VAdConfig("media-id"), "tag", true, callback);
            fail("the load report's success flag is a hidden string whose bytes are not base-64");
        } catch (IllegalArgumentException expected) {
        }
        // The plugin's class name is a hidden string (empty): no plugin mode, the bundled SDK starts.
        assertFalse(PluginLoader.isPluginEnabled());
        assertEquals(1, callback.outcomes.size());
        assertEquals("success", callback.outcomes.get(0));
        assertTrue(GalbeTecHelper.from().isInitialized());

        // Started once: a second init only answers success.
        manager.init(app, new VAdConfig("media-id"), "tag", true, callback);
        assertEquals(2, callback.outcomes.size());
        assertEquals("success", callback.outcomes.get(1));

        manager.setPrivacyAgreed(false);
        assertFalse(GalbeTecHelper.from().isAgreePrivacyStrategy());
        manager.setPrivacyAgreed(true);
        assertTrue(GalbeTecHelper.from().isAgreePrivacyStrategy());
    }

    @Test
    public void failedStartReachesTheCallback() {
        Recorder callback = new Recorder();
        new GalbeTecManager().init(RuntimeEnvironment.getApplication(), new VAdConfig(""), null, false, callback);
        assertEquals(1, callback.outcomes.size());
        assertTrue(callback.outcomes.get(0) instanceof VivoAdError);
    }
}
