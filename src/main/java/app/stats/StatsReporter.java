package app.stats;

import app.report.ErrorReporter;
import app.report.EventParams;

/**
 * Counts a use of a feature by its id and result, as a report event.
 */
public class StatsReporter {
    public static void report(int featureId, int result, EventParams params) {
        ErrorReporter.report(featureId, null, result, params);
    }
}
