package com.vivo.ic.dm;

import android.net.Uri;

/**
 * Stand-in for the download library's provider contract: its status codes (HTTP-like: 1xx
 * running, 193 paused, 2xx success, 4xx/5xx error) and its table address.
 */
public final class Downloads {

    public static final class Impl {
        public static final Uri CONTENT_URI = Uri.parse("content://downloads/download");
        public static final String COLUMN_STATUS = "status";

        public static boolean isStatusSuccess(int status) {
            return status >= 200 && status < 300;
        }

        public static boolean isStatusError(int status) {
            return status >= 400 && status < 600;
        }

        public static boolean isStatusPause(int status) {
            return status == 193;
        }

        public static boolean isDownloading(int status) {
            return status == 192;
        }
    }
}
