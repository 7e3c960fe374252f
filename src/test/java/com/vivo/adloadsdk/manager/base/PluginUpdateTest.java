/*
 * Checks DownloadTaskManager's update path with an AdRequestHandler that records each call: it
 * answers the check for type 7 with a prepared AdInfo, reports its download complete at once, and
 * counts down a latch when the entity is ready. loadAsync does not finish on the test thread, so
 * the test waits on the latch before comparing the recorded order. A second test expects TaskDao's
 * constructor to throw.
 */
package com.vivo.adloadsdk.manager.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import com.vivo.adloadsdk.manager.check.CheckCallback;
import com.vivo.adloadsdk.manager.check.DownloadCallback;
import com.vivo.adloadsdk.manager.db.TaskDao;
import com.vivo.adloadsdk.manager.entity.AdInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/** Plugin update records, fetched through the host's handler by DownloadTaskManager. */
@RunWith(RobolectricTestRunner.class)
public class PluginUpdateTest {

    @Test
    public void aNewerPluginIsFetchedThroughTheHandlerAndHandedBack() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The offer returned by the check; the download step records its URL and the ready step
        // checks that this same object arrives.
        final AdInfo offered = new AdInfo(7, 1, null, "host", "https://plugins.invalid/p.apk", "sign", 3);
        final List<String> steps = new ArrayList<>();
        final CountDownLatch ready = new CountDownLatch(1);
        AdRequestHandler handler = new AdRequestHandler() {
            @Override
            public void onCheckResult(int type, CheckCallback callback) {
                steps.add("check " + type);
                // Answering from inside the check hands the offer straight on to the download
                // step.
                callback.onSuccess(offered);
            }

            @Override
            public File download(Context context, AdInfo info, DownloadCallback callback) {
                steps.add("download " + info.getUrl());
                // Completing before returning means nothing waits on a download; the file returned
                // is null.
                callback.onComplete(info);
                return null;
            }

            @Override
            public void onEntityReady(AdInfo info) {
                // Identity, not equality: any other object is recorded with its text and fails the
                // comparison below.
                steps.add(info == offered ? "ready" : "ready " + info);
                ready.countDown();
            }
        };

        // The same handler serves as the manager's constructor argument and as the callback given
        // to loadAsync.
        new DownloadTaskManager(handler).loadAsync(app, null, 7, handler);

        // Ten seconds bound the wait; false here means onEntityReady was never reached.
        assertTrue(ready.await(10, TimeUnit.SECONDS));
        // Check, download, ready, each exactly once and in this order.
        assertEquals("[check 7, download https://plugins.invalid/p.apk, ready]", steps.toString());
    }

    /** The database name is a hidden string (empty here): the records cannot be opened. */
    @Test(expected = StringIndexOutOfBoundsException.class)
    public void taskRecordsCannotOpenWithoutTheirHiddenDatabaseName() {
        new TaskDao(RuntimeEnvironment.getApplication());
    }
}
