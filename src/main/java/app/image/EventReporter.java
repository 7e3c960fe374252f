/*
 * Sends telemetry events to ErrorReporter, each built as a ReportEvent carrying a fixed event
 * code, a target and a timestamp. The per-code helpers all go through sendEvent; reportTimed
 * builds its event directly so it can also carry a duration.
 */
package app.image;

import app.report.ErrorReporter;
import app.report.EventTarget;
import app.report.ReportEvent;

public class EventReporter {

    /**
     * Event Code: 2300006
     */
    public static void reportCode6(EventTarget username, long between) {
        // The value passed as between ends up as the event timestamp, not a duration.
        sendEvent(2300006, username, between);
    }

    /**
     * Event Code: 2300004
     */
    public static void reportCode4(EventTarget username, long between) {
        sendEvent(2300004, username, between);
    }

    /**
     * Event Code: 2300003
     */
    public static void reportCode3(EventTarget username, long between) {
        sendEvent(2300003, username, between);
    }

    /**
     * Event Code: 2300005
     */
    public static void reportTimed(EventTarget username, long between, long timestamp) {
        ReportEvent event = new ReportEvent(2300005);
        event.setTarget(username);
        // The long is narrowed to int, so values beyond the int range wrap; 2147483648 becomes
        // -2147483648.
        event.setDuration((int) between);
        event.setTimestamp(timestamp);

        ErrorReporter.submit(event);
    }

    public static void sendEvent(int code, EventTarget username, long timestamp) {
        ReportEvent event = new ReportEvent(code);
        event.setTarget(username);
        event.setTimestamp(timestamp);
        ErrorReporter.submit(event);
    }

    /**
     * Event Code: 2300002
     */
    public static void reportCode2(EventTarget username, long between) {
        sendEvent(2300002, username, between);
    }
}
