/*
 * Static helpers for the anti-fraud part: gzip plus base-64 for byte payloads, JSON wrapping of a
 * ReportInfo's fields, MD5 hex hashing, a permission check against the shared app context, and
 * reading a small file as trimmed UTF-8 text. None of them keeps state of its own. isEnabled
 * depends on AppContextHolder.context having been set first.
 */
package com.vivo.mobilead.antifraud.codec;

import android.content.Context;
import android.content.pm.PackageManager;
import android.util.Base64;

import com.vivo.mobilead.antifraud.deviceid.ReportInfo;
import com.vivo.mobilead.antifraud.report.AppContextHolder;
import com.vivo.mobilead.util.StreamUtils;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.security.MessageDigest;
import java.util.zip.GZIPOutputStream;

/** Encoding, hashing and file helpers of the anti-fraud part. */
public final class BytesEncoder {

    /** Gzips the bytes and gives them as base-64 text. */
    public static String encode(byte[] bytes) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        GZIPOutputStream gzip = new GZIPOutputStream(out);
        try {
            gzip.write(bytes);
        } finally {
            // The gzip stream must be closed before toByteArray, since close writes the gzip
            // trailer. Without it the output would be an incomplete gzip stream.
            gzip.close();
        }
        // NO_WRAP leaves out line breaks, so the text stays on one line.
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }

    public static JSONObject encode(ReportInfo reportInfo) {
        return new JSONObject(reportInfo.getFields());
    }

    public static String encodeString(byte[] bytes) {
        return Base64.encodeToString(bytes, Base64.NO_WRAP);
    }

    /** MD5 of the text, as lower-case hex. */
    public static String hash(String text) {
        try {
            // A missing algorithm or charset, or a null text, lands in the catch and gives null.
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // Masking with 0xff keeps the byte unsigned and %02x pads it to two digits, so
                // byte 0x0a gives "0a" and every hash is 32 characters long.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            return null;
        }
    }

    /** Whether the app holds the permission. */
    public static boolean isEnabled(String permission) {
        Context context = AppContextHolder.context;
        // A null context gives false rather than an error.
        return context != null
                && context.checkCallingOrSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    public static String readFile(File file) throws IOException {
        FileInputStream in = new FileInputStream(file);
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[1024];
            int n;
            // The loop ends at end of stream (-1). read returns 0 only for an empty buffer, which
            // this 1024-byte buffer never is.
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
            // The whole file is decoded as UTF-8 and then trimmed, so surrounding whitespace such
            // as a final newline never reaches the caller.
            return out.toString("UTF-8").trim();
        } finally {
            // The stream is closed even when reading or decoding throws, and that exception still
            // reaches the caller.
            closeQuietly(in);
        }
    }

    public static void closeQuietly(Closeable closeable) {
        StreamUtils.closeQuietly(closeable);
    }
}
