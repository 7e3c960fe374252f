/*
 * Manages the app's cache and data files. The directory getters resolve folders under the external
 * or internal cache dir or the private app dir, mostly creating them on demand, and depend on
 * AppContextHolder holding a context. findCachedFile looks up a store-dir entry by the MD5 of its
 * key and counts it present only when a companion metadata file also exists. Reads, writes,
 * copies, moves and zip checks act on those locations. Writes come in plain, buffered and
 * replace-by-rename forms, and copyStream closes the stream it is handed.
 */
package app.image;

import app.crypto.StringDecoder2;
import app.crypto.StringDecryptor;

import app.context.AppContextHolder;

import android.content.Context;
import android.text.TextUtils;

import com.qq.e.comm.util.GDTLogger;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.ZipFile;

import app.charset.Charsets;

public class FileCache {
    public static final String TAG = StringDecoder2.decode(new byte[]{}, 208);

    /**
     * Returns the store-dir file named by the key's hash only when both it and its metadata
     * sibling (the hash plus a decoded suffix) exist. A metadata file whose data file is gone is
     * deleted, so later lookups stop finding it; a data file without metadata yields null. Any
     * exception, including one from resolving the directory, is logged and yields null.
     */
    public static File findCachedFile(String cacheKey) {
        try {
            File cacheDir = getStoreDir();
            String hashedKey = hashKey(cacheKey);
            if (!TextUtils.isEmpty(hashedKey)) {
                File metaFile = new File(cacheDir, hashedKey + StringDecoder2.decode(new byte[]{}, 73));
                File cached = new File(cacheDir, hashedKey);
                if (metaFile.exists()) {
                    if (cached.exists()) {
                        // Refreshing both modification times marks the entry as recently used.
                        cached.setLastModified(System.currentTimeMillis());
                        metaFile.setLastModified(System.currentTimeMillis());
                        AppLog.logFormattedWithTag(TAG, StringDecoder2.decode(new byte[]{}, 248), cached.getName());
                        return cached;
                    }
                    metaFile.delete();
                }
            }
        } catch (Exception e) {
            AppLog.logErrorWithCause(TAG, StringDecryptor.decryptString(new byte[]{}, 189), e);
        }
        return null;
    }

    /**
     * Tries a rename first. If that fails, for example across filesystems, it copies instead and
     * leaves the source in place. Returns false for a null argument or a missing source.
     */
    public static boolean moveFile(File srcFile, File target) {
        if (srcFile != null && target != null && srcFile.exists()) {
            if (!srcFile.renameTo(target)) {
                try {
                    return copyStream(new FileInputStream(srcFile), target);
                } catch (FileNotFoundException e) {
                    return false;
                }
            }
            return true;
        }
        return false;
    }

    /**
     * Gives the same MD5 helper result as hashName. An empty result makes findCachedFile treat the
     * key as absent.
     */
    public static String hashKey(String input) {
        return Md5Utils.md5OfString(input);
    }

    /**
     * Copies the stream into destFile in 16 KB chunks, creating missing parent directories first
     * and truncating any existing file. Once both arguments are non-null, the input stream is
     * closed on every path, so callers must not reuse it. Any Throwable is logged with the
     * destination path and returns false, which can leave a partial file behind.
     */
    public static boolean copyStream(InputStream is, File destFile) {
        if (is == null || destFile == null) {
            return false;
        }
        FileOutputStream fos = null;
        try {
            File parentDir = destFile.getParentFile();
            if (parentDir != null && !parentDir.exists() && !parentDir.mkdirs()) {
                return false;
            }
            fos = new FileOutputStream(destFile);
            byte[] buffer = new byte[16384];
            while (true) {
                int count = is.read(buffer);
                // A read count of 0 ends the copy just as -1 does.
                if (count <= 0) {
                    break;
                }
                fos.write(buffer, 0, count);
            }
            return true;
        } catch (Throwable th) {
            GDTLogger.d(String.format(StringDecryptor.decryptString(new byte[]{}, 27), destFile.getAbsolutePath()));
            return false;
        } finally {
            closeInputStream(is);
            closeOutputStream(fos);
        }
    }

    /**
     * Subfolder of the application context's cache dir; the mkdirs result is ignored, so the
     * returned folder might not exist.
     */
    public static File getAppCacheDir(Context ctx) {
        File result = new File(ctx.getApplicationContext().getCacheDir(), StringDecryptor.decryptString(new byte[]{}, 235));
        if (!result.exists()) {
            result.mkdirs();
        }
        return result;
    }

    /**
     * An empty string returns false instead of creating an empty file.
     */
    public static boolean writeString(File target, String data) {
        if (target == null || TextUtils.isEmpty(data)) {
            return false;
        }
        return writeBytes(target, data.getBytes(Charsets.DEFAULT));
    }

    public static String hashName(String name) {
        return Md5Utils.md5OfString(name);
    }

    /**
     * The name is appended as-is, so a name containing separators points into nested folders.
     */
    public static File getFileInDir(String name) {
        return new File(getPrivateDir().getAbsolutePath() + File.separator + name);
    }

    /**
     * Null or empty input is skipped silently, while write errors propagate to the caller.
     */
    public static void writeStringAtomic(File dest, String value) throws Exception {
        if (dest == null || TextUtils.isEmpty(value)) {
            return;
        }
        writeBytesAtomic(dest, value.getBytes(Charsets.DEFAULT));
    }

    /**
     * Prefers the external cache dir and falls back to the internal one when external storage
     * gives null.
     */
    public static File getBaseCacheDir() {
        File extDir = AppContextHolder.getInstance().getContext().getApplicationContext().getExternalCacheDir();
        File intDir = AppContextHolder.getInstance().getContext().getApplicationContext().getCacheDir();
        return extDir == null ? intDir : extDir;
    }

    /**
     * Overwrites the file with the bytes. Null arguments or any IOException give false.
     */
    public static boolean writeBytes(File out, byte[] data) {
        if (out != null && data != null) {
            try {
                FileOutputStream fos = new FileOutputStream(out);
                fos.write(data);
                fos.flush();
                fos.close();
                return true;
            } catch (IOException e) {
                return false;
            }
        }
        return false;
    }

    public static void closeOutputStream(OutputStream os) {
        if (os != null) {
            try {
                os.close();
            } catch (Exception ignored) {}
        }
    }

    /**
     * True only if the file opens as a zip archive; a null, missing or corrupt file lands in the
     * catch and gives false.
     */
    public static boolean isValidZip(File file) {
        try {
            new ZipFile(file).close();
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Null when the file is missing or cannot be read, as reported by readFileBytes.
     */
    public static String readString(File target) {
        byte[] data = readFileBytes(target);
        return data != null ? new String(data, Charsets.DEFAULT) : null;
    }

    /**
     * Returns null for a null or missing file or on IOException, and closes the stream in every
     * case.
     */
    public static byte[] readFileBytes(File file) {
        if (file == null || !file.exists()) {
            return null;
        }
        FileInputStream fis = null;
        try {
            fis = new FileInputStream(file);
            byte[] buf = new byte[fis.available()];
            fis.read(buf);
            return buf;
        } catch (IOException e) {
            return null;
        } finally {
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException ignored) {}
            }
        }
    }

    /**
     * Returns a File in the work dir even when nothing exists there yet; only an existing file
     * gets its modification time refreshed. An empty key or an unavailable work dir gives null.
     */
    public static File getTouchedFile(String key) {
        try {
            File workDir = getWorkDir();
            if (TextUtils.isEmpty(key) || workDir == null || !workDir.exists()) {
                return null;
            }
            File target = new File(workDir, key);
            if (target.exists()) {
                target.setLastModified(System.currentTimeMillis());
            }
            return target;
        } catch (Exception e) {
            AppLog.logErrorWithCause(TAG, StringDecryptor.decryptString(new byte[]{}, 0), e);
            return null;
        }
    }

    /**
     * Store folder beneath getExternalCacheRoot, created when absent.
     */
    public static File getStoreDir() {
        File dir = new File(getExternalCacheRoot(), StringDecoder2.decode(new byte[]{}, 76));
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    /**
     * Built on getBaseCacheDir, so it lands in internal cache when no external cache dir is
     * available.
     */
    public static File getExternalCacheRoot() {
        File root = new File(getBaseCacheDir(), StringDecryptor.decryptString(new byte[]{}, 138));
        if (!root.exists()) {
            root.mkdirs();
        }
        return root;
    }

    /**
     * A new target is written directly. An existing one is replaced by writing a temp file beside
     * it and renaming that over the target, so its content is swapped in one step rather than
     * overwritten in place. The thread name and nanoTime in the temp name keep concurrent writers
     * apart. The rename result is not checked.
     */
    public static void writeBytesAtomic(File outFile, byte[] data) throws Exception {
        if (outFile == null || data == null || data.length == 0) {
            return;
        }
        File parent = outFile.getParentFile();
        if (parent != null) {
            parent.mkdirs();
        }
        if (!outFile.exists()) {
            writeBytesBuffered(outFile, data);
            return;
        }
        String base = outFile.getName();
        String tempName = base + StringDecoder2.decode(new byte[]{}, 157) + Thread.currentThread().getName() + StringDecoder2.decode(new byte[]{}, 179) + System.nanoTime();
        File tempFile = new File(parent, tempName);
        writeBytesBuffered(tempFile, data);
        tempFile.renameTo(outFile);
    }

    /**
     * Data folder inside getPrivateDir, created when absent.
     */
    public static File getPrivateDataDir() {
        File dataDir = new File(getPrivateDir(), StringDecryptor.decryptString(new byte[]{}, 232));
        if (!dataDir.exists()) {
            dataDir.mkdirs();
        }
        return dataDir;
    }

    /**
     * Unlike its siblings, this does not create the folder.
     */
    public static File getCacheRoot() {
        return new File(AppContextHolder.getInstance().getContext().getCacheDir(), StringDecoder2.decode(new byte[]{}, 39));
    }

    /**
     * A decoded child path under getFileInDir(name); nothing is created.
     */
    public static File getDirForName(String name) {
        return new File(getFileInDir(name).getAbsolutePath() + File.separator + StringDecoder2.decode(new byte[]{}, 229));
    }

    /**
     * Context.getDir with mode 0 (private) creates the folder if needed.
     */
    public static File getPrivateDir() {
        return AppContextHolder.getInstance().getContext().getDir(StringDecoder2.decode(new byte[]{}, 201), 0);
    }

    /**
     * Unlike writeBytes, errors are thrown to the caller; the stream is still closed in finally.
     */
    public static void writeBytesBuffered(File file, byte[] data) throws Exception {
        if (file == null || data == null || data.length == 0) {
            return;
        }
        BufferedOutputStream bos = null;
        try {
            bos = new BufferedOutputStream(new FileOutputStream(file));
            bos.write(data);
            bos.flush();
        } finally {
            if (bos != null) {
                bos.close();
            }
        }
    }

    /**
     * Same pattern as getAppCacheDir, with a different decoded subfolder.
     */
    public static File getContextCacheDir(Context context) {
        File result = new File(context.getApplicationContext().getCacheDir(), StringDecryptor.decryptString(new byte[]{}, 87));
        if (!result.exists()) {
            result.mkdirs();
        }
        return result;
    }

    /**
     * Work folder beneath the external cache root, created when absent.
     */
    public static File getWorkDir() {
        File externalRoot = getExternalCacheRoot();
        if (externalRoot == null) {
            return null;
        }
        File workDir = new File(externalRoot, StringDecryptor.decryptString(new byte[]{}, 226));
        if (!workDir.exists()) {
            workDir.mkdirs();
        }
        return workDir;
    }

    /**
     * Uses the held context's own cache dir rather than its application context.
     */
    public static File getInternalCacheSubdir() {
        File subdir = new File(AppContextHolder.getInstance().getContext().getCacheDir(), StringDecryptor.decryptString(new byte[]{}, 223));
        if (!subdir.exists()) {
            subdir.mkdirs();
        }
        return subdir;
    }

    /**
     * Close errors are swallowed, so cleanup never throws.
     */
    public static void closeInputStream(InputStream is) {
        if (is != null) {
            try {
                is.close();
            } catch (Exception ignored) {}
        }
    }
}
