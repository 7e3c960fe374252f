/*
 * Runs Runnables on one shared two-thread ScheduledThreadPoolExecutor. A positive delay with
 * repeat gives fixed-delay repeats; anything else runs once after the delay.
 */
package com.vivo.mobilead.antifraud.task;

import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/** Runs the anti-fraud tasks on a small pool, after their delay. */
public final class TaskScheduler {
    private static final TaskScheduler INSTANCE = new TaskScheduler();
    private final ScheduledThreadPoolExecutor executor = new ScheduledThreadPoolExecutor(2);

    private TaskScheduler() {
        // Cancelled tasks leave the queue at once instead of staying until their time.
        executor.setRemoveOnCancelPolicy(true);
    }

    public static TaskScheduler getInstance() {
        return INSTANCE;
    }

    public ScheduledFuture<?> schedule(Runnable task, int priority, long delayMs, boolean repeat) {
        // A repeat with delay 0 or less falls back to a single run, because a fixed-delay schedule
        // needs a positive period.
        if (repeat && delayMs > 0) {
            return executor.scheduleWithFixedDelay(task, delayMs, delayMs, TimeUnit.MILLISECONDS);
        }
        return executor.schedule(task, delayMs, TimeUnit.MILLISECONDS);
    }

    /** Drops the tasks still waiting. */
    public static void cancelAll() {
        // Empties the queue, including repeating tasks waiting for their next run; a task already
        // running finishes.
        INSTANCE.executor.getQueue().clear();
    }
}
