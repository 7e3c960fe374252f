/*
 * Holds only a nested callback taking a string payload and two ints.
 */
package com.reporting;

public class ReportingBridge {
    public interface ReportCallback {
        void onResponse(String payload, int code1, int code2);
    }
}
