/*
 * Shared I/O helpers for the cache: the one charset LineReader accepts, a close helper that hides
 * only checked exceptions, and a recursive delete of a directory's contents.
 */
package com.vivo.mobilead.cache2;

import app.crypto.StringDecoderA;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.nio.charset.Charset;

final class IoUtils {

    static final Charset defaultCharset = Charset.forName(StringDecoderA.decode(new byte[]{}, 6));

    static {
        Charset.forName(StringDecoderA.decode(new byte[]{}, 241));
    }

    /**
     * Unlike the FileUtils2 version, runtime exceptions propagate; only checked ones are
     * swallowed.
     */
    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (RuntimeException rethrown) {
                throw rethrown;
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Recursively delete everything in {@code dir}.
     */
    public static void deleteContents(File dir) throws IOException {
        // listFiles gives null when dir is not a readable directory. The first undeletable entry
        // throws and leaves the rest; dir itself is kept.
        File[] files = dir.listFiles();
        if (files == null) {
            throw new IOException(StringDecoderA.decode(new byte[]{}, 248) + dir);
        }
        for (File file : files) {
            if (file.isDirectory()) {
                deleteContents(file);
            }
            if (!file.delete()) {
                throw new IOException(StringDecoderA.decode(new byte[]{}, 95) + file);
            }
        }
    }

}
