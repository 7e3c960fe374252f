package com.vivo.adloadsdk.manager.check;

import com.vivo.adloadsdk.manager.entity.AdInfo;

/**
 * Hears a plugin package download: start, progress, pause, completion, or an error.
 */
public interface DownloadCallback {

    void onDownloadStart(long totalSize, long downloadSize);

    void onProgressUpdate(int progress);

    void onPaused();

    void onComplete(AdInfo info);

    void onError(int code, String msg);
}
