/*
 * Computes message digests of files and byte arrays and renders them as uppercase hex text,
 * alongside two null-or-empty checks and a helper that splits the class loader's description into
 * parts. hashFile streams a file through a 20480-byte buffer into a digest and returns an empty
 * string on any ordinary failure, logging through SecLog. hashBytes digests an array in one step.
 * Both pass the digest to toHex.
 */
package com.vivo.secboxsdk.util;

import crypto.StringDecoder;
import app.crypto.StringDecryptor;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class HashUtil {
    public static String hashFile(File file) {
        // A missing path or a directory returns an empty string before any digest is created, so
        // callers cannot tell it apart from a read error by the result.
        if (!file.isFile()) {
            return "";
        }
        byte[] buf = new byte[20480];
        FileInputStream fis = null;
        MessageDigest md;
        try {
            md = MessageDigest.getInstance(StringDecoder.decryptString(new byte[0], 69));
            fis = new FileInputStream(file);
            while (true) {
                // Reads until end of stream (-1); a short final read of, say, 100 bytes feeds only
                // those 100 bytes to the digest, never stale buffer contents.
                int len = fis.read(buf);
                if (len == -1) {
                    break;
                }
                md.update(buf, 0, len);
            }
        } catch (Exception e) {
            // Any Exception, such as an unknown algorithm or an unreadable file, is logged, the
            // stream is closed if it was opened, and an empty string is returned.
            SecLog.logErrorWithThrowable(StringDecoder.decryptString(new byte[0], 169), new StringBuilder(StringDecryptor.decryptString(new byte[0], 103)).append(e.getMessage()).toString(), e);
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException e2) {
                    SecLog.logErrorWithThrowable(StringDecryptor.decryptString(new byte[0], 157), new StringBuilder(StringDecoder.decryptString(new byte[0], 157)).append(e2.getMessage()).toString(), e2);
                }
            }
            return "";
        } catch (Throwable th) {
            // Throwables that are not Exceptions still close the stream but are rethrown to the
            // caller.
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException e3) {
                    SecLog.logErrorWithThrowable(StringDecoder.decryptString(new byte[0], 64), new StringBuilder(StringDecoder.decryptString(new byte[0], 223)).append(e3.getMessage()).toString(), e3);
                }
            }
            throw th;
        }
        try {
            // The close runs only after a complete read; a close failure is logged and the digest
            // is still returned.
            fis.close();
        } catch (IOException e4) {
            SecLog.logErrorWithThrowable(StringDecoder.decryptString(new byte[0], 160), new StringBuilder(StringDecryptor.decryptString(new byte[0], 221)).append(e4.getMessage()).toString(), e4);
        }
        return toHex(md.digest());
    }

    public static String hashBytes(byte[] inBuf) {
        try {
            MessageDigest md = MessageDigest.getInstance(StringDecryptor.decryptString(new byte[0], 64));
            // A null array makes update throw, and the generic catch below turns that into a
            // logged empty-string result.
            md.update(inBuf);
            return toHex(md.digest());
        } catch (NoSuchAlgorithmException e) {
            SecLog.logErrorWithThrowable(StringDecryptor.decryptString(new byte[0], 33), new StringBuilder(StringDecoder.decryptString(new byte[0], 252)).append(e.getMessage()).toString(), e);
        } catch (Exception e2) {
            SecLog.logErrorWithThrowable(StringDecoder.decryptString(new byte[0], 19), new StringBuilder(StringDecoder.decryptString(new byte[0], 195)).append(e2.getMessage()).toString(), e2);
        }
        return "";
    }

    public static boolean isNullOrEmpty(String s) {
        return s == null || s.length() == 0;
    }

    public static String[] getClassLoaderParts() {
        ClassLoader cl = HashUtil.class.getClassLoader();
        if (cl == null) {
            return null;
        }
        // Takes the loader's toString text from the first match of a marker, removes one literal
        // with replace and one regular-expression pattern with replaceAll, then splits what
        // remains; null means no loader or no marker.
        String cls = cl.toString();
        int index = cls.indexOf(StringDecoder.decryptString(new byte[0], 101));
        if (index == -1) {
            return null;
        }
        return cls.substring(index).replace(StringDecryptor.decryptString(new byte[0], 17), "").replaceAll(StringDecoder.decryptString(new byte[0], 118), "").split(StringDecryptor.decryptString(new byte[0], 114));
    }

    public static boolean isNullOrEmptyBytes(byte[] data) {
        return data == null || data.length == 0;
    }

    private static String toHex(byte[] buffer) {
        StringBuffer sb = new StringBuffer();
        for (byte b : buffer) {
            // Masking with 255 turns a negative byte such as -1 into 255, so toHexString gives ff
            // rather than ffffffff; one-digit results get a prefix string first, and the whole
            // text is uppercased at the end.
            String hex = Integer.toHexString(b & 255);
            if (hex.length() == 1) {
                sb.append(StringDecoder.decryptString(new byte[0], 129));
            }
            sb.append(hex);
        }
        return sb.toString().toUpperCase();
    }
}
