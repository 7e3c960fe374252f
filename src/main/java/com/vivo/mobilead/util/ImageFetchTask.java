/*
 * Runnable that downloads a URL through AdHttpExecutor and, while the response is parsed, writes
 * the body into the ImageCache store that options picks. Whether the write worked comes back in
 * the RequestResult from the anonymous request. The callback then gets the place where the
 * resource can be found, or null when the download or the write failed.
 */
package com.vivo.mobilead.util;

import com.vivo.mobilead.cache2.ImageCache;
import com.vivo.mobilead.net.AdHttpExecutor;
import com.vivo.mobilead.net.AdRequest;
import com.vivo.mobilead.net.HttpException;
import com.vivo.mobilead.net.ResponseReader;
import com.vivo.mobilead.unified.base.bridge.LoadCallback;

import java.io.File;
import java.io.InputStream;

/**
 * Downloads a resource into one of the image cache's stores (options 1 primary, 2 secondary,
 * 3 tertiary, 4 the unzipped-files folder) through AdHttpExecutor and tells the callback.
 */
public class ImageFetchTask implements Runnable {
    private static final String TAG = "ImageFetchTask";

    private final String url;
    private final int options;
    private final LoadCallback callback;

    public ImageFetchTask(String url, int options, LoadCallback callback) {
        this.url = url;
        this.options = options;
        this.callback = callback;
    }

    @Override
    public void run() {
        boolean stored = false;
        // The write happens inside parseResponse, so the cache reads reader.content directly and
        // the result carries only the write's success.
        AdRequest request = new AdRequest(url, null) {
            @Override
            public Object parseResponse(ResponseReader reader) {
                RequestResult result = new RequestResult();
                result.success = store(reader.content);
                return result;
            }
        };
        try {
            // A thrown HttpException is logged and leaves stored false, so the callback still
            // runs, with null.
            Object response = new AdHttpExecutor(request).executeWithRetry(1);
            // Any response that is not a RequestResult counts as not stored.
            stored = response instanceof AdRequest.RequestResult && ((AdRequest.RequestResult) response).success;
        } catch (HttpException e) {
            VADLog.e(TAG, "fetch failed: " + e.getMessage());
        }
        if (callback != null) {
            callback.onResult(url, stored ? storedPath() : null);
        }
    }

    /** Where the resource now is: the unzipped folder, the primary store's file, else its address. */
    private String storedPath() {
        ImageCache cache = ImageCache.getInstance();
        // Option 4 resolves through getCachedPath, and options 2 and 3 give back the address
        // itself. Any other value gives the primary file's absolute path, or the address when the
        // cache has no file.
        if (options == 4) {
            return cache.getCachedPath(url);
        }
        if (options == 2 || options == 3) {
            return url;
        }
        File file = cache.getFile(url);
        return file == null ? url : file.getAbsolutePath();
    }

    private boolean store(InputStream in) {
        ImageCache cache = ImageCache.getInstance();
        switch (options) {
            case 2:
                return cache.writeSecondary(url, in);
            case 3:
                return cache.writeTertiary(url, in);
            case 4:
                return cache.saveToPathDir(url, in);
            // Any option other than 2, 3 or 4 writes to the primary store, which matches the
            // default branch of storedPath.
            default:
                return cache.writePrimary(url, in);
        }
    }
}
