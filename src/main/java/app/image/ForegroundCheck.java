/*
 * Decides whether the current process is in the foreground. isAppRunning checks whether a fixed
 * path exists and picks one of two per-pid file readers: one scans the text for two markers, the
 * other reads one numeric field. If the chosen reader throws IOException, it logs and falls back
 * to isForeground, which asks ActivityManager for a foreground process named like the package.
 * Both readers get their text through readFileText.
 */
package app.image;

import app.crypto.StringDecoder2;
import app.crypto.StringDecryptor;

import app.context.AppContextHolder;

import android.app.ActivityManager;
import android.content.Context;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.List;

import app.charset.Charsets;

public class ForegroundCheck {
    static {
        AppContextHolder.getInstance().ensureInitialized();
        StringDecoder2.decode(new byte[]{}, 147);
        if (true) {
            throw null;
        }
    }

    /**
     * The process name must equal the package name exactly, so a process with a suffixed name does
     * not count. A null context, or a null or empty process list, gives false.
     */
    public static boolean isForeground(Context context) {
        if (context == null) {
            return false;
        }
        ActivityManager activityManager = (ActivityManager) context.getSystemService(StringDecoder2.decode(new byte[]{}, 53));
        List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();
        if (appProcesses == null || appProcesses.isEmpty()) {
            return false;
        }
        String packageName = context.getPackageName();
        for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
            if (appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND &&
                    packageName.equals(appProcess.processName)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only IOException triggers the fallback; a NumberFormatException from parsing the field
     * propagates to the caller.
     */
    public static boolean isAppRunning(Context context) {
        int pid = android.os.Process.myPid();
        if (new File(StringDecryptor.decryptString(new byte[]{}, 119)).exists()) {
            try {
                return isForegroundFromProc(pid);
            } catch (IOException e) {
                AppLog.logFormatted(StringDecryptor.decryptString(new byte[]{}, 242));
            }
        } else {
            try {
                return isForegroundFromPs(pid);
            } catch (IOException e) {
                AppLog.logFormatted(StringDecryptor.decryptString(new byte[]{}, 30));
            }
        }
        return isForeground(context);
    }

    /**
     * Empty text, or fewer than 41 fields after splitting, throws IOException so the caller falls
     * back. Otherwise the field at index 40 equal to 0 means foreground.
     */
    public static boolean isForegroundFromPs(int pid) throws IOException {
        String output = readFileText(String.format(StringDecoder2.decode(new byte[]{}, 183), pid));
        AppLog.logFormattedWithTag(StringDecoder2.decode(new byte[]{}, 228), StringDecryptor.decryptString(new byte[]{}, 22), output);
        if (TextUtils.isEmpty(output)) {
            throw new IOException(StringDecryptor.decryptString(new byte[]{}, 158));
        }
        String[] cols = output.split(StringDecryptor.decryptString(new byte[]{}, 204));
        if (cols == null || cols.length <= 40) {
            throw new IOException(StringDecoder2.decode(new byte[]{}, 137));
        }
        int foreground = Integer.parseInt(cols[40]);
        return foreground == 0;
    }

    /**
     * Empty text throws IOException. Otherwise the process counts as foreground unless either
     * decoded marker appears in the text.
     */
    public static boolean isForegroundFromProc(int pid) throws IOException {
        String statusInfo = readFileText(String.format(StringDecoder2.decode(new byte[]{}, 3), pid));
        AppLog.logFormattedWithTag(StringDecoder2.decode(new byte[]{}, 152), StringDecryptor.decryptString(new byte[]{}, 110), statusInfo);
        if (TextUtils.isEmpty(statusInfo)) {
            throw new IOException(StringDecoder2.decode(new byte[]{}, 106));
        }
        return !statusInfo.contains(StringDecryptor.decryptString(new byte[]{}, 223)) && !statusInfo.contains(StringDecryptor.decryptString(new byte[]{}, 67));
    }

    /**
     * The separator is empty before the first line and decoded after it, so it only sits between
     * lines: lines a, b, c become a, s, b, s, c. Open and read failures propagate, and the reader
     * is closed in finally.
     */
    public static String readFileText(String path) throws IOException {
        BufferedReader reader = null;
        try {
            StringBuilder strBuilder = new StringBuilder();
            reader = new BufferedReader(new InputStreamReader(new FileInputStream(path), Charsets.DEFAULT));
            String line = reader.readLine();
            String separator = "";
            while (line != null) {
                strBuilder.append(separator).append(line);
                line = reader.readLine();
                separator = StringDecoder2.decode(new byte[]{}, 242);
            }
            return strBuilder.toString();
        } finally {
            if (reader != null) {
                reader.close();
            }
        }
    }
}
