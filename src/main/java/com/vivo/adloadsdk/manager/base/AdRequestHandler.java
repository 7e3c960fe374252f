package com.vivo.adloadsdk.manager.base;

import android.content.Context;

import com.vivo.adloadsdk.manager.check.CheckCallback;
import com.vivo.adloadsdk.manager.check.DownloadCallback;
import com.vivo.adloadsdk.manager.entity.AdInfo;

import java.io.File;

/**
 * What the host gives the plugin update: asking for a newer plugin, downloading its package, and
 * hearing the record that is ready (or null).
 */
public interface AdRequestHandler {

    void onCheckResult(int type, CheckCallback callback);

    File download(Context context, AdInfo info, DownloadCallback callback);

    void onEntityReady(AdInfo info);
}
