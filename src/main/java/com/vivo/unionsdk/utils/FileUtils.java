/*
 * Stream and file helpers that log and swallow failures instead of throwing. copyToFile and digest
 * report failure as false or null, and closeQuietly ignores close errors.
 */
package com.vivo.unionsdk.utils;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.security.MessageDigest;

public class FileUtils {

    public static void closeQuietly(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (Exception e) {
            // ignore
        }
    }

    /** Copies the stream to the file; closes the stream. */
    public static boolean copyToFile(InputStream in, File target, boolean append) {
        FileOutputStream out = null;
        try {
            File parent = target.getParentFile();
            if (parent != null && !parent.exists()) {
                parent.mkdirs();
            }
            // When append is false an existing target is truncated; a missing parent folder is
            // created first, and a failed mkdirs surfaces as an exception here.
            out = new FileOutputStream(target, append);
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            out.flush();
            return true;
        } catch (Exception e) {
            LOG.e("FileUtils", "copy failed: " + target, e);
            return false;
        } finally {
            // The input stream is closed even on success, so the caller must not use it
            // afterwards.
            closeQuietly(in);
            closeQuietly(out);
        }
    }

    public static boolean delete(File file) {
        if (file == null || !file.exists()) {
            return false;
        }
        if (file.isDirectory()) {
            // Children go first because a non-empty folder cannot be deleted; a child that fails
            // to delete stays, and the final delete then returns false.
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    delete(child);
                }
            }
        }
        return file.delete();
    }

    /** Hex digest of the file with the named algorithm, or null. */
    public static String digest(File file, String algorithm) {
        FileInputStream in = null;
        try {
            MessageDigest md = MessageDigest.getInstance(algorithm);
            in = new FileInputStream(file);
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                md.update(buffer, 0, n);
            }
            StringBuilder sb = new StringBuilder();
            for (byte b : md.digest()) {
                // Lowercase hex with two digits per byte: 0x0f becomes "0f", so SHA-256 gives 64
                // characters.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            LOG.e("FileUtils", "digest failed: " + file, e);
            // Also reached for an unknown algorithm name or an unreadable file.
            return null;
        } finally {
            closeQuietly(in);
        }
    }
}
