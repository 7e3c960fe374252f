/*
 * Each setter assigns one field and returns the same object, so an event is built in one chained
 * expression such as new ReportEvent(code).setTarget(t).setStatus(s). Fields left unset stay null
 * or 0.
 */
package app.report;

/**
 * One report: its event code and what the reporter set on it.
 */
public class ReportEvent {
    public final int code;
    public EventTarget target;
    public int duration;
    public long timestamp;
    public int status;
    public EventParams params;

    public ReportEvent(int code) {
        this.code = code;
    }

    public ReportEvent setTarget(EventTarget target) {
        this.target = target;
        return this;
    }

    public ReportEvent setDuration(int duration) {
        this.duration = duration;
        return this;
    }

    public ReportEvent setTimestamp(long timestamp) {
        this.timestamp = timestamp;
        return this;
    }

    public ReportEvent setStatus(int status) {
        this.status = status;
        return this;
    }

    public ReportEvent setParams(EventParams params) {
        this.params = params;
        return this;
    }
}
