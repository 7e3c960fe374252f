/*
 * Drives plugin updating through PluginDownloader with a fake PluginInterface in place of the ad
 * SDK bridge. onCheckResult reports failure when there is no bridge or the query fails; on success
 * it parses the answer into an AdInfo and records its version. download relays the bridge's
 * listener calls to a DownloadCallback. The second test covers PluginLoader's refresh timing and
 * PluginReporter's queue of pending reports, which is dropped when no bridge is available.
 */
package com.galbetec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import com.galbetec.adplugin.GalbeTecManager;
import com.vivo.adloadsdk.manager.check.CheckCallback;
import com.vivo.adloadsdk.manager.check.DownloadCallback;
import com.vivo.adloadsdk.manager.entity.AdInfo;
import com.vivo.mobilead.bridge.PluginDownloadListener;
import com.vivo.mobilead.bridge.PluginInterface;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Plugin update (initCache, refreshIfDue, PluginDownloader) and the plugin reports. */
@RunWith(RobolectricTestRunner.class)
public class PluginDownloaderTest {

    /** The ad SDK's side of the bridge, answering as the test says. */
    private static class FakePlugin implements PluginInterface {
        /**
         * When null, queryNetWorkUpdate fails with "offline" and 7; otherwise the string goes to
         * onSuccess as the query answer.
         */
        String updateAnswer;
        final List<Object> reports = new ArrayList<>();

        @Override
        public void queryNetWorkUpdate(int pluginType, int version, OnPluginUpdateListener listener) {
            if (updateAnswer != null) {
                listener.onSuccess(updateAnswer);
            } else {
                listener.onFailure("offline", 7);
            }
        }

        @Override
        public File downloadPlugin(Context context, String url, String filePath, String md5, PluginDownloadListener listener) {
            // Fires each listener callback once, error last, so the test can see how each call
            // becomes a DownloadCallback step.
            listener.onDownloadStart(10, 0);
            listener.onProgressUpdate(100);
            listener.onDownloadComplete(new File(filePath));
            listener.onError(3, "disk full");
            return new File(filePath);
        }

        /**
         * Both reportPlugin overloads record what they receive in the same list.
         */
        @Override
        public void reportPlugin(Map<String, String> result) {
            reports.add(result);
        }

        @Override
        public void reportPlugin(String eventName, HashMap<String, String> params) {
            reports.add(params);
        }
    }

    @Test
    public void updateQueryAndDownloadReachTheCallbacks() {
        Application app = RuntimeEnvironment.getApplication();
        PluginDownloader downloader = new PluginDownloader(app);
        final List<Object> heard = new ArrayList<>();
        CheckCallback check = new CheckCallback() {
            @Override
            public void onSuccess(AdInfo info) {
                heard.add(info);
            }

            @Override
            public void onFailure(String msg, int code) {
                heard.add(msg + code);
            }
        };

        // No plugin bridge can be made (its class name is a hidden string): the query fails.
        downloader.onCheckResult(6280, check);
        // The failure reaches the callback exactly once, and the querying flag is cleared even on
        // this path.
        assertEquals(1, heard.size());
        assertFalse(downloader.querying);

        FakePlugin plugin = new FakePlugin();
        // Setting the field directly supplies the bridge that the downloader could not create
        // itself.
        downloader.pluginInterface = plugin;
        downloader.onCheckResult(6280, check);
        // The bridge's failure message and code reach onFailure, joined here as "offline7".
        assertEquals("offline7", heard.get(1));
        // The record's JSON keys are hidden strings (all empty), so one value fills every field.
        plugin.updateAnswer = "{\"\":5}";
        downloader.onCheckResult(6280, check);
        AdInfo info = (AdInfo) heard.get(2);
        // The value 5 fills both the record's type and the downloader's latest version.
        assertEquals(5, info.type);
        assertEquals(5, downloader.getLatestVersion());
        assertFalse(downloader.querying);

        final List<String> steps = new ArrayList<>();
        File file = downloader.download(app, info, new DownloadCallback() {
            @Override
            public void onDownloadStart(long totalSize, long downloadSize) {
                steps.add("start");
            }

            @Override
            public void onProgressUpdate(int progress) {
                steps.add("progress" + progress);
            }

            @Override
            public void onPaused() {
                steps.add("paused");
            }

            @Override
            public void onComplete(AdInfo done) {
                assertSame(info, done);
                steps.add("complete");
            }

            @Override
            public void onError(int code, String msg) {
                steps.add("error" + code);
            }
        });
        assertNotNull(file);
        // Each listener call becomes one step, in the same order. onPaused never appears because
        // the fake never pauses.
        assertEquals("[start, progress100, complete, error3]", steps.toString());
    }

    @Test
    public void refreshRunsOncePerDueTimeAndReportsWaitForTheBridge() {
        Application app = RuntimeEnvironment.getApplication();
        // lastSyncTime is static, so it is reset to -1 before the calls. After the first
        // refreshIfDue it equals the manager's cache count, and after the second that count is 0.
        PluginLoader.lastSyncTime = -1;
        PluginLoader.refreshIfDue();
        assertEquals(GalbeTecManager.getInstance().getCacheCount(), PluginLoader.lastSyncTime);
        PluginLoader.refreshIfDue();
        assertEquals(0, GalbeTecManager.getInstance().getCacheCount());

        PluginReporter reporter = PluginReporter.getInstance();
        // pendingReports lives on the shared singleton, so it is emptied before counting.
        reporter.pendingReports.clear();
        // The report is held as one pending entry rather than sent, storing "boom", the time,
        // origin -1 and false.
        reporter.reportPluginStatus(app, "boom", System.currentTimeMillis(), -1, false);
        assertEquals(1, reporter.pendingReports.size());
        HashMap<String, String> cached = reporter.pendingReports.values().iterator().next();
        // Its keys are hidden strings (all empty), so the last value put stands: the origin.
        assertTrue(cached.containsValue("-1"));
        // Without a bridge to send them through, the pending reports are dropped.
        reporter.flushPendingReports(app);
        assertTrue(reporter.pendingReports.isEmpty());
        // With no bridge available, createPluginInstance returns null, which matches the dropped
        // reports above.
        assertNull(PluginLoader.createPluginInstance(app));
    }
}
