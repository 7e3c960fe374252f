/*
 * Carries one progress update keyed by task id and status. Four constructors fill different
 * subsets: percent and speed, percent and byte count, an error code and message, or a file path.
 * Fields a constructor does not set keep Java defaults of 0 or null.
 */
package app.download;

import android.support.util.AI6ZPD;

public class ProgressEvent {
    public long taskId;
    public int status;
    public int percent;
    public int speed;
    public long bytes;
    public String path;
    public String message;
    public int code;

    static {
        AI6ZPD.classes2Init0(129);
    }

    /**
     * Overloads are chosen by the last argument's type: new ProgressEvent(id, s, 40, 5) sets speed
     * to 5, while new ProgressEvent(id, s, 40, 5L) sets bytes to 5 and leaves speed 0.
     */
    public ProgressEvent(long taskId, int status, int percent, int speed) {
        this.taskId = taskId;
        this.status = status;
        this.percent = percent;
        this.speed = speed;
    }

    public ProgressEvent(long taskId, int status, int percent, long bytes) {
        this.taskId = taskId;
        this.status = status;
        this.percent = percent;
        this.bytes = bytes;
    }

    /**
     * Here the int argument is a code, not a percent, so percent stays 0.
     */
    public ProgressEvent(long taskId, int status, int code, String message) {
        this.taskId = taskId;
        this.status = status;
        this.code = code;
        this.message = message;
    }

    public ProgressEvent(long taskId, int status, String path) {
        this.taskId = taskId;
        this.status = status;
        this.path = path;
    }

    public native String O0o0ooo0();

    public native int o0O0o0();

    public native long ooo0ooO();

    public native int oooOo();
}
