package com.vivo.adloadsdk.file;

import android.content.Context;

import com.vivo.adloadsdk.manager.entity.AdInfo;

import java.io.File;

/**
 * Where a plugin's files lie: one folder per plugin type under the app's files, holding the
 * package, its native libraries and the optimized dex.
 */
public class FileDirectoryHelper {

    private static final String ROOT = "adplugin";

    private static File typeDir(Context context, AdInfo adInfo) {
        File dir = new File(new File(context.getFilesDir(), ROOT), String.valueOf(adInfo.getType()));
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    /**
     * The plugin package file.
     */
    public static String getPluginDirectory(Context context, AdInfo adInfo) {
        return new File(typeDir(context, adInfo), adInfo.getType() + "_" + adInfo.level + ".apk").getPath();
    }

    /**
     * The folder holding the package's unpacked parts (native libraries).
     */
    public static String getPluginApkPath(Context context, AdInfo adInfo) {
        return typeDir(context, adInfo).getPath();
    }

    /**
     * The folder for the optimized dex.
     */
    public static String getPluginTempPath(Context context, AdInfo adInfo) {
        return new File(typeDir(context, adInfo), "odex").getPath();
    }
}
