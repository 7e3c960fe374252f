package com.vivo.mobilead.util;

import com.vivo.mobilead.cache2.ImageCache;
import com.vivo.mobilead.unified.base.bridge.LoadCallback;

import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads a resource into one of the image cache's stores (options 1 primary, 2 secondary,
 * 3 tertiary, 4 the unzipped-files folder) and tells the callback.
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
        HttpURLConnection connection = null;
        InputStream in = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            if (connection.getResponseCode() == 200) {
                in = connection.getInputStream();
                stored = store(in);
            }
        } catch (Exception e) {
            VADLog.e(TAG, "fetch failed: " + e.getMessage());
        } finally {
            StreamUtils.closeQuietly(in);
            if (connection != null) {
                connection.disconnect();
            }
        }
        if (callback != null) {
            callback.onResult(url, stored ? storedPath() : null);
        }
    }

    /** Where the resource now is: the unzipped folder, the primary store's file, else its address. */
    private String storedPath() {
        ImageCache cache = ImageCache.getInstance();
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
            default:
                return cache.writePrimary(url, in);
        }
    }
}
