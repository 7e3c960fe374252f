/*
 * Derives a per-app user name from the process uid and passes it to a callback, but only after a
 * second shell command returns output. readUidString parses a uid from one command's output and
 * falls back to the uid in the shared AppContextHolder context. formatUidName then turns that uid
 * into a name, either by formatting it or by a reflective lookup. execCommand and readStream run a
 * command and collect its stdout. Every exception is swallowed, so callers see null or silence.
 */
package com.vivo.mobilead.antifraud.cell;

import app.crypto.StringDecoderA;
import app.crypto.StringDecryptor;

import com.vivo.mobilead.antifraud.deviceid.DeviceIdCallback;
import com.vivo.mobilead.antifraud.report.AppContextHolder;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Locale;

public final class DeviceIdCollector {

    /**
     * Returns the formatted name for the uid, or null when neither the command output nor the
     * context yields a non-zero uid.
     */
    private static String readUidString() {
        int uid = 0;
        try {
            String raw = execCommand(StringDecryptor.decryptString
                    (new byte[]{0x69, 0x2b, 0x71, 0x65, 0x76, 0x70, 0x48, 0x68, 0x6b, 0x2f, 0x79, 0x66, 0x73, 0x4d, 0x4f, 0x6d, 0x79, 0x71, 0x79, 0x44, 0x34, 0x49, 0x66, 0x31, 0x6d, 0x75, 0x2b, 0x66, 0x0a}, 232));
            if (!TextUtils.isEmpty(raw)) {
                // Both markers are searched from the end of the output, so the last occurrence
                // wins.
                int tagStart = raw.lastIndexOf(StringDecoderA.decryptString(new byte[]{}, 69));
                int tagEnd = raw.lastIndexOf(StringDecoderA.decryptString(new byte[]{}, 110));
                if (tagStart >= 0) {
                    // The slice starts four characters past the start marker and ends at the end
                    // marker, or at the end of the text if there is none. For example, start 10
                    // and end 15 give substring(14, 15). If the end marker comes before start + 4,
                    // substring throws, and uid stays 0.
                    String slice = raw.substring(tagStart + 4, tagEnd > 0 ? tagEnd : raw.length())
                            .replaceAll(StringDecryptor.decryptString
                                    (new byte[]{}, 229), "");
                    if (slice != null && slice.length() != 0) {
                        boolean ok = true;
                        // Only an all-digit, non-empty slice is parsed. A digit string too long
                        // for int makes Integer.valueOf throw, which the outer catch absorbs.
                        for (int i = 0; i < slice.length(); i++) {
                            char c = slice.charAt(i);
                            if (!Character.isDigit(c)) {
                                ok = false;
                                break;
                            }
                        }
                        if (ok) {
                            uid = Integer.valueOf(slice);
                        }
                    }
                }
            }
        } catch (Exception e) {
        }
        // Zero means nothing was parsed, so the application info uid is tried next.
        if (uid == 0) {
            try {
                Context ctx = AppContextHolder.context;
                if (ctx != null) {
                    uid = ctx.getApplicationInfo().uid;
                }
            } catch (Exception ignored) {
            }
        }
        if (uid == 0) {
            return null;
        }
        return formatUidName(uid);
    }

    private static String formatUidName(int uid) {
        // On SDK 28 and above, the name is formatted from uid minus 10000. For example, uid 10123
        // formats with 123.
        if (Build.VERSION.SDK_INT > 27) {
            return String.format(Locale.CHINA,
                    StringDecryptor.decryptString(new byte[]{}, 63), uid - 10000);
        }
        // Below SDK 28, reads a static instance by reflection, calls its int-taking method with
        // the uid, and reads a field of the result. A null at any step returns null. Any exception
        // falls back to a second format pattern with uid minus 10000.
        try {
            Class<?> holderClass = Class.forName(StringDecoderA.decryptString(new byte[]{}, 72));
            Field instanceField = holderClass.getDeclaredField(StringDecryptor.decryptString
                    (new byte[]{}, 232));
            if (!instanceField.isAccessible()) {
                instanceField.setAccessible(true);
            }
            Object instance = instanceField.get(null);
            if (instance != null) {
                Class<?> instanceClass = instance.getClass();
                Method lookupMethod = instanceClass.getMethod
                        (StringDecryptor.decryptString(new byte[]{}, 59), new Class[]{int.class});
                if (lookupMethod != null) {
                    if (!lookupMethod.isAccessible()) {
                        lookupMethod.setAccessible(true);
                    }
                    Object lookupResult = lookupMethod.invoke(instance, uid);
                    if (lookupResult != null) {
                        Class<?> resultClass = lookupResult.getClass();
                        Field valueField = resultClass.getDeclaredField(StringDecryptor.decryptString
                                (new byte[]{}, 102));
                        if (!valueField.isAccessible()) {
                            valueField.setAccessible(true);
                        }
                        return (String) valueField.get(lookupResult);
                    }
                    return null;
                }
                return null;
            }
            return null;
        } catch (Exception e) {
            return String.format(Locale.CHINA,
                    StringDecryptor.decryptString(new byte[]{}, 183), uid - 10000);
        }
    }

    /**
     * Reads the stream in 512-byte chunks and decodes each chunk separately with the default
     * charset. It stops when read returns 0 or -1. On an error it returns whatever was gathered up
     * to that point.
     */
    private static String readStream(BufferedInputStream is) {
        byte[] buf = new byte[512];
        int readed;
        StringBuilder sb = new StringBuilder();
        try {
            do {
                readed = is.read(buf);
                if (readed > 0) {
                    sb.append(new String(buf, 0, readed));
                }
            } while (readed > 0);
            return sb.toString();
        } catch (Exception local) {
            return sb.toString();
        }
    }

    /**
     * Returns null only when running or reading throws, so a command with no stdout yields an
     * empty string instead.
     */
    private static String execCommand(String command) {
        Process process = null;
        BufferedInputStream reader = null;
        try {
            process = Runtime.getRuntime().exec(command);
            reader = new BufferedInputStream(process.getInputStream());
            String output = readStream(reader);
            // Waiting starts only after stdout has been read to its end.
            process.waitFor();
            return output;
        } catch (Exception local) {
        } finally {
            // Cleanup runs on both paths: the stream is closed and the process destroyed, even
            // after a successful return.
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                }
            }
            if (process != null) {
                process.destroy();
            }
        }
        return null;
    }

    /**
     * The callback fires at most once. It fires only if the uid name is non-empty, the command
     * output is non-empty, and splitting that output leaves at least one piece.
     */
    public static void reportDeviceId(DeviceIdCallback cb) {
        try {
            String did = readUidString();
            if (TextUtils.isEmpty(did)) {
                return;
            }
            String output = execCommand(StringDecoderA.decryptString(new byte[]{}, 52));
            if (TextUtils.isEmpty(output)) {
                return;
            }
            String[] lines = output.split(StringDecoderA.decryptString(new byte[]{}, 228));
            // split drops trailing empty strings, so an output made only of separators yields
            // length 0 here.
            if (lines.length <= 0) {
                return;
            }
            cb.onDeviceId(did);
        } catch (Exception ignored) {
        }
    }

    /**
     * Same flow as reportDeviceId, but with a different command and separator key.
     */
    private static void reportDeviceIdAlt(DeviceIdCallback cb) {
        try {
            String did = readUidString();
            if (TextUtils.isEmpty(did)) {
                return;
            }
            String output = execCommand(StringDecoderA.decryptString(new byte[]{}, 24));
            if (TextUtils.isEmpty(output)) {
                return;
            }
            String[] lines = output.split(StringDecoderA.decryptString(new byte[]{}, 174));
            if (lines.length <= 0) {
                return;
            }
            cb.onDeviceId(did);
        } catch (Exception ignored) {
        }
    }

    /**
     * Applies the same digit-only rule as the loop in readUidString; null or empty input returns
     * false.
     */
    private static boolean isNumeric(String input) {
        if (input == null || input.length() == 0) {
            return false;
        }
        for (int i = 0; i < input.length(); i++) {
            char c = input.charAt(i);
            if (!Character.isDigit(c)) {
                return false;
            }
        }
        return true;
    }
}
