/*
 * Checks that EventBuffer's flush task, run on TimerHolder's timer thread, reaches a native body,
 * and that AppTracker's entry is native too. A new buffer starts with an empty queue.
 */
package app.tracking;

import static org.junit.Assert.*;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;
import java.util.TimerTask;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TrackingTest {
    @Test
    public void bufferFlushOnTimerReachesNativeBody() throws Exception {
        EventBuffer buffer = new EventBuffer();
        assertTrue(buffer.queue.isEmpty());
        EventBuffer$FlushTask flush = new EventBuffer$FlushTask(buffer);
        CountDownLatch ran = new CountDownLatch(1);
        AtomicReference<Throwable> thrown = new AtomicReference<>();
        // The flush runs inside a TimerTask so it executes on the timer's own thread. Its
        // throwable is caught there because an uncaught error would end the timer thread and never
        // reach the test.
        new TimerHolder().timer.schedule(new TimerTask() {
            @Override
            public void run() {
                try {
                    flush.run();
                } catch (Throwable t) {
                    thrown.set(t);
                }
                // Counting down after the catch releases the waiting test whether or not the flush
                // threw.
                ran.countDown();
            }
        }, 10);
        // Waits up to five seconds for the task scheduled 10 ms ahead.
        assertTrue(ran.await(5, TimeUnit.SECONDS));
        assertTrue(thrown.get() instanceof UnsatisfiedLinkError);
    }

    @Test(expected = UnsatisfiedLinkError.class)
    public void appTrackerEntryIsNative() {
        AppTracker.OOOO0oo();
    }
}
