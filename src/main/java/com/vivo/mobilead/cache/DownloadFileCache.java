/*
 * Keeps a disk cache of downloaded ad files, with an index of entries kept in memory and in an
 * append-only index file under the app cache directory. init replays that file into the entries
 * map, keyed by cache key, then evicts entries that are stale or over the size limit. addToCache
 * renames a finished download from its temporary path to its final path, then records the entry in
 * memory and appends a line for it. isCached looks up an entry and checks that its size is close
 * to the expected one. Map changes in the public methods run while holding the shared lock.
 */
package com.vivo.mobilead.cache;

import crypto.StringDecoder2;
import app.crypto.StringDecryptor;

import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;

import com.vivo.ic.dm.GlobalConfigManager;
import com.vivo.mobilead.download.DownloadUtils;
import com.vivo.mobilead.unified.base.annotation.NonNull;
import com.vivo.mobilead.util.UrlUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public class DownloadFileCache {

    /**
     * Zero-length array used only as a monitor. It is static, so it is shared with the single
     * static instance.
     */
    private static final byte[] lock = new byte[0];
    /**
     * Recomputed on each evictExpired pass: the bytes held by the entries that were not expired.
     */
    private long totalSize;
    /**
     * Default 3000 * 1024 = 3,072,000 bytes; setMaxSizeKb replaces it.
     */
    private long maxTotalSize = 3000 * 1024L; // 3000 KB
    /**
     * Default 3 days = 259,200,000 ms; setExpireMinutes replaces it.
     */
    private long expireMillis = 3 * 24 * 60 * 60 * 1000L; // 3天

    /**
     * Insertion-ordered, and re-putting an existing key keeps its place, so the first-inserted
     * entries are the first evicted once the size limit is exceeded.
     */
    private final LinkedHashMap<String, CacheEntry> entries = new LinkedHashMap<String, CacheEntry>();
    private static DownloadFileCache instance = new DownloadFileCache();

    /**
     * Private, so getInstance returns the one eagerly built instance.
     */
    private DownloadFileCache(){
        Collections.synchronizedMap(entries);
    }

    /**
     * Reads one index line by position: status, file name, cache key, size, update time.
     */
    private CacheEntry parseEntry(String entryString) {
        String[] parts = entryString.split(StringDecoder2.decode(new byte[] {}, 202));
        if (parts != null) {
            CacheEntry entry = new CacheEntry();
            for (int index = 0 ; index < parts.length ; ++index) {
                String part = parts[index];
                // An empty field is skipped and left as CacheEntry sets it, so the entry may later
                // fail isValidEntry.
                if (TextUtils.isEmpty(part)) {
                    continue;
                }
                if (index == 0) {
                    entry.status = part;
                }  else if (index == 1) {
                    entry.fileName = part;
                }  else if (index == 2) {
                    entry.cacheKey = part;
                }  else if (index == 3) {
                    // A size that is not a number is ignored rather than failing the whole line.
                    try {
                        entry.size = Long.parseLong(part);
                    } catch (Exception e) {
                    }
                }  else if (index == 4) {
                    try {
                        entry.updateTime = Long.parseLong(part);
                    } catch (Exception e) {
                    }
                }
            }
            return entry;
        } else {
            return null;
        }
    }

    /**
     * The status is left unset here; putEntry assigns it before the entry is stored.
     */
    private CacheEntry createEntry(String fileName, String url, long length) {
        CacheEntry entry = new CacheEntry();
        entry.fileName = fileName; // 文件名称
        entry.cacheKey = url;
        entry.size = length; // 文件大小
        entry.updateTime = System.currentTimeMillis();
        return entry;
    }

    public static DownloadFileCache getInstance() {
        return instance;
    }

    /**
     * Appends rather than rewrites, so the index is a log in which later lines for a key supersede
     * earlier ones.
     */
    private void persistEntry(Context context, CacheEntry entry) {
        if (context == null || entry == null) {
            return;
        }
        File file = new File(getIndexFilePath(context));
        if (createIndexFile(context)) {
            // Fields are written in the same order parseEntry reads them by index.
            String lineInfo = entry.status + StringDecoder2.decode(new byte[] {}, 169) + entry.fileName
                    + StringDecoder2.decode(new byte[] {}, 14) + entry.cacheKey
                    + StringDecryptor.decode(new byte[] {}, 176) + entry.size
                    + StringDecoder2.decode(new byte[] {}, 157) + entry.updateTime;
            FileWriter writer = null;
            try {
                writer = new FileWriter(file, true);
                writer.write(lineInfo + StringDecryptor.decode(new byte[] {}, 73));
            } catch (Exception e) {
            } finally {
                if (writer != null) {
                    try {
                        writer.close();
                    } catch (Exception ex) {
                    }
                }
            }
        }
    }

    /**
     * Replays the index log into entryMap; does nothing when the context or map is null.
     */
    private void loadEntries(Context context, LinkedHashMap<String, CacheEntry> entryMap) {
        if (context == null || entryMap == null) {
            return;
        }
        File file = new File(getIndexFilePath(context));
        if (!file.exists()){
            // 创建文件
            createIndexFile(context);
            return;
        }
        FileReader fileReader = null;
        try {
            fileReader = new FileReader(file);
            BufferedReader bufferReader = new BufferedReader(fileReader);
            int lines = 0;
            String line;
            // Reading stops at end of file or at the first empty line.
            while (!TextUtils.isEmpty(line = bufferReader.readLine())) {
                lines++;
                CacheEntry entry = parseEntry(line);
                // Lines missing any field, or with a non-positive size or time, are dropped.
                if (!isValidEntry(entry)) {
                    continue;
                }
                // Either of these two status markers means the key was removed, so replay drops
                // it; any other status adds or replaces the entry.
                if (StringDecoder2.decode(new byte[] {}, 99).equals(entry.status)
                        || StringDecoder2.decode(new byte[] {}, 215).equals(entry.status)) {
                    entryMap.remove(entry.cacheKey);
                } else {
                    entryMap.put(entry.cacheKey, entry);
                }
            }
            // Compaction: past 500 lines the file is deleted and rewritten with one line per
            // surviving entry. If the map is empty, the long file is kept.
            if (lines > 500 && entryMap.size() > 0) {
                // 重写文件
                boolean deleted = file.delete();
                if (deleted && createIndexFile(context)) {
                    for (String key : entryMap.keySet()) {
                        CacheEntry entry = entryMap.get(key);
                        if (entry != null) {
                            // Each rewritten line carries this single status marker, whatever
                            // status the entry had before.
                            entry.status = StringDecoder2.decode(new byte[] {}, 201);
                            persistEntry(context, entry);
                        }
                    }
                }
            }
        } catch (Exception e) {
        } finally {
            try {
                if (fileReader != null) {
                    fileReader.close();
                }
            } catch (Exception e) {
            }
        }
    }

    private void putEntry(CacheEntry newEntry, String head, String hash, Context context) {
        newEntry.status = head;
        entries.put(hash, newEntry);
        persistEntry(context, newEntry);
    }

    /**
     * True only when the sizes differ by less than 10. For example, 100 vs 105 passes (95 < 100 <
     * 115), while 110 vs 100 fails because 110 < 110 is false.
     */
    private boolean isWithinTolerance(long size1, long size2) {
        if (size1 > size2 - 10 && size1 < size2 + 10) {
            return true;
        }
        return false;
    }

    /**
     * Below API 24 the root is on external storage; if that lookup throws, rootPath stays empty
     * and the result is false.
     */
    private boolean ensureCacheDir(Context context) {
        if (context == null) {
            return false;
        }
        String rootPath = context.getCacheDir() + StringDecoder2.decode(new byte[] {}, 200);
        if (Build.VERSION.SDK_INT < 24) {
            rootPath = "";
            try {
                File dir = Environment.getExternalStorageDirectory();
                String root = dir.getPath() + StringDecoder2.decode(new byte[] {}, 145);
                rootPath = root + StringDecryptor.decode(new byte[] {}, 28);
            } catch (Exception e) {
            }
        }
        if (!TextUtils.isEmpty(rootPath)) {
            File file = new File(rootPath);
            try {
                // mkdirs also returns false when the directory already exists, so false does not
                // always mean failure.
                return file.mkdirs();
            } catch (Exception e) {
            }
        }
        return false;
    }

    /**
     * The path comes from DownloadUtils; a missing file yields false, the same as a failed delete.
     */
    private boolean deleteFile(Context context, String assetUrl) {
        File downloadIng = new File(DownloadUtils.getDownloadFilePath(context, assetUrl));
        try {
            return downloadIng.delete();
        } catch (Exception ex) {
        }
        return false;
    }

    private boolean isValidEntry(CacheEntry entry) {
        if (entry == null) {
            return false;
        }
        if (TextUtils.isEmpty(entry.status)
                || TextUtils.isEmpty(entry.fileName)
                || TextUtils.isEmpty(entry.cacheKey)
                || entry.size <=  0L
                || entry.updateTime <= 0L)  {
            return false;
        }
        return true;
    }

    private String getFilePath(Context context, String assetUrl) {
        if (context == null || TextUtils.isEmpty(assetUrl)) {
            return "";
        }
        // Final location of a committed file. It is under the cache directory on API 24 and up,
        // otherwise on external storage, and it keeps the cache-dir path if the external lookup
        // throws.
        String filePath = context.getCacheDir() + StringDecryptor.decode(new byte[] {}, 128) + DownloadUtils.encodeFileName(assetUrl);
        if (Build.VERSION.SDK_INT < 24) {
            try {
                File dir = Environment.getExternalStorageDirectory();
                String root = dir.getPath() + StringDecryptor.decode(new byte[] {}, 124);
                filePath = root + StringDecryptor.decode(new byte[] {}, 147) + DownloadUtils.encodeFileName(assetUrl);
            } catch (Exception e) {
            }

        }
        return filePath;
    }

    private boolean createIndexFile(Context context) {
        if (context == null) {
            return false;
        }
        String path = getIndexFilePath(context);
        File file = new File(path);
        if (file.exists()) {
            return true;
        }
        try {
            return file.createNewFile();
        } catch (Exception e) {
        }
        return false;
    }

    /**
     * The index stays in the internal cache directory on every API level.
     */
    private String getIndexFilePath(@NonNull Context context) {
        return context.getCacheDir() + StringDecoder2.decode(new byte[] {}, 172)
                + StringDecoder2.decode(new byte[] {}, 214);
    }

    /**
     * Temporary path a download is written to before commitFile moves it.
     */
    private String getDownloadPath(Context context, String assetUrl) {
        if (context == null || TextUtils.isEmpty(assetUrl)) {
            return "";
        }
        return context.getCacheDir() + StringDecoder2.decode(new byte[] {}, 52) + DownloadUtils.encodeFileName(assetUrl);
    }

    /**
     * Two passes. The first drops expired entries whose file could be deleted and sums the sizes
     * of the rest. The second deletes the oldest entries while that sum is over the limit.
     */
    private void evictExpired(Context context) {
        if (entries == null || entries.size() == 0) {
            return;
        }
        totalSize = 0L;
        Iterator<String> hashIterator = entries.keySet().iterator();
        while (hashIterator.hasNext()) {
            String hash = hashIterator.next();
            CacheEntry entry = entries.get(hash);
            if (entry == null){
                continue;
            }
            if ((System.currentTimeMillis() - entry.updateTime) > expireMillis) {
                // If the delete fails, the expired entry stays in the map but its size is not
                // added to the total.
                boolean deleincache = deleteFile(context, entry.fileName);
                if (deleincache) {
                    entry.status = StringDecryptor.decode(new byte[] {}, 9);
                    entry.updateTime = System.currentTimeMillis();
                    persistEntry(context, entry);
                    hashIterator.remove();
                }
                continue;
            }
            totalSize += entry.size;
        }
        int size = entries.size();
        // Example with max 3000 KB and entries of 2000 KB then 1500 KB: the total is 3500 KB with
        // 2 entries, so the first entry is deleted, leaving 1500 KB and 1 entry, and the loop
        // stops.
        if (totalSize > maxTotalSize && size > 1) {
            Iterator<Map.Entry<String, CacheEntry>> iterator = entries.entrySet().iterator();
            while (iterator.hasNext()) {
                CacheEntry o = iterator.next().getValue();
                if (o == null) {
                    continue;
                }
                boolean deleted = deleteFile(context, o.fileName);
                if (deleted) {
                    iterator.remove();
                    size--;
                    o.updateTime = System.currentTimeMillis();
                    o.status = StringDecryptor.decode(new byte[] {}, 6);
                    persistEntry(context, o);
                    totalSize -= o.size;
                    // Keeps evicting only while still over the limit and more than one entry
                    // remains, so the newest entry is never evicted here.
                    if (totalSize > maxTotalSize && size != 1) {
                        continue;
                    } else {
                        break;
                    }
                }
            }
        } else {
            // No eviction was needed, so the running total is cleared.
            totalSize = 0L;
        }
    }

    /**
     * Succeeds only when the temporary file exists and the rename works; any exception yields
     * false.
     */
    private boolean commitFile(Context context, String assetUrl) {
        try {
            File downloading = new File(getDownloadPath(context, assetUrl));
            File downloaded = new File(getFilePath(context, assetUrl));
            if (downloading.exists()) {
                return downloading.renameTo(downloaded);
            }
        } catch (Exception e) {
        }
        return false;
    }

    /**
     * 设置最大空间限制
     * @param kb kb
     */
    public void setMaxSizeKb(int kb){
        // A negative value gives 1024 bytes and zero gives 0. For example, kb = 5 gives 5120;
        // multiplying by a long avoids int overflow.
        if (kb < 0) {
            maxTotalSize = 1 * 1024;
        } else {
            maxTotalSize = kb * 1024L;
        }
    }

    /**
     *
     * @param assetUrl assetUrl
     * @return true为缓存命中，false为缓存失败
     */
    public boolean isCached(Context context, String assetUrl, long adSize){
        String cacheURI = UrlUtils.getCacheKey(assetUrl);
        CacheEntry entry;
        synchronized (lock) {
            entry = entries.get(cacheURI);
        }
        if (entry != null) {
            long cachedSize = entry.size;
            if (isWithinTolerance(cachedSize, adSize)) {
                return DownloadUtils.isCachedFileValid(context, assetUrl, adSize);
            } else {
                return false;
            }
        } else{
            return false;
        }
    }


    public void setExpireMinutes(int minutes) {
        // Zero or negative falls back to 1 minute; 30 gives 1,800,000 ms.
        if (minutes <= 0) {
            expireMillis = 1 * 60 * 1000L; // 1分钟
            return;
        }
        expireMillis = minutes * 60 * 1000L;
    }

    /**
     * A size mismatch deletes the file through DownloadUtils and returns false.
     */
    public boolean verifyFile(Context context, String assetUrl, long length) {
        boolean fileSizeMatch = DownloadUtils.isFileSizeMatch(context, assetUrl, length);
        if (!fileSizeMatch) {
            DownloadUtils.deleteFile(assetUrl);
            return false;
        }
        return true;
    }

    // 最大并行下载数量
    public void setMaxConcurrentDownloads(int number) {
        // Clamped to 1..50: 0 becomes 1 and 80 becomes 50.
        if (number < 1) {
            number = 1;
        }

        if (number > 50) {
            number = 50;
        }
        GlobalConfigManager.getInstance().setConcurrentDownloadsAllowed(number);
    }

    /**
     *
     * @param context context
     * @param adSize adSize
     * @param assetUrl 文件地址
     * @return 是否下载成功
     */
    public boolean addToCache(Context context, String assetUrl, long adSize) {
        // Rejects a null context, an empty URL or a non-positive size before taking the lock.
        if (context == null || TextUtils.isEmpty(assetUrl) || adSize <= 0L) {
            return false;
        }
        String fileName = DownloadUtils.encodeFileName(assetUrl);
        String cacheURI = UrlUtils.getCacheKey(assetUrl);
        CacheEntry newEntry = createEntry(fileName, cacheURI, adSize);
        String head;
        synchronized (lock) {
            // 执行缓存校验和clear动作
            // clear check

            evictExpired(context);

            // downlod temp storage
            // 文件移动成功,更新文件

            CacheEntry oldEntry = entries.get(cacheURI);
            if (oldEntry != null) {
                long oldSize = oldEntry.size;
                // Size changed beyond the tolerance: the old entry is marked and re-logged, its
                // file is deleted, and the new download is committed.
                if (!isWithinTolerance(oldSize, adSize)) {
                    oldEntry.status = StringDecryptor.decode(new byte[] {}, 129);
                    oldEntry.updateTime = System.currentTimeMillis();
                    deleteFile(context, fileName);
                    persistEntry(context, oldEntry);

                    if (commitFile(context, assetUrl)) {
                        head = StringDecryptor.decode(new byte[] {}, 99);
                    } else {
                        // A failed commit returns without recording the entry, leaving the old one
                        // in the map with its status changed.
                        return false;
                    }
                } else {
                    // 命中,无须更新;
                    head = StringDecryptor.decode(new byte[] {}, 87);
                }
            } else {
                if (commitFile(context, assetUrl)) {
                    head = StringDecryptor.decode(new byte[] {}, 99);
                } else {
                    return false;
                }
            }

            // Stores the new entry in the map under its cache key and appends it to the index.
            putEntry(newEntry, head, cacheURI, context);
            return true;

        }
    }

    /**
     * Call this before isCached or addToCache; the order is load, ensure the directory, then
     * evict, so eviction sees the replayed entries.
     */
    public void init(Context context) {
        setMaxConcurrentDownloads(10);
        synchronized(lock) {
            // 装载磁盘的索引文件
            loadEntries(context, entries);
            ensureCacheDir(context);
            evictExpired(context);
        }
    }
}
