/*
 * Runs one download as a WorkManager ListenableWorker. doWork reads the URL, tag, resume flag,
 * thread and retry counts, expected length, Wi-Fi flag, MIME type and path from the worker's input
 * Data. It passes them, with a fresh OkHttp callback, to Oo0o0o. The call, client, retry count,
 * random-access file and total length live in instance fields. Static helpers let other classes in
 * the package read or set those fields and forward status, result and option calls to the worker's
 * instance methods.
 */
package app.download;

import crypto.StringDecoder;
import app.crypto.StringDecryptor;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.util.AI6ZPD;

import androidx.annotation.NonNull;
import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import com.google.common.util.concurrent.ListenableFuture;

import java.io.IOException;
import java.io.RandomAccessFile;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Response;

public class DownloadWorker extends ListenableWorker {

    /**
     * Decoded once per worker instance, when the field initializer runs during construction.
     */
    public final String workTag = StringDecoder.decode(new byte[]{},
            190);
    public Call call;
    public OkHttpClient client;
    /**
     * Written only through setRetryCount; doWork reads its own retry value from the input and
     * passes it on separately.
     */
    public int retryCount;
    public RandomAccessFile randomFile;
    public long totalLength;

    static {
        AI6ZPD.classes2Init0(93);
    }

    public DownloadWorker(@NonNull Context context, @NonNull WorkerParameters params) {
        super(context, params);
    }

    public static int getRetryCount(DownloadWorker worker) {
        return worker.retryCount;
    }

    /**
     * Returns the value just stored, so a caller can set and use it in one expression.
     */
    public static int setRetryCount(DownloadWorker worker, int retryCount) {
        worker.retryCount = retryCount;
        return retryCount;
    }

    /**
     * Passes every argument unchanged to OOOOOOo0, letting code that holds only a worker reference
     * reach that instance method.
     */
    public static void dispatchResult(DownloadWorker worker, boolean success, String path, String mime, int percent,
                                      int failedThreads, String tag) {
        worker.OOOOOOo0(success, path, mime, percent, failedThreads, tag);
    }

    @Override
    @NonNull
    public native ListenableFuture<Result> startWork();

    public final native void O0O0OOoo(int status, String msg, boolean isRetry);

    // Reads the task from the input data and hands it to the native download routine
    private Object doWork(CallbackToFutureAdapter.Completer completer) {
        // A new anonymous callback per doWork call; the same object goes to Oo0o0o and is also
        // returned as doWork's result.
        Callback callback = new Callback() {
            static {
                AI6ZPD.classes2Init0(81);
            }

            @Override
            public native void onFailure(Call call, IOException e);

            @Override
            public native void onResponse(Call call, Response response);
        };
        // Each key is decoded at the call. Missing entries fall back to the defaults given:
        // resumable false, one thread, one retry, length -1 and Wi-Fi-only true, while getString
        // yields null for the URL, tag, MIME type and path.
        Data input = getInputData();
        final String sUrl = input.getString(StringDecoder.decode(new byte[]{}, 251));
        final String tag = input.getString(StringDecoder.decode(new byte[]{}, 107));
        final boolean resumable = input.getBoolean(StringDecoder.decode(new byte[]{}, 87), false);
        int threads = input.getInt(StringDecoder.decode(new byte[]{}, 198), 1);
        int retry = input.getInt(StringDecoder.decode(new byte[]{},
                238), 1);
        long len = input.getLong(StringDecoder.decode(new byte[]{},
                236), -1L);
        // These three keys are decoded with StringDecryptor, not StringDecoder as above.
        boolean wifiOnly = input.getBoolean(StringDecryptor.decode(new byte[]{}, 100), true);
        String mimeType = input.getString(StringDecryptor.decode(new byte[]{}, 172));
        String path = input.getString(StringDecryptor.decode(new byte[]{}, 186));
        // Values are passed exactly as read, with no null checks, so a missing URL or path reaches
        // Oo0o0o as null.
        Oo0o0o(sUrl, tag, len, mimeType, path, resumable, wifiOnly, threads, retry, callback);
        // The returned object is the callback itself, not any download result.
        return callback;
    }

    public static long getTotalLength(DownloadWorker worker) {
        return worker.totalLength;
    }

    public static RandomAccessFile getRandomFile(DownloadWorker worker) {
        return worker.randomFile;
    }

    public static void reportStatus(DownloadWorker worker, int status, String msg, boolean isRetry) {
        worker.O0O0OOoo(status, msg, isRetry);
    }

    public static void setOptions(DownloadWorker worker, String sUrl, String tag, boolean resumable,
                                  boolean wifiOnly) {
        worker.ooOOO0o(sUrl, tag, resumable, wifiOnly);
    }

    /**
     * Static entry to the private doWork for other classes in the package; the completer is passed
     * along but not used by doWork.
     */
    public static Object doWork(DownloadWorker worker, CallbackToFutureAdapter.Completer completer) {
        return worker.doWork(completer);
    }

    /**
     * Replaces the field without closing any file it held before.
     */
    public static RandomAccessFile setRandomFile(DownloadWorker worker, RandomAccessFile file) {
        worker.randomFile = file;
        return file;
    }

    public native void Oo0o0o(String sUrl, String tag, long length, String mimeType, String path,
                              boolean resumable, boolean wifiOnly, int threadCount, int retryCount,
                              Callback callback);

    public final native void ooOOO0o(String sUrl, String tag, boolean resumable, boolean wifiOnly);

    public final native void OOOOOOo0(boolean success, String path, String mime, int percent,
                                      int failedThreads, String tag);

    public native void O0oOOOO(ProgressEvent progressEvent);

    /**
     * WorkManager calls this when the work is cancelled or its constraints stop being met.
     */
    @Override
    @SuppressLint("RestrictedApi")
    public native void onStopped();
}
