/*
 * reportDetail and reportStatus build ReportEvent objects with fixed event ids, a caller-supplied
 * timestamp and target, and key-value params, then send them through app.report.ErrorReporter.
 */
package app.image;

import app.context.AppContextHolder;
import app.crypto.StringDecoderA;
import app.crypto.StringDecryptor;

import app.report.ReportEvent;
import app.report.EventParams;
import app.report.EventTarget;

public class EventReporter2 {
    public static void reportDetail(long timestamp, String detail, EventTarget eventTarget, int value) {
        // Sends event 2020009 with no status set. The detail and the value go under two separate
        // decoded keys.
        ReportEvent reportEvent = new ReportEvent(2020009).setTimestamp(timestamp);
        reportEvent.setTarget(eventTarget);
        reportEvent.setParams(new EventParams().put(StringDecryptor.decryptString(new byte[]{}, 62), detail).put(StringDecoderA.decode(new byte[]{}, 93), value));
        app.report.ErrorReporter.send(reportEvent);
    }

    public static void reportStatus(long timestamp, int status, String detail, EventTarget eventTarget) {
        // Sends event 2020002 with the status on the event itself and only the detail in the
        // params.
        ReportEvent reportEvent = new ReportEvent(2020002).setTimestamp(timestamp).setStatus(status);
        reportEvent.setTarget(eventTarget);
        reportEvent.setParams(new EventParams().put(StringDecryptor.decryptString(new byte[]{}, 183), detail));
        app.report.ErrorReporter.send(reportEvent);
    }

    public static void reportError(long timestamp, int status, String detail, EventTarget eventTarget) {
        new ReportEvent(2020001).setTimestamp(timestamp).setStatus(status).setTarget(eventTarget);
        AppContextHolder.getInstance().getSettings();
        throw null;
    }
}
