/*
 * Keeps ad images and related files in the app's cache directory and reads them back as bitmaps,
 * sizes or raw bytes, all through one lazily created shared instance. init(Context) must run
 * first: it opens three disk caches (primary, secondary, tertiary) and sets up a size-limited
 * index of files in a fourth plain directory; until then those fields are null and most methods
 * log and return a fallback value. Every lookup first turns the caller's key into a hex digest
 * string with hashKey, so writers and readers meet on the same entry name. Reads take a snapshot
 * of entry value 0, use its stream, and close both on every path, including rethrown errors.
 */
package com.vivo.mobilead.cache2;

import app.crypto.StringDecoderA;
import app.crypto.StringDecryptor;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.LruCache;

import com.vivo.mobilead.unified.base.bridge.LoadCallback;
import com.vivo.mobilead.util.ImageFetchTask;
import com.vivo.mobilead.util.StreamUtils;
import com.vivo.mobilead.util.ThreadUtils3;
import com.vivo.mobilead.util.VADLog;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.MessageDigest;
import java.util.ArrayList;

public class ImageCache {
    /**
     * Log tag shared by every message here; it is also read through getTag from the anonymous
     * index subclass created in initCache.
     */
    private static final String TAG = StringDecryptor.decryptString(new byte[]{}, 129);
    /**
     * Main image cache, opened as type 1; the bitmap, size, byte, file and fetch methods all read
     * from it, and each checks it for null because opening can fail.
     */
    private DiskCache primaryCache;
    /**
     * Secondary disk cache, opened as type 2; written by writeSecondary and queried by
     * hasSecondary, isCached and getSecondaryPath.
     */
    private DiskCache secondaryCache;
    /**
     * Tertiary disk cache, opened as type 3; written by writeTertiary and queried by hasTertiary
     * and getTertiaryPath.
     */
    private DiskCache tertiaryCache;
    /**
     * Maps a hashed key to the absolute path of a file in pathDir; when it drops an entry to stay
     * within its limit, the anonymous subclass in initCache passes that file's path to
     * FileUtils2.deleteInBackground.
     */
    private LruCache<String, String> pathIndex;
    /**
     * Directory whose files pathIndex tracks; saveToPathDir and getCachedPath build file paths
     * inside it.
     */
    private File pathDir;

    /**
     * Private so the only instance is the one InstanceHolder creates.
     */
    private ImageCache() {
    }

    public static String getTag() {
        return TAG;
    }

    /**
     * Turns a digest into lowercase hex, two characters per byte, so a 16-byte digest becomes a
     * 32-character string; null input gives an empty string.
     */
    private String bytesToHex(byte[] bytes) {
        if (bytes == null) {
            return "";
        }
        StringBuilder builder = new StringBuilder();
        int index = 0;
        while (true) {
            StringBuilder hexBuilder = builder;
            if (index < bytes.length) {
                // Masking with 255 turns the signed byte into 0..255, so byte -1 becomes 255 and
                // prints as "ff" rather than a negative number.
                String hexString = Integer.toHexString(bytes[index] & 255);
                // Pads single-digit values so each byte keeps exactly two characters: byte 10
                // gives "a", which is written as "0a".
                if (hexString.length() == 1) {
                    hexBuilder.append('0');
                }
                hexBuilder.append(hexString);
                index++;
                builder = hexBuilder;
            } else {
                return hexBuilder.toString();
            }
        }
    }

    // Types 1-3 open disk caches; type 4 indexes the files of a plain directory in an LRU map.
    private void initCache(int cacheType, Context context, String path, int version, int valueCount, long maxSize) {
        // The path argument is concatenated as-is onto the cache directory's absolute path, so any
        // separator has to come from path itself.
        String cachePath = context.getCacheDir().getAbsolutePath() + path;
        File cacheDir = new File(cachePath);
        // mkdir creates only the last directory level.
        if (!cacheDir.exists()) {
            cacheDir.mkdir();
        }
        // Checking again catches a failed mkdir; the matching field then stays null, and later
        // calls log and return their fallback.
        if (!cacheDir.exists()) {
            return;
        }
        try {
            if (cacheType == 1) {
                this.primaryCache = DiskCache.open(cacheDir, version, valueCount, maxSize);
            } else if (cacheType == 2) {
                this.secondaryCache = DiskCache.open(cacheDir, version, valueCount, maxSize);
            } else if (cacheType == 3) {
                this.tertiaryCache = DiskCache.open(cacheDir, version, valueCount, maxSize);
            } else if (cacheType == 4) {
                this.pathDir = cacheDir;
                // With LruCache's default size of 1 per entry, maxSize works as a count of indexed
                // files.
                this.pathIndex = new LruCache<String, String>((int) maxSize) {
                    @Override
                    public void entryRemoved(boolean evicted, String key, String value, String newValue) {
                        // Logs the key, the old path and the replacing path; the replacing path is
                        // null when the entry was dropped for space.
                        VADLog.e(ImageCache.getTag(), key + StringDecryptor.decryptString(new byte[]{}, 9)
                                + value + StringDecryptor.decryptString(new byte[]{}, 102) + newValue);
                        // LruCache passes evicted as true only when it trims for space; replacing
                        // a key with put passes false, so the old file is kept.
                        if (evicted) {
                            FileUtils2.deleteInBackground(value);
                        }
                    }
                };
                // Indexing the files already on disk makes them count toward the limit; if there
                // are more than the limit, the puts evict the earliest-listed ones, and those
                // files are deleted.
                File[] filesList = cacheDir.listFiles();
                for (File file : filesList) {
                    this.pathIndex.put(file.getName(), file.getAbsolutePath());
                }
            }
        } catch (IOException exception) {
            VADLog.e(TAG, StringDecoderA.decryptString(new byte[]{}, 171) + exception.getMessage());
        } catch (Exception exception) {
            VADLog.e(TAG, StringDecryptor.decryptString(new byte[]{}, 128) + exception.getMessage());
        }
    }

    /**
     * Delegates to the holder class, so the instance is created on first use and every caller
     * shares the same caches.
     */
    public static ImageCache getInstance() {
        return InstanceHolder.getInstance();
    }

    /**
     * Suggests a BitmapFactory inSampleSize by reading only the image bounds of the primary entry
     * and dividing them by the requested width and height. It returns 1 for an empty key, when
     * both targets are zero, when the cache is closed, when no entry exists, or after an
     * exception.
     */
    public int getSampleSize(String key, float widthRatio, float heightRatio) {
        if (!TextUtils.isEmpty(key) && (widthRatio != 0.0f || heightRatio != 0.0f)) {
            if (this.primaryCache == null) {
                VADLog.e(TAG, StringDecryptor.decryptString(new byte[]{}, 232));
                return 1;
            }
            int calculatedSample = 1;
            DiskCache.Snapshot snapshot = null;
            InputStream inputStream = null;
            try {
                try {
                    snapshot = this.primaryCache.get(hashKey(key));
                    if (snapshot != null) {
                        inputStream = snapshot.getInputStream(0);
                        BitmapFactory.Options options = new BitmapFactory.Options();
                        options.inJustDecodeBounds = true;
                        BitmapFactory.decodeStream(inputStream, null, options);
                        // Example: a 1000x600 image with targets 300 and 400 gives floor(3.33)=3
                        // and floor(1.5)=1, so the minimum is 1. A zero target counts as 1, so
                        // when one target is zero the result can never exceed 1.
                        int widthSample = widthRatio == 0.0f ? 1 : (int) Math.floor(options.outWidth / widthRatio);
                        int heightSample = heightRatio == 0.0f ? 1 : (int) Math.floor(options.outHeight / heightRatio);
                        calculatedSample = Math.min(widthSample, heightSample);
                        // Only a sample above 1 is returned early. A result of 0, which happens
                        // when the image is smaller than a target, falls through to the final
                        // return of 1, which keeps the value valid for inSampleSize.
                        if (calculatedSample > 1) {
                            if (inputStream != null) {
                                try {
                                    inputStream.close();
                                } catch (Exception exception) {
                                    VADLog.e(TAG, StringDecoderA.decryptString(new byte[]{}, 191) + exception.getMessage());
                                }
                            }
                            if (snapshot != null) {
                                try {
                                    snapshot.close();
                                } catch (Exception closeException) {
                                    VADLog.e(TAG, StringDecryptor.decryptString(new byte[]{}, 48) + closeException.getMessage());
                                }
                            }
                            return calculatedSample;
                        }
                    }
                    if (inputStream != null) {
                        try {
                            inputStream.close();
                        } catch (Exception closeException) {
                            VADLog.e(TAG, StringDecoderA.decryptString(new byte[]{}, 243) + closeException.getMessage());
                        }
                    }
                    if (snapshot != null) {
                        try {
                            snapshot.close();
                        } catch (Exception closeException) {
                            VADLog.e(TAG, StringDecoderA.decryptString(new byte[]{}, 178) + closeException.getMessage());
                        }
                    }
                } catch (Exception generalException) {
                    VADLog.e(TAG, StringDecoderA.decryptString(new byte[]{}, 225) + generalException.getMessage());
                    if (inputStream != null) {
                        try {
                            inputStream.close();
                        } catch (Exception closeException) {
                            VADLog.e(TAG, StringDecryptor.decryptString(new byte[]{}, 107) + closeException.getMessage());
                        }
                    }
                    if (snapshot != null) {
                        try {
                            snapshot.close();
                        } catch (Exception closeException) {
                            VADLog.e(TAG, StringDecoderA.decryptString(new byte[]{}, 204) + closeException.getMessage());
                        }
                    }
                }
                // Reached after the no-entry case, the sample-of-1 case and a logged Exception.
                return 1;
            } catch (Throwable throwable) {
                if (inputStream != null) {
                    try {
                        inputStream.close();
                    } catch (Exception closeException) {
                        VADLog.e(TAG, StringDecryptor.decryptString(new byte[]{}, 19) + closeException.getMessage());
                    }
                }
                if (snapshot != null) {
                    try {
                        snapshot.close();
                    } catch (Exception closeException) {
                        VADLog.e(TAG, StringDecryptor.decryptString(new byte[]{}, 49) + closeException.getMessage());
                    }
                }
                throw throwable;
            }
        }
        // Empty key, or both targets zero.
        return 1;
    }

    /**
     * Decodes the whole primary entry at full size. Returns null for an empty key, a closed cache,
     * a missing entry, bytes BitmapFactory can't decode, or a logged Exception. Errors are
     * rethrown after the stream and snapshot are closed.
     */
    public Bitmap getBitmap(String key) {
        if (TextUtils.isEmpty(key)) {
            return null;
        }
        if (this.primaryCache == null) {
            VADLog.e(TAG, StringDecoderA.decryptString(new byte[]{}, 222));
            return null;
        }
        Bitmap bitmap = null;
        DiskCache.Snapshot snapshot = null;
        InputStream inputStream = null;
        try {
            try {
                snapshot = this.primaryCache.get(hashKey(key));
                if (snapshot != null) {
                    inputStream = snapshot.getInputStream(0);
                    bitmap = BitmapFactory.decodeStream(inputStream);
                }
                if (inputStream != null) {
                    try {
                        inputStream.close();
                    } catch (Exception exception) {
                        VADLog.e(TAG, StringDecoderA.decryptString(new byte[]{}, 156) + exception.getMessage());
                    }
                }
                if (snapshot != null) {
                    try {
                        snapshot.close();
                    } catch (Exception exception) {
                        VADLog.e(TAG, StringDecryptor.decryptString(new byte[]{}, 200) + exception.getMessage());
                    }
                }
                return bitmap;
            } catch (Exception generalException) {
                VADLog.e(TAG, StringDecoderA.decryptString(new byte[]{}, 253) + generalException.getMessage());
                if (inputStream != null) {
                    try {
                        inputStream.close();
                    } catch (Exception exception) {
                        VADLog.e(TAG, StringDecoderA.decryptString(new byte[]{}, 215) + exception.getMessage());
                    }
                }
                if (snapshot != null) {
                    try {
                        snapshot.close();
                    } catch (Exception exception) {
                        VADLog.e(TAG, StringDecoderA.decryptString(new byte[]{}, 250) + exception.getMessage());
                    }
                }
                return bitmap;
            }
        } catch (Throwable throwable) {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (Exception exception) {
                    VADLog.e(TAG, StringDecoderA.decryptString(new byte[]{}, 68) + exception.getMessage());
                }
            }
            if (snapshot != null) {
                try {
                    snapshot.close();
                } catch (Exception exception) {
                    VADLog.e(TAG, StringDecoderA.decryptString(new byte[]{}, 133) + exception.getMessage());
                }
            }
            throw throwable;
        }
    }

    /**
     * Like getBitmap but decodes with inSampleSize when sampleSize is above 1; values of 1 or less
     * decode at full size. With sample 2, a 1200x800 image decodes to 600x400. BitmapFactory
     * rounds other samples down to a power of two, so 3 also acts as 2.
     */
    public Bitmap getScaledBitmap(String key, int sampleSize) {
        if (TextUtils.isEmpty(key)) {
            return null;
        }
        if (this.primaryCache == null) {
            VADLog.e(TAG, StringDecryptor.decryptString(new byte[]{}, 194));
            return null;
        }
        Bitmap bitmap = null;
        DiskCache.Snapshot snapshot = null;
        InputStream inputStream = null;
        try {
            try {
                snapshot = this.primaryCache.get(hashKey(key));
                if (snapshot != null) {
                    if (sampleSize > 1) {
                        inputStream = snapshot.getInputStream(0);
                        BitmapFactory.Options options = new BitmapFactory.Options();
                        // Explicit false so a real bitmap is produced, unlike the bounds-only
                        // reads in getSampleSize and getImageSize.
                        options.inJustDecodeBounds = false;
                        options.inSampleSize = sampleSize;
                        bitmap = BitmapFactory.decodeStream(inputStream, null, options);
                    } else {
                        inputStream = snapshot.getInputStream(0);
                        bitmap = BitmapFactory.decodeStream(inputStream);
                    }
                }
                if (inputStream != null) {
                    try {
                        inputStream.close();
                    } catch (Exception exception) {
                        VADLog.e(TAG, StringDecoderA.decryptString(new byte[]{}, 136) + exception.getMessage());
                    }
                }
                if (snapshot != null) {
                    try {
                        snapshot.close();
                    } catch (Exception exception) {
                        VADLog.e(TAG, StringDecryptor.decryptString(new byte[]{}, 76) + exception.getMessage());
                    }
                }
            } catch (Exception generalException) {
                VADLog.e(TAG, StringDecryptor.decryptString(new byte[]{}, 46) + generalException.getMessage());
                if (inputStream != null) {
                    try {
                        inputStream.close();
                    } catch (Exception exception) {
                        VADLog.e(TAG, StringDecoderA.decryptString(new byte[]{}, 148) + exception.getMessage());
                    }
                }
                if (snapshot != null) {
                    try {
                        snapshot.close();
                    } catch (Exception exception) {
                        VADLog.e(TAG, StringDecoderA.decryptString(new byte[]{}, 156) + exception.getMessage());
                    }
                }
            }
            return bitmap;
        } catch (Throwable throwable) {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (Exception exception) {
                    VADLog.e(TAG, StringDecoderA.decryptString(new byte[]{}, 179) + exception.getMessage());
                }
            }
            if (snapshot != null) {
                try {
                    snapshot.close();
                } catch (Exception exception) {
                    VADLog.e(TAG, StringDecryptor.decryptString(new byte[]{}, 244) + exception.getMessage());
                }
            }
            throw throwable;
        }
    }

    /**
     * Builds a path string from the app cache directory, constant segments and the hashed key. It
     * only checks that the secondary cache holds an entry for key, not that a file exists at the
     * built path. Returns an empty string when there is no entry or building fails.
     */
    public String getSecondaryPath(Context context, String key) {
        if (!hasSecondary(key)) {
            return "";
        }
        try {
            return context.getCacheDir().getAbsolutePath() + StringDecryptor.decryptString(new byte[]{}, 250)
                    + StringDecryptor.decryptString(new byte[]{}, 0) + hashKey(key)
                    + StringDecryptor.decryptString(new byte[]{}, 181);
        } catch (Exception exception) {
            VADLog.e(TAG, StringDecryptor.decryptString(new byte[]{}, 246) + exception.getMessage());
            return "";
        }
    }

    /**
     * Returns the URLs that have no primary entry, in input order and keeping duplicates. A null
     * or empty list gives null rather than an empty list, while a list where every URL is cached
     * gives an empty list.
     */
    public ArrayList<String> filterNotCached(ArrayList<String> urls) {
        if (urls == null || urls.isEmpty()) {
            return null;
        }
        ArrayList<String> result = new ArrayList<>();
        for (String url : urls) {
            if (!hasPrimary(url)) {
                result.add(url);
            }
        }
        return result;
    }

    /**
     * Opens the caches in a fixed order, each as a separate directory under the app cache
     * directory. The primary limit is 20971520 bytes (20 MiB), and the secondary and tertiary
     * limits are 10485760 bytes (10 MiB) each, each with one value per entry, which is why the
     * readers always use index 0.
     */
    public void init(Context context) {
        initCache(1, context, StringDecryptor.decryptString(new byte[]{}, 84), 1, 1, 20971520L);
        initCache(2, context, StringDecoderA.decryptString(new byte[]{}, 168), 1, 1, 10485760L);
        initCache(3, context, StringDecoderA.decryptString(new byte[]{}, 178), 1, 1, 10485760L);
        // For type 4 the limit of 50 is passed to LruCache, so the directory index holds at most
        // 50 files.
        initCache(4, context, StringDecoderA.decryptString(new byte[]{}, 22), 1, 1, 50L);
    }

    /**
     * Same decision as fetchAsyncChecked, written in negated form. The task is queued when the URL
     * is non-empty and the primary cache is open, or whenever callback is null. Otherwise the
     * callback gets a null result at once on the calling thread.
     */
    public void fetchAsync(String url, int options, LoadCallback callback) {
        if (!TextUtils.isEmpty(url) && this.primaryCache != null || callback == null) {
            ThreadUtils3.execute(new ImageFetchTask(url, options, callback));
            return;
        }
        callback.onResult(url, null);
    }

    /**
     * Reports whether cache holds an entry for url's hashed key. The snapshot is opened only to
     * test presence and is closed straight away. An empty URL, a null cache or any exception
     * yields false.
     */
    public boolean hasEntry(DiskCache cache, String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        if (cache == null) {
            VADLog.e(TAG, StringDecoderA.decryptString(new byte[]{}, 233));
            return false;
        }
        DiskCache.Snapshot snapshot = null;
        try {
            String hashedKey = hashKey(url);
            if (TextUtils.isEmpty(hashedKey)) {
                return false;
            }
            snapshot = cache.get(hashedKey);
            boolean hasEntry = snapshot != null;
            if (snapshot != null) {
                try {
                    snapshot.close();
                } catch (Exception closeException) {
                    VADLog.e(TAG, StringDecryptor.decryptString(new byte[]{}, 53) + closeException.getMessage());
                }
            }
            return hasEntry;
        } catch (IOException ioException) {
            VADLog.e(TAG, StringDecryptor.decryptString(new byte[]{}, 81) + ioException.getMessage());
            return false;
        } catch (Exception generalException) {
            VADLog.e(TAG, StringDecryptor.decryptString(new byte[]{}, 235) + generalException.getMessage());
            return false;
        }
    }

    /**
     * Copies inputStream into value 0 of cache's entry for url's hashed key, returning true only
     * once commit has returned. When edit returns null, nothing is written, the cache is still
     * flushed, and false is returned.
     */
    public boolean writeEntry(DiskCache cache, String url, InputStream inputStream) {
        if (cache == null) {
            VADLog.e(TAG, StringDecryptor.decryptString(new byte[]{}, 254));
            return false;
        }
        String hashedKey = hashKey(url);
        boolean result = false;
        DiskCache.Editor editor = null;
        BufferedOutputStream bufferedOutputStream = null;
        BufferedInputStream bufferedInputStream = null;
        try {
            try {
                editor = cache.edit(hashedKey);
                if (editor != null) {
                    OutputStream outputStream = editor.newOutputStream(0);
                    bufferedOutputStream = new BufferedOutputStream(outputStream, 8192);
                    // Wrapping the caller's stream means the closeQuietly calls below close it
                    // too, so the caller must not reuse it once a write has started.
                    bufferedInputStream = new BufferedInputStream(inputStream, 8192);
                    while (true) {
                        // Copies one byte at a time; the two 8192-byte buffers keep this from
                        // turning into one disk call per byte.
                        int value = bufferedInputStream.read();
                        if (value == -1) {
                            break;
                        }
                        bufferedOutputStream.write(value);
                    }
                    editor.commit();
                    result = true;
                }
                // Flushes after both a commit and a null editor, before the streams are closed.
                cache.flush();
                try {
                    StreamUtils.closeQuietly(bufferedOutputStream);
                    StreamUtils.closeQuietly(bufferedInputStream);
                    return result;
                } catch (Exception closeException) {
                    VADLog.e(TAG, StringDecoderA.decryptString(new byte[]{}, 248) + closeException.getMessage());
                    return result;
                }
            } catch (IOException ioException) {
                VADLog.e(TAG, StringDecryptor.decryptString(new byte[]{}, 197) + ioException.getMessage());
                if (editor != null) {
                    try {
                        // Discards the partly written edit so a failed copy isn't committed;
                        // result is still false here.
                        editor.abort();
                    } catch (Exception abortException) {
                        VADLog.e(TAG, StringDecryptor.decryptString(new byte[]{}, 36) + ioException.getMessage());
                    }
                }
                try {
                    StreamUtils.closeQuietly(bufferedOutputStream);
                    StreamUtils.closeQuietly(bufferedInputStream);
                    return result;
                } catch (Exception closeException) {
                    VADLog.e(TAG, StringDecryptor.decryptString(new byte[]{}, 90) + closeException.getMessage());
                    return result;
                }
            } catch (Exception generalException) {
                VADLog.e(TAG, StringDecoderA.decryptString(new byte[]{}, 5) + generalException.getMessage());
                try {
                    StreamUtils.closeQuietly(bufferedOutputStream);
                    StreamUtils.closeQuietly(bufferedInputStream);
                    return result;
                } catch (Exception closeException) {
                    VADLog.e(TAG, StringDecryptor.decryptString(new byte[]{}, 99) + closeException.getMessage());
                    return result;
                }
            }
        } catch (Throwable throwable) {
            try {
                StreamUtils.closeQuietly(bufferedOutputStream);
                StreamUtils.closeQuietly(bufferedInputStream);
            } catch (Exception closeException) {
                VADLog.e(TAG, StringDecoderA.decryptString(new byte[]{}, 228) + closeException.getMessage());
            }
            throw throwable;
        }
    }

    /**
     * Returns false, after a log line, when the secondary cache never opened.
     */
    public boolean writeSecondary(String url, InputStream inputStream) {
        return writeEntry(this.secondaryCache, url, inputStream);
    }

    /**
     * Tertiary counterpart of getSecondaryPath: the path is built only when hasTertiary finds an
     * entry, and an empty string is returned otherwise or when building fails.
     */
    public String getTertiaryPath(Context context, String key) {
        if (!hasTertiary(key)) {
            return "";
        }
        try {
            return context.getCacheDir().getAbsolutePath() + StringDecoderA.decryptString(new byte[]{}, 102)
                    + StringDecoderA.decryptString(new byte[]{}, 219) + hashKey(key)
                    + StringDecoderA.decryptString(new byte[]{}, 156);
        } catch (Exception exception) {
            VADLog.e(TAG, StringDecryptor.decryptString(new byte[]{}, 187) + exception.getMessage());
            return "";
        }
    }

    /**
     * Reports a null result right away when the URL is empty or the primary cache is closed and a
     * callback exists. In every other case, including a null callback with an empty URL, an
     * ImageFetchTask is handed to ThreadUtils3.execute.
     */
    public void fetchAsyncChecked(String url, int options, LoadCallback callback) {
        if ((TextUtils.isEmpty(url) || this.primaryCache == null) && callback != null) {
            callback.onResult(url, null);
            return;
        }
        ThreadUtils3.execute(new ImageFetchTask(url, options, callback));
    }

    /**
     * Returns false, after a log line, when the primary cache never opened.
     */
    public boolean writePrimary(String url, InputStream inputStream) {
        return writeEntry(this.primaryCache, url, inputStream);
    }

    /**
     * Returns {width, height} from a bounds-only decode of the primary entry, so no pixel memory
     * is used. It gives null for an empty key, a closed cache, a missing entry or a logged
     * Exception. Bytes that can't be decoded still give an array, holding -1 for both values.
     */
    public int[] getImageSize(String key) {
        if (TextUtils.isEmpty(key)) {
            return null;
        }
        if (this.primaryCache == null) {
            VADLog.e(TAG, StringDecryptor.decryptString(new byte[]{}, 179));
            return null;
        }
        int[] imageSize = null;
        DiskCache.Snapshot snapshot = null;
        InputStream inputStream = null;
        try {
            try {
                snapshot = this.primaryCache.get(hashKey(key));
                if (snapshot != null) {
                    inputStream = snapshot.getInputStream(0);
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inJustDecodeBounds = true;
                    BitmapFactory.decodeStream(inputStream, null, options);
                    imageSize = new int[]{options.outWidth, options.outHeight};
                }
                if (inputStream != null) {
                    try {
                        inputStream.close();
                    } catch (Exception exception) {
                        VADLog.e(TAG, StringDecoderA.decryptString(new byte[]{}, 188) + exception.getMessage());
                    }
                }
                if (snapshot != null) {
                    try {
                        snapshot.close();
                    } catch (Exception closeException) {
                        VADLog.e(TAG, StringDecoderA.decryptString(new byte[]{}, 180) + closeException.getMessage());
                    }
                }
            } catch (Exception generalException) {
                VADLog.e(TAG, StringDecoderA.decryptString(new byte[]{}, 224) + generalException.getMessage());
                if (inputStream != null) {
                    try {
                        inputStream.close();
                    } catch (Exception exception) {
                        VADLog.e(TAG, StringDecoderA.decryptString(new byte[]{}, 60) + exception.getMessage());
                    }
                }
                if (snapshot != null) {
                    try {
                        snapshot.close();
                    } catch (Exception closeException) {
                        VADLog.e(TAG, StringDecoderA.decryptString(new byte[]{}, 43) + closeException.getMessage());
                    }
                }
            }
            return imageSize;
        } catch (Throwable throwable) {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (Exception exception) {
                    VADLog.e(TAG, StringDecoderA.decryptString(new byte[]{}, 113) + exception.getMessage());
                }
            }
            if (snapshot != null) {
                try {
                    snapshot.close();
                } catch (Exception exception) {
                    VADLog.e(TAG, StringDecryptor.decryptString(new byte[]{}, 179) + exception.getMessage());
                }
            }
            throw throwable;
        }
    }

    /**
     * Returns false, after a log line, when the tertiary cache never opened.
     */
    public boolean writeTertiary(String url, InputStream inputStream) {
        return writeEntry(this.tertiaryCache, url, inputStream);
    }

    /**
     * Reads the whole primary entry into a byte array. Any Exception, including one from a missing
     * entry or an unopened cache, is logged and gives null.
     */
    public byte[] getBytes(String key) {
        DiskCache.Snapshot snapshot = null;
        InputStream inputStream = null;
        ByteArrayOutputStream outputStream = null;
        try {
            try {
                snapshot = this.primaryCache.get(hashKey(key));
                inputStream = snapshot.getInputStream(0);
                if (inputStream != null) {
                    outputStream = new ByteArrayOutputStream();
                    // The entry length sizes the buffer, so a 2048-byte entry is usually read in
                    // one call, and the next read returns -1.
                    int totalLength = (int) snapshot.getLength(0);
                    // An empty entry still needs a non-empty buffer, or read() never reports the end
                    byte[] buffer = new byte[Math.max(totalLength, 1)];
                    inputStream.mark(totalLength);
                    while (true) {
                        int bytesRead = inputStream.read(buffer, 0, buffer.length);
                        if (bytesRead == -1) {
                            break;
                        }
                        outputStream.write(buffer, 0, bytesRead);
                    }
                    outputStream.flush();
                    byte[] data = outputStream.toByteArray();
                    // The snapshot is released through the DiskCache helper first; the two streams
                    // are then closed on their own.
                    DiskCache.closeSnapshot(snapshot);
                    if (outputStream != null) {
                        try {
                            outputStream.close();
                        } catch (Exception exception) {
                            VADLog.e(TAG, StringDecoderA.decryptString(new byte[]{}, 1) + exception.getMessage());
                        }
                    }
                    if (inputStream != null) {
                        try {
                            inputStream.close();
                        } catch (Exception exception) {
                            VADLog.e(TAG, StringDecryptor.decryptString(new byte[]{}, 213) + exception.getMessage());
                        }
                    }
                    return data;
                }
                DiskCache.closeSnapshot(snapshot);
                if (inputStream != null) {
                    try {
                        inputStream.close();
                    } catch (Exception exception) {
                        VADLog.e(TAG, StringDecoderA.decryptString(new byte[]{}, 73) + exception.getMessage());
                    }
                }
                return null;
            } catch (Exception generalException) {
                VADLog.e(TAG, StringDecoderA.decryptString(new byte[]{}, 223) + generalException.getMessage());
                DiskCache.closeSnapshot(snapshot);
                if (outputStream != null) {
                    try {
                        outputStream.close();
                    } catch (Exception exception) {
                        VADLog.e(TAG, StringDecoderA.decryptString(new byte[]{}, 211) + exception.getMessage());
                    }
                }
                if (inputStream != null) {
                    try {
                        inputStream.close();
                    } catch (Exception exception) {
                        VADLog.e(TAG, StringDecoderA.decryptString(new byte[]{}, 227) + exception.getMessage());
                    }
                }
                return null;
            }
        } catch (Throwable throwable) {
            DiskCache.closeSnapshot(snapshot);
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (Exception exception) {
                    VADLog.e(TAG, StringDecoderA.decryptString(new byte[]{}, 203) + exception.getMessage());
                }
            }
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (Exception exception) {
                    VADLog.e(TAG, StringDecryptor.decryptString(new byte[]{}, 212) + exception.getMessage());
                }
            }
            throw throwable;
        }
    }

    /**
     * Returns what available() reports for the primary entry's stream, or -1 for an empty URL, a
     * closed cache, a missing entry or a logged Exception.
     */
    public int getAvailableBytes(String url) {
        if (TextUtils.isEmpty(url)) {
            return -1;
        }
        DiskCache.Snapshot snapshot = null;
        InputStream inputStream = null;
        try {
            try {
                String hashUrl = hashKey(url);
                // The short-circuit chain assigns snapshot and stream as it goes, so the close
                // that follows releases exactly what was opened before the first null.
                if (this.primaryCache == null || (snapshot = this.primaryCache.get(hashUrl)) == null || (inputStream = snapshot.getInputStream(0)) == null) {
                    try {
                        StreamUtils.closeQuietly(inputStream, snapshot);
                    } catch (Exception exception) {
                        VADLog.w(TAG, StringDecoderA.decryptString(new byte[]{}, 185) + exception.getMessage());
                    }
                    return -1;
                }
                int length = inputStream.available();
                try {
                    StreamUtils.closeQuietly(inputStream, snapshot);
                } catch (Exception exception) {
                    VADLog.w(TAG, StringDecryptor.decryptString(new byte[]{}, 36) + exception.getMessage());
                }
                return length;
            } catch (Exception generalException) {
                VADLog.w(TAG, StringDecoderA.decryptString(new byte[]{}, 94) + generalException.getMessage());
                try {
                    StreamUtils.closeQuietly(inputStream, snapshot);
                } catch (Exception exception) {
                    VADLog.w(TAG, StringDecoderA.decryptString(new byte[]{}, 160) + exception.getMessage());
                }
                return -1;
            }
        } catch (Throwable throwable) {
            try {
                StreamUtils.closeQuietly(inputStream, snapshot);
            } catch (Exception exception) {
                VADLog.w(TAG, StringDecryptor.decryptString(new byte[]{}, 245) + exception.getMessage());
            }
            throw throwable;
        }
    }

    /**
     * Stores the stream as a file named by the hashed key in pathDir and records its path in
     * pathIndex. init must have run first; otherwise the null index throws, which is caught and
     * gives false.
     */
    public boolean saveToPathDir(String key, InputStream inputStream) {
        try {
            String hashedKey = hashKey(key);
            // An already indexed key returns true without reading the stream, so the caller still
            // owns it in that case.
            if (!TextUtils.isEmpty(this.pathIndex.get(hashedKey))) {
                return true;
            }
            String filePath = this.pathDir.getAbsolutePath().concat(File.separator).concat(hashedKey);
            // The path is indexed only when FileUtils2.unzip reports success.
            if (FileUtils2.unzip(filePath, inputStream)) {
                // Adding beyond the 50-entry limit evicts the least recently used path, and that
                // file is deleted through entryRemoved.
                this.pathIndex.put(hashedKey, filePath);
                return true;
            }
        } catch (Exception exception) {
            // Any failure counts as not saved.
        }
        return false;
    }

    /**
     * Returns the file behind value 0 of the primary entry, or null after logging any exception,
     * including one from a cache that never opened.
     */
    public File getFile(String key) {
        try {
            String hashedKey = hashKey(key);
            return this.primaryCache.getFile(hashedKey, 0);
        } catch (Exception generalException) {
            VADLog.e(TAG, StringDecoderA.decryptString(new byte[]{}, 218) + generalException.getMessage());
            return null;
        } finally {
            DiskCache.closeSnapshot((DiskCache.Snapshot) null);
        }
    }

    /**
     * Looks the hashed key up in pathIndex first. If it isn't there, it checks for a file with
     * that name in pathDir and re-indexes it, which may evict another entry. Returns an empty
     * string when neither is found. There is no try here, so calling it before init throws.
     */
    public String getCachedPath(String key) {
        String hashedKey = hashKey(key);
        String cachedPath = this.pathIndex.get(hashedKey);
        if (!TextUtils.isEmpty(cachedPath)) {
            return cachedPath;
        }
        String filePath = this.pathDir.getAbsolutePath().concat(File.separator).concat(hashedKey);
        File targetFile = new File(filePath);
        if (targetFile.exists()) {
            String absolutePath = targetFile.getAbsolutePath();
            this.pathIndex.put(hashedKey, absolutePath);
            return absolutePath;
        }
        return "";
    }

    // Falls back to the string's hash code when the digest is unavailable.
    public String hashKey(String key) {
        String hashedKey = "";
        if (TextUtils.isEmpty(key)) {
            return hashedKey;
        }
        try {
            MessageDigest digest = MessageDigest.getInstance(StringDecoderA.decryptString(new byte[]{}, 184));
            // getBytes uses the platform default charset, so keys hash the same way only while
            // that charset stays the same.
            digest.update(key.getBytes());
            return bytesToHex(digest.digest());
        } catch (Exception exception) {
            // The fallback is a decimal int and can be negative, so its form differs from the hex
            // digest keys.
            return String.valueOf(key.hashCode());
        }
    }

    /**
     * Returns false when the secondary cache never opened.
     */
    public boolean hasSecondary(String key) {
        return hasEntry(this.secondaryCache, key);
    }

    /** Whether an item's material is cached: materials are written to the secondary cache. */
    public boolean isCached(String key) {
        return hasSecondary(key);
    }

    /**
     * Returns false when the primary cache never opened; filterNotCached relies on this check.
     */
    public boolean hasPrimary(String key) {
        return hasEntry(this.primaryCache, key);
    }

    /**
     * Returns false when the tertiary cache never opened; getTertiaryPath relies on it.
     */
    public boolean hasTertiary(String key) {
        return hasEntry(this.tertiaryCache, key);
    }

    /**
     * Holder idiom: the JVM initializes this class once, on first access, so creation is lazy and
     * done only once even with concurrent callers. The caches inside stay null until init is
     * called.
     */
    public static class InstanceHolder {
        private static final ImageCache INSTANCE = new ImageCache();

        public static ImageCache getInstance() {
            return INSTANCE;
        }
    }

}
