package com.vivo.mobilead.bridge;

import java.io.File;

/**
 * Hears a plugin package download: start, progress, pause, the finished file, or an error.
 */
public interface PluginDownloadListener {

    void onDownloadStart(long totalSize, long downloadSize);

    void onProgressUpdate(int progress);

    void onPaused();

    void onDownloadComplete(File file);

    void onError(int errorCode, String errorMsg);
}
