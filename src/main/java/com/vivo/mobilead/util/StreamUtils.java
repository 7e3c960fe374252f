/*
 * Closes each given stream in turn, so one failing close does not stop the rest.
 */
package com.vivo.mobilead.util;

import java.io.Closeable;

/**
 * Closes streams, ignoring failures to close.
 */
public class StreamUtils {

    public static void closeQuietly(Closeable... closeables) {
        // A null array, as from passing null alone, does nothing; null entries are skipped below.
        if (closeables == null) {
            return;
        }
        for (Closeable closeable : closeables) {
            if (closeable != null) {
                try {
                    closeable.close();
                } catch (Exception ignored) {
                }
            }
        }
    }
}
