/*
 * A process-wide registry that maps package names to plugin records for the host application. init
 * must run before register, because register reads the stored application context. register files
 * records by title and links the package to that title; getInfoByPackage follows that link.
 * findInfo looks a title up directly, and SdkInfo uses it to resolve its registry key.
 */
package com.vivo.sdkplugin.data;

import crypto.StringDecoder;
import app.crypto.StringDecryptor;

import android.content.Context;
import android.text.TextUtils;

import com.vivo.unionsdk.utils.LOG;

import java.util.HashMap;

public class SdkRegistry {
    private HashMap<String, PluginInfo> infoByKey;
    private HashMap<String, String> keyByPackage;
    private static SdkRegistry instance;
    private Context appContext;
    private String hostName;

    private SdkRegistry() {
        keyByPackage = new HashMap();
        infoByKey = new HashMap();
    }

    /**
     * Lazily creates the single instance; synchronized so concurrent first calls share one object.
     */
    public synchronized static SdkRegistry getInstance() {
        if (instance == null) instance = new SdkRegistry();
        return instance;
    }

    public PluginInfo findInfo(String registryKey) {
        return infoByKey.get(registryKey);
    }

    public String getHostName() {
        return hostName;
    }

    public void init(Context context) {
        // Only the first context is kept and later calls are ignored.
        if (appContext != null) return;
        appContext = context.getApplicationContext();
    }

    public void register(String packageName, PluginInfo info, PluginInfo duplicate) {
        String msg = StringDecryptor.decryptString(new byte[0], 47)
                + packageName
                + StringDecoder.decode(new byte[0], 244)
                + appContext.getPackageName();
        LOG.i(StringDecryptor.decryptString(new byte[0], 100), msg);

        // Records are stored only when the given package is the host application's own package;
        // for any other package the call only logs.
        if (appContext.getPackageName().equals(packageName)) {
            synchronized (infoByKey) {
                // If duplicate has the same title as info, it replaces info in the map.
                infoByKey.put(info.getTitle(), info);
                if (duplicate != null) {
                    infoByKey.put(duplicate.getTitle(), duplicate);
                }
            }

            // The package maps to the title of info, not of duplicate.
            keyByPackage.put(packageName, info.getTitle());
        }
    }


    public void unregister(String packageName, int state) {
        // Only the package link is dropped, so the records stay reachable through findInfo; state
        // is not used.
        keyByPackage.remove(packageName);
    }

    public PluginInfo getInfoByPackage(String packageName) {
        // Returns null for an empty package name, an unknown package, or a package whose stored
        // title is empty.
        if (!TextUtils.isEmpty(packageName) && keyByPackage.size() > 0) {
            String regKey = keyByPackage.get(packageName);
            if (TextUtils.isEmpty(regKey)) return null;
            else return infoByKey.get(regKey);
        }
        return null;
    }

    public void setHostName(String name) {
        hostName = name;
    }
}
