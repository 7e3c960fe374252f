/*
 * Checks that the app.image reporters build ReportEvent records and queue them on
 * app.report.ErrorReporter.pending. Each assertion takes its event off that queue with poll. The
 * queue is shared static state, so it is cleared before every test.
 */
package app.image;

import static org.junit.Assert.*;

import app.compliance.AdType;
import app.report.EventTarget;
import app.report.ReportEvent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ReportsTest {
    @Before
    public void clear() {
        // Without this, events left by another test would be polled in place of the ones built
        // here.
        app.report.ErrorReporter.pending.clear();
    }

    @Test
    public void reportersBuildTheirEvents() {
        EventTarget target = new EventTarget();
        // The duration 150 and timestamp 1000 passed in come back unchanged on the event, together
        // with the same target object.
        EventReporter.reportTimed(target, 150L, 1000L);
        ReportEvent timed = app.report.ErrorReporter.pending.poll();
        assertEquals(2300005, timed.code);
        assertEquals(150, timed.duration);
        assertEquals(1000L, timed.timestamp);
        assertSame(target, timed.target);

        EventReporter2.reportStatus(5L, 3, "d", target);
        ReportEvent status = app.report.ErrorReporter.pending.poll();
        assertEquals(2020002, status.code);
        assertEquals(3, status.status);
        // The detail string "d" is stored among the event's params rather than in a dedicated
        // field.
        assertTrue(status.params.values.containsValue("d"));

        // A failed result carries the passed status 7 and the exception's message "boom" in its
        // params.
        ErrorReporter.reportResult(AdType.UNIFIED_INTERSTITIAL, false, target, 7, new Exception("boom"));
        ReportEvent failed = app.report.ErrorReporter.pending.poll();
        assertEquals(1031008, failed.code);
        assertEquals(7, failed.status);
        assertTrue(failed.params.values.containsValue("boom"));

        // A successful result with no exception queues nothing, so the queue stays empty.
        ErrorReporter.reportResult(AdType.REWARDVIDEOAD, true, target, 7, null);
        assertTrue(app.report.ErrorReporter.pending.isEmpty());
    }

    @Test(expected = NullPointerException.class)
    public void reportErrorEndsInItsThrow() {
        // Even with a fresh target, reportError ends in a NullPointerException.
        EventReporter2.reportError(1L, 2, "x", new EventTarget());
    }
}
