/*
 * Holds only a nested callback reporting an int code and two strings.
 */
package com.reporter;

public class ResultReporter {
    public interface ReporterCallback {
        void onResponse(int code1, String extra1, String extra2);
    }
}
