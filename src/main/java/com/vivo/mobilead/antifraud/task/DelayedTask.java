/*
 * A Runnable whose execute() either hands it to TaskScheduler with its priority, delay and repeat
 * flag, or runs it at once on the calling thread.
 */
package com.vivo.mobilead.antifraud.task;

/** A task run on the TaskScheduler's threads (async) or on the caller's thread. */
public abstract class DelayedTask implements Runnable {
    private final boolean async;
    private final int priority;
    private final long delayMs;
    private final boolean repeat;

    public DelayedTask(boolean async, int priority) {
        this(async, priority, false, 0L, false);
    }

    public DelayedTask(boolean async, int priority, boolean delayed, long delayMs, boolean repeat) {
        this.async = async;
        this.priority = priority;
        // delayMs counts only when delayed is true; for example, (false, 500) schedules with delay
        // 0.
        this.delayMs = delayed ? delayMs : 0L;
        this.repeat = repeat;
    }

    public final void execute() {
        if (async) {
            TaskScheduler.getInstance().schedule(this, priority, delayMs, repeat);
        } else {
            run();
        }
    }
}
