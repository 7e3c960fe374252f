/*
 * Holds everything one download needs as final fields set once in the constructor: the owning
 * worker, a second OkHttp Callback, the expected length, URL, tag, thread and retry counts,
 * destination path and file, and the resumable and Wi-Fi-only flags. OkHttp calls onFailure or
 * onResponse when the request ends, and both hooks can read these fields.
 */
package app.download;

import android.support.util.AI6ZPD;

import java.io.File;
import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class DownloadCallback implements Callback {
    public final DownloadWorker worker;
    /**
     * A second callback kept next to the worker and held alongside it for the OkHttp hooks.
     */
    public final Callback delegate;
    public final long length;
    public final boolean resumable;
    public final String url;
    public final String tag;
    public final int threadCount;
    public final int retryCount;
    public final String path;
    public final File destFile;
    public final boolean wifiOnly;

    static {
        // Runs once when the class is first loaded, before any instance is built.
        AI6ZPD.classes2Init0(165);
    }

    public DownloadCallback(DownloadWorker worker, long length, Callback delegate, boolean resumable,
                             String url, String tag, int threadCount, int retryCount, String path,
                             File destFile, boolean wifiOnly) {
        this.worker = worker;
        this.length = length;
        this.delegate = delegate;
        this.resumable = resumable;
        this.url = url;
        this.tag = tag;
        this.threadCount = threadCount;
        this.retryCount = retryCount;
        this.path = path;
        this.destFile = destFile;
        this.wifiOnly = wifiOnly;
    }

    @Override
    public native void onFailure(Call call, IOException e);

    @Override
    public native void onResponse(Call call, Response response);
}
