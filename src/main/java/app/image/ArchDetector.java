/*
 * Works out whether the process runs as 64-bit and which architecture label applies, caching each
 * answer in static fields. getProcessArch reads one byte from a per-thread file and maps it to a
 * label and a numeric archCode. getCpuAbi runs a shell command and matches its first output line
 * against the same labels. is64Bit combines the platform check with both lookups and reports any
 * disagreement through ErrorReporter. The label fields must be set by the static block before any
 * lookup compares against them.
 */
package app.image;

import app.crypto.StringDecoder2;
import app.crypto.StringDecryptor;

import android.os.Build;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.RandomAccessFile;

import app.report.ErrorReporter;

public class ArchDetector {

    public static final String labelPrimary;
    public static final String labelSecondary;
    public static final String labelTertiary;
    public static final String logTag;

    /**
     * Cache for getCpuAbi; null until the first call, after which the command is never run again.
     */
    public static String cpuAbi;
    /**
     * Numeric result of the byte lookup (1 to 4, or 999 for unrecognised); stays 0 until
     * getProcessArch first computes, and is sent as the detail value of mismatch reports.
     */
    public static int archCode;
    /**
     * Cache for getProcessArch; once set, later calls return it without touching archCode again.
     */
    public static String procStatus;
    /**
     * Null means is64Bit has not yet decided; afterwards every call returns this value.
     */
    public static Boolean cachedIs64Bit2;

    /**
     * Reads the byte at offset 18 of the given file, or 0 if it cannot be read.
     */
    public static int readElfMachine(String path) {
        RandomAccessFile raf = null;
        try {
            // The file is closed in the finally block whether the read succeeds or throws.
            raf = new RandomAccessFile(path, StringDecoder2.decode(new byte[]{}, 211));
            raf.seek(18L);
            // read() returns -1 if the file ends before offset 18, which getProcessArch treats as
            // an unrecognised value.
            return raf.read();
        } catch (Exception e) {
            AppLog.logDebug(logTag, StringDecoder2.decode(new byte[]{}, 237) + e);
            return 0;
        } finally {
            if (raf != null) {
                try {
                    raf.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    /**
     * Values 3 and 40 give labelTertiary (archCode 3 and 1), 62 and 183 give labelPrimary
     * (archCode 4 and 2), and anything else, including 0 from a failed read, gives archCode 999;
     * e.g. a byte of 183 returns labelPrimary and sets archCode to 2.
     */
    public static String getProcessArch() {
        if (procStatus == null) {
            int tid = android.os.Process.myTid();
            String elfPath = StringDecryptor.decryptString(new byte[]{}, 19) + tid + StringDecoder2.decode(new byte[]{}, 19);
            int machineType = readElfMachine(elfPath);
            if (machineType != 3) {
                if (machineType != 40) {
                    if (machineType != 62) {
                        if (machineType != 183) {
                            procStatus = StringDecoder2.decode(new byte[]{}, 164);
                            archCode = 999;
                            return procStatus;
                        }
                        procStatus = labelPrimary;
                        archCode = 2;
                        return procStatus;
                    }
                    procStatus = labelPrimary;
                    archCode = 4;
                    return procStatus;
                }
                procStatus = labelTertiary;
                archCode = 1;
                return procStatus;
            }
            procStatus = labelTertiary;
            archCode = 3;
            return procStatus;
        }
        return procStatus;
    }

    public static String getCpuAbi() {
        // Default result, kept only when the command's first line contains the token checked
        // below.
        String result = StringDecryptor.decryptString(new byte[]{}, 194);
        if (cpuAbi == null) {
            try {
                BufferedReader br = new BufferedReader(new InputStreamReader(Runtime.getRuntime().exec(StringDecoder2.decode(new byte[]{}, 38)).getInputStream()));
                String ip = br.readLine();
                if (!TextUtils.isEmpty(ip)) {
                    if (!ip.contains(StringDecoder2.decode(new byte[]{}, 57))) {
                        result = labelPrimary;
                        // labelPrimary is tested before labelSecondary, so a line containing both
                        // yields labelPrimary.
                        if (!ip.contains(labelPrimary)) {
                            result = labelSecondary;
                            if (!ip.contains(labelSecondary)) {
                                result = labelTertiary;
                            }
                        }
                    }
                } else {
                    // An empty or missing first line falls back to labelTertiary, as does any
                    // exception below.
                    result = labelTertiary;
                }
                cpuAbi = result;
            } catch (Exception e) {
                AppLog.logWarning(StringDecryptor.decryptString(new byte[]{}, 2), e.toString());
                cpuAbi = labelTertiary;
            }
        }
        AppLog.logWarning(StringDecryptor.decryptString(new byte[]{}, 186), cpuAbi);
        return cpuAbi;
    }

    /**
     * On API 23 or later a 64-bit process always answers true and only reports mismatches; a
     * 32-bit process on those versions answers false without any lookup.
     */
    public static boolean is64Bit() {
        if (cachedIs64Bit2 != null) {
            return cachedIs64Bit2;
        } else if (Build.VERSION.SDK_INT >= 23 && android.os.Process.is64Bit()) {
            if (!TextUtils.equals(getCpuAbi(), labelPrimary)) {
                // Detail value 5 marks a disagreement from the command-based lookup, while the
                // next report carries archCode.
                ErrorReporter.reportIssue(9130032, null, 5, null, null);
            }
            if (!TextUtils.equals(getProcessArch(), labelPrimary)) {
                // archCode is read after getProcessArch has run, so on the first lookup it holds
                // the freshly computed code.
                ErrorReporter.reportIssue(9130032, null, archCode, null, null);
            }

            cachedIs64Bit2 = Boolean.TRUE;
            return true;
        } else if (Build.VERSION.SDK_INT < 23) {
            // Before API 23 there is no platform answer, so the two lookups are compared and the
            // byte-based one decides the result.
            if (!TextUtils.equals(getCpuAbi(), getProcessArch())) {
                ErrorReporter.reportIssue(9130033, null, archCode, null, null);
            }

            cachedIs64Bit2 = TextUtils.equals(getProcessArch(), labelPrimary);
            return cachedIs64Bit2;
        } else {
            cachedIs64Bit2 = Boolean.FALSE;
            return false;
        }
    }

    static {
        // Labels are Base64-decoded here before any method compares against them.
        labelPrimary = StringHelper.decodeBase64(StringDecoder2.decode(new byte[]{}, 12));
        labelSecondary = StringHelper.decodeBase64(StringDecryptor.decryptString(new byte[]{}, 131));
        labelTertiary = StringHelper.decodeBase64(StringDecoder2.decode(new byte[]{}, 34));
        archCode = 0;
        logTag = StringDecryptor.decryptString(new byte[]{}, 6);
    }
}
