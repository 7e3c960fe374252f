package com.vivo.mobilead.bridge;

import android.content.Context;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * What the ad SDK (bundled or loaded as a plugin) offers the plugin host: asking the server for a
 * newer plugin, downloading it, and sending the host's plugin reports.
 */
public interface PluginInterface {

    void queryNetWorkUpdate(int pluginType, int version, OnPluginUpdateListener listener);

    File downloadPlugin(Context context, String url, String filePath, String md5, PluginDownloadListener listener);

    void reportPlugin(Map<String, String> result);

    void reportPlugin(String eventName, HashMap<String, String> params);

    interface OnPluginUpdateListener {

        void onFailure(String msg, int code);

        void onSuccess(String data);
    }
}
