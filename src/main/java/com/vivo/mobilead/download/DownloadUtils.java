/*
 * Static helpers around the com.vivo.ic download manager: they set it up, map its status codes
 * onto a smaller scale, build cache file paths from Base64-encoded URLs, and pause, cancel or
 * prune downloads and their files. initDownloader is the entry point and must run before the
 * helpers that query DownloadManager. Failures are swallowed throughout, so callers get -1, 1,
 * false, an empty string or no effect instead of an exception. Each removed download's file is
 * deleted together with a second path formed by appending a suffix to its name.
 */
package com.vivo.mobilead.download;

import crypto.StringDecoder2;
import app.crypto.StringDecryptor;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Base64;

import com.vivo.ic.BaseLib;
import com.vivo.ic.dm.DownloadConfig;
import com.vivo.ic.dm.DownloadInfo;
import com.vivo.ic.dm.DownloadManager;
import com.vivo.ic.dm.Downloads;
import com.vivo.mobilead.cache.DownloadFileCache;
import com.vivo.mobilead.manager.GalbeTecHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class DownloadUtils {
    /**
     * Checks run in this order, so a state matching several takes the first: success 4, error 5,
     * pause 2, raw state 190 gives 8 before the downloading check can give 3, and anything else 1.
     */
    public static int mapStatus(int state) {
        if (Downloads.Impl.isStatusSuccess(state)) {
            return 4;
        }
        if (Downloads.Impl.isStatusError(state)) {
            return 5;
        }
        if (Downloads.Impl.isStatusPause(state)) {
            return 2;
        }
        if (state == 190) {
            return 8;
        }
        if (Downloads.Impl.isDownloading(state)) {
            return 3;
        }
        return 1;
    }

    /**
     * Queries downloads by URL and returns the id of the first whose hint equals the encoded
     * destination, alone or with a suffix; returns -1 for an empty URL, no match, or any
     * exception.
     */
    public static long findDownloadId(String Url, String destination) {
        if (TextUtils.isEmpty(Url)) return -1;
        try {
            List<DownloadInfo> list = DownloadManager.getInstance().queryDownloads(null, new String[]{Url}, null);
            if (list != null && list.size() > 0) {
                for (DownloadInfo info : list) {
                    if (encodeFileName(destination).equals(info.getHint()) || (encodeFileName(destination) + StringDecoder2.decode(new byte[]{}, 93)).equals(info.getHint()))
                        return info.getId();
                }
            }
        } catch (Exception e) {
        }
        return -1;
    }

    public static String getCacheFilePath(Context context, String url) {
        if (context == null || TextUtils.isEmpty(url)) {
            return "";
        }
        // The URL is Base64-encoded so it can serve as a file name; below Android N the path moves
        // to external storage, and if that lookup throws, the cache-dir path is kept.
        String filePath = context.getCacheDir() + StringDecryptor.decryptString(new byte[]{}, 236) + encodeFileName(url);

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            try {
                filePath = Environment.getExternalStorageDirectory().getPath() + StringDecryptor.decryptString(new byte[]{}, 250) + StringDecryptor.decryptString(new byte[]{}, 12) + encodeFileName(url);
            } catch (Exception e) {
            }
        }
        return filePath;
    }

    public static void pauseAll() {
        try {
            // An exception from any pause ends the loop, leaving the remaining downloads
            // untouched.
            List<DownloadInfo> list = DownloadManager.getInstance().queryDownloads(null, null, null);
            if (list != null && list.size() > 0) {
                for (DownloadInfo info : list) {
                    DownloadManager.getInstance().pause(info.getId());
                }
            }
        } catch (Exception e) {
        }
    }

    public static void removeStaleFiles(Context context) {
        try {
            List<DownloadInfo> list = DownloadManager.getInstance().queryDownloads(null, null, null);
            if (list != null && list.size() > 0) {
                // File names of the downloads that are kept; the directory sweep below spares only
                // these.
                List<String> downloadLists = new ArrayList<>();
                for (DownloadInfo info : list) {
                    // Downloads untouched for two days are cancelled and their files removed
                    if (System.currentTimeMillis() - info.getLastMod() > 172800000) {
                        DownloadManager.getInstance().cancel(info.getId());
                        deleteFile(info.getFileName() + StringDecryptor.decryptString(new byte[]{}, 88));

                        deleteFile(info.getFileName());
                    } else {
                        downloadLists.add(info.getFileName());
                    }
                }
                if (context != null) {
                    // The sweep runs only when at least one download record exists, so with none
                    // the directory is left as is.
                    File file = new File(context.getCacheDir() + StringDecoder2.decode(new byte[]{}, 88));
                    File[] files = file.listFiles();
                    if (files != null) {
                        for (File file1 : files) {
                            String path = file1.getAbsolutePath();
                            // Delete files that belong to none of the remaining downloads
                            boolean delete = true;
                            for (String fileName : downloadLists) {
                                if (!TextUtils.isEmpty(fileName)) {
                                    // Matching is an exact string compare against the absolute
                                    // path, so a stored name in any other form does not protect
                                    // its file.
                                    if (fileName.equals(path) || (fileName + StringDecoder2.decode(new byte[]{}, 176)).equals(path)) {
                                        delete = false;
                                        break;
                                    }
                                }
                            }
                            if (delete) {
                                file1.delete();
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
        }
    }

    public static void cancelDownload(String url) {
        if (TextUtils.isEmpty(url)) return;
        try {
            // Every download matching the URL is cancelled, and both its file and its suffixed
            // file are deleted.
            List<DownloadInfo> list = DownloadManager.getInstance().queryDownloads(StringDecoder2.decode(new byte[]{}, 43), new String[]{url}, null);
            if (list != null && list.size() > 0) {
                for (DownloadInfo info : list) {
                    DownloadManager.getInstance().cancel(info.getId());
                    deleteFile(info.getFileName() + StringDecoder2.decode(new byte[]{}, 53));
                    deleteFile(info.getFileName());
                }
            }

        } catch (Exception e) {
        }
    }

    public static boolean isCachedFileValid(Context context, String url, long filesize) {
        if (context == null || TextUtils.isEmpty(url)) {
            return false;
        }
        String filePath = getCacheFilePath(context, url);
        File file = new File(filePath);
        // Integer division truncates: 102,399 bytes is 99 KB. The bounds are strict, so for a
        // filesize of 100 (in KB) only 91 to 109 KB pass.
        long filez = file.length() / 1024;// size in KB
        return file.exists() && filez > (filesize - 10) && filez < (filesize + 10);
    }

    public static String getDownloadFilePath(Context context, String url) {
        if (context == null || TextUtils.isEmpty(url)) {
            return "";
        }
        // Unlike getCacheFilePath, the URL is appended as it is, without encoding.
        String filePath = context.getCacheDir() + StringDecryptor.decryptString(new byte[]{}, 7) + url;

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            try {
                filePath = Environment.getExternalStorageDirectory().getPath() + StringDecryptor.decryptString(new byte[]{}, 171) + StringDecoder2.decode(new byte[]{}, 195) + url;
            } catch (Exception e) {
            }
        }
        return filePath;
    }

    public static void initDownloader(Context context) {
        try {
            // Order matters: the notification needs its Context before any progress update, and
            // pauseAll and removeStaleFiles query DownloadManager, so they follow its init. An
            // exception at any step skips every step after it.
            BaseLib.init(context, StringDecryptor.decryptString(new byte[]{}, 35));
            DownloadNotification.getInstance().init(context);
            String tmp = context.getCacheDir() + StringDecryptor.decryptString(new byte[]{}, 99);
            // One download at a time, no automatic start, a 500 ms progress gap, and downloads
            // allowed on mobile data.
            DownloadConfig config = new DownloadConfig.Builder(tmp)
                    .setAllowDownloadInMobile(true)//set no wifi enable
                    .setAutoStartDownload(false)
                    .setConcurrentNum(1)
                    .setDetect(true)
                    .setDownloadProgressGapMs(500)
                    .setCoreSize(3)
                    .setDataReportListener(DownloadReportListener.INSTANCE).build();
            DownloadManager.getInstance().init(config);
            DownloadUtils.pauseAll();
            // Stale cleanup uses the Context from GalbeTecHelper, not the one passed in.
            DownloadUtils.removeStaleFiles(GalbeTecHelper.from().getContext());
            DownloadFileCache.getInstance().init(context);
        } catch (Exception e) {
        }
    }

    public static void deleteFile(String name) {
        if (TextUtils.isEmpty(name)) return;
        try {
            File file = new File(name);
            // The boolean result is ignored, so a missing or undeletable file goes unreported.
            file.delete();
        } catch (Exception exception) {

        }
    }

    /**
     * Checks whether the file exists and its size in KB is within 10 KB of {@code filesize}.
     */
    public static boolean isFileSizeMatch(Context context, String fileName, long filesize) {
        if (context == null || TextUtils.isEmpty(fileName)) {
            return false;
        }
        File file = new File(fileName);
        if (!file.exists()) {
            return false;
        }
        long filez = file.length() / 1024;// size in KB
        // Same strict ±10 KB window as isCachedFileValid, but on a given path and after an
        // explicit existence check.
        return filez > (filesize - 10) && filez < (filesize + 10);
    }

    public static String encodeFileName(String fileName) {
        // This preset value is what the method returns if encoding throws, for example on a null
        // fileName.
        String encodeMessage = StringDecoder2.decode(new byte[]{}, 60);
        try {
            // NO_WRAP keeps the output on one line; getBytes uses the platform default charset, so
            // the resulting name depends on it.
            encodeMessage = new String(Base64.encode(fileName.getBytes(), Base64.NO_WRAP), StringDecoder2.decode(new byte[]{}, 36));
            encodeMessage = encodeMessage + StringDecoder2.decode(new byte[]{}, 115);
        } catch (Exception e) {
        }
        return encodeMessage;
    }

    // Returns 1 when no matching download row is found or the query fails.
    public static int queryDownloadStatus(String url) {
        // 1 is only the fallback; a found row yields the provider's raw status, not a mapStatus
        // value.
        int status = 1;
        Cursor cursor = null;
        try {
            // The do-while(false) lets a null cursor break straight to the finally block, which
            // closes any cursor that was opened.
            do {
                ContentResolver resolver = GalbeTecHelper.from().getContext().getContentResolver();
                cursor = resolver.query(
                        Downloads.Impl.CONTENT_URI,
                        new String[]{Downloads.Impl.COLUMN_STATUS},
                        StringDecoder2.decode(new byte[]{}, 183),
                        new String[]{url},
                        null);
                if (cursor == null) {
                    break;
                }
                if (cursor.moveToFirst()) {
                    // Only the first matching row is read.
                    status = cursor.getInt(0);
                }
            } while (false);
        } catch (Exception exception) {
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }


        return status;
    }
}
