package com.vivo.ic.dm;

import android.content.ContentValues;
import android.content.Context;

import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the download library's manager (its download service and provider are not part of
 * this project): it is set up once, knows no downloads, and starts none.
 */
public class DownloadManager {

    private static final DownloadManager INSTANCE = new DownloadManager();

    private volatile boolean initialized;

    public static DownloadManager getInstance() {
        return INSTANCE;
    }

    public synchronized void init(Context context) {
        initialized = context != null;
    }

    public synchronized void init(DownloadConfig config) {
        initialized = config != null;
    }

    public boolean isInit() {
        return initialized;
    }

    public List<DownloadInfo> queryDownloads(String selection, String[] selectionArgs, String sortOrder) {
        return Collections.emptyList();
    }

    /**
     * No download is started: the id is -1.
     */
    public long start(ContentValues values) {
        return -1L;
    }

    public void pause(long id) {
    }

    public void resume(long id) {
    }

    public void cancel(long id) {
    }
}
