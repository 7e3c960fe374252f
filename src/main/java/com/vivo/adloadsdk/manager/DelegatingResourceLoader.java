package com.vivo.adloadsdk.manager;

import android.content.Context;
import android.text.TextUtils;

import com.vivo.adloadsdk.manager.base.AdRequestHandler;
import com.vivo.adloadsdk.manager.check.DownloadCallback;
import com.vivo.adloadsdk.manager.entity.AdInfo;

/**
 * Fetches a plugin package through the host's handler.
 */
public class DelegatingResourceLoader {

    private final AdRequestHandler handler;

    public DelegatingResourceLoader(AdRequestHandler handler) {
        this.handler = handler;
    }

    /**
     * The record to fetch, or null when it names no package or the installed plugin of its type
     * is of the same or a newer level.
     */
    public AdInfo resolveEntity(Context context, AdInfo bean) {
        if (bean == null || TextUtils.isEmpty(bean.getUrl())) {
            return null;
        }
        AdInfo installed = PluginManager.getInstance().getPluginInfoMap().get(bean.type);
        if (installed != null && installed.isReady() && installed.level >= bean.level) {
            return null;
        }
        return bean;
    }

    public void dispatch(Context context, AdInfo info, DownloadCallback callback) {
        if (handler != null) {
            handler.download(context, info, callback);
        }
    }
}
