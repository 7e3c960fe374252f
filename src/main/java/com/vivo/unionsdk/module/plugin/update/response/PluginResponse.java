package com.vivo.unionsdk.module.plugin.update.response;

import com.vivo.unionsdk.request.ParsedData;

/** The update server's answer about the client plugin. */
public class PluginResponse extends ParsedData {
    public boolean hasUpdate;
    public String pluginName;
    public String packageName;
    public int versionCode;
    public String url;
    public String md5;
}
