/*
 * Returns the current process name: on Android P and later from Application.getProcessName(),
 * before that from /proc/self/cmdline, with an empty string if reading fails.
 */
package com.process;

import android.app.Application;
import android.os.Build;

import java.io.FileInputStream;
import java.nio.charset.StandardCharsets;

/**
 * Names the running process.
 */
public class ProcessUtils {

    public static String getProcessName() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return Application.getProcessName();
        }
        try (FileInputStream in = new FileInputStream("/proc/self/cmdline")) {
            byte[] buf = new byte[256];
            // Reads at most 256 bytes, so longer names are cut; an empty file gives -1, the loop
            // never runs and the result is "".
            int n = in.read(buf);
            int len = 0;
            // cmdline is NUL-separated, so stopping at the first 0 byte keeps only the name: bytes
            // 'a','b',0 give "ab".
            while (len < n && buf[len] != 0) {
                len++;
            }
            return new String(buf, 0, len, StandardCharsets.UTF_8);
        } catch (Exception e) {
            return "";
        }
    }
}
