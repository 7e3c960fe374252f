/*
 * Checks the download side's two native entries. DownloadManager2 registers itself on the default
 * EventBus when constructed, and its ProgressEvent handler fails. DownloadWorker.startWork fails
 * directly.
 */
package app.download;

import static org.junit.Assert.*;

import androidx.work.Data;
import androidx.work.WorkerFactory;
import androidx.work.WorkerParameters;

import java.util.Collections;
import java.util.UUID;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.SubscriberExceptionEvent;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DownloadTest {
    /**
     * Captures the SubscriberExceptionEvent that EventBus posts when a subscriber throws, because
     * post itself does not rethrow the subscriber's error.
     */
    public static class Watcher {
        Throwable failure;

        @Subscribe
        public void on(SubscriberExceptionEvent event) {
            failure = event.throwable;
        }
    }

    @Test
    public void progressEventReachesManagersNativeHandler() {
        DownloadManager2 manager = new DownloadManager2(RuntimeEnvironment.getApplication());
        Watcher watcher = new Watcher();
        EventBus.getDefault().register(watcher);
        try {
            // Registration happens in the constructor; the test never registers the manager
            // itself.
            assertTrue(EventBus.getDefault().isRegistered(manager));
            EventBus.getDefault().post(new ProgressEvent(1L, 2, 50, 10));
            assertTrue(watcher.failure instanceof UnsatisfiedLinkError);
        } finally {
            // Both subscribers are unregistered because the default bus is process-wide, and a
            // leftover manager would still receive events in later tests.
            EventBus.getDefault().unregister(watcher);
            EventBus.getDefault().unregister(manager);
        }
    }

    @Test(expected = UnsatisfiedLinkError.class)
    public void workerStartIsNative() {
        // Builds WorkerParameters by hand with empty input data, no tags, run attempt and
        // generation 0, and null task executor, progress updater and foreground updater.
        WorkerParameters params = new WorkerParameters(UUID.randomUUID(), Data.EMPTY, Collections.<String>emptyList(),
                new WorkerParameters.RuntimeExtras(), 0, 0, Executors.newSingleThreadExecutor(), null,
                WorkerFactory.getDefaultWorkerFactory(), null, null);
        new DownloadWorker(RuntimeEnvironment.getApplication(), params).startWork();
    }
}
