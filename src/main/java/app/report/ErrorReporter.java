/*
 * Every public entry point builds a ReportEvent from its arguments with the chained setters and
 * hands it to submit, which appends it to the shared static pending queue. The queue is a
 * ConcurrentLinkedQueue, so reporters on any thread can add at once without locking. Nothing here
 * removes events from it.
 */
package app.report;

import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * Builds report events and queues them for the report server (the upload itself is the
 * server's side and is not part of this app).
 */
public class ErrorReporter {
    /**
     * Shared by every caller and only appended to here, so events keep their submission order.
     */
    public static final ConcurrentLinkedQueue<ReportEvent> pending = new ConcurrentLinkedQueue<>();

    /**
     * A null event is dropped, because ConcurrentLinkedQueue throws NullPointerException on a null
     * element.
     */
    public static void submit(ReportEvent event) {
        if (event != null) {
            pending.add(event);
        }
    }

    public static void send(ReportEvent event) {
        submit(event);
    }

    public static void report(int code, EventTarget target) {
        submit(new ReportEvent(code).setTarget(target));
    }

    public static void report(int code, EventTarget target, int status) {
        reportWithType(code, target, status);
    }

    public static void reportWithType(int code, EventTarget target, int status) {
        submit(new ReportEvent(code).setTarget(target).setStatus(status));
    }

    public static void report(int code, EventTarget target, int status, EventParams params) {
        submit(new ReportEvent(code).setTarget(target).setStatus(status).setParams(params));
    }

    public static void report(int code, EventTarget target, int status, int duration, EventParams params) {
        submit(new ReportEvent(code).setTarget(target).setStatus(status).setDuration(duration).setParams(params));
    }

    public static void reportIssue(int code, EventTarget target, int status, EventParams params, String message) {
        report(code, target, status, params);
    }
}
