/*
 * Checks and loads a downloaded plugin APK. downloadAndInstall streams the file from response.url
 * into app-private storage and passes it to installApk, which delegates to validateAndInstall.
 * That method reads an SDK version from the archive's metadata, compares the file digest with
 * response.md5, and hands a PluginInfo to PluginLoader. The numeric result drives
 * StabilityReporter: a failed copy is reported as 1, and any non-zero install result deletes the
 * plugin first.
 */
package com.vivo.unionsdk.install;

import crypto.StringDecoder2;
import app.crypto.StringDecryptor;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.text.TextUtils;

import com.vivo.unionsdk.dynamic.stability.StabilityReporter;
import com.vivo.unionsdk.core.plugin.PluginLoader;
import com.vivo.unionsdk.plugin.PluginInfo;
import com.vivo.unionsdk.module.plugin.update.response.PluginResponse;
import com.vivo.unionsdk.request.EventReporter;
import com.vivo.unionsdk.request.LoadError;
import com.vivo.unionsdk.request.StreamDataListener;
import com.vivo.unionsdk.utils.FileUtils;
import com.vivo.unionsdk.utils.Helpers;
import com.vivo.unionsdk.utils.LOG;

import java.io.File;
import java.io.InputStream;

public class PackageInstaller {
    /**
     * Public entry point that adds nothing to validateAndInstall, so its return codes apply
     * unchanged.
     */
    public static int installApk(Context context, String apkPath, PluginResponse response) {
        return validateAndInstall(context, apkPath, response);
    }

    // Returns 0 on success, -1 for missing arguments, 2 when no SDK version is declared,
    // 3 when the archive cannot be parsed, 4 on a digest mismatch and 5 when loading fails.
    private static int validateAndInstall(Context context, String path, PluginResponse response) {
        if (context == null || response == null) {
            LOG.d(StringDecoder2.decryptString(new byte[0], 44),
                    StringDecoder2.decryptString(new byte[0], 197));
            return -1;
        }

        int sdkVersion = 0;
        try {
            // Flag 128 is PackageManager.GET_META_DATA; without it, applicationInfo.metaData would
            // not be filled in and the lookup below would find nothing.
            PackageInfo packageInfo = context.getPackageManager().getPackageArchiveInfo(path, 128);
            if (packageInfo == null) {
                LOG.d(StringDecryptor.decryptString(new byte[0], 253),
                        StringDecryptor.decryptString(new byte[0], 61));
                return 3;
            }

            // A null applicationInfo or metaData throws here and is caught below, so sdkVersion
            // stays 0.
            Object value = packageInfo.applicationInfo.metaData.get(StringDecryptor.decryptString(new byte[0], 100));
            if (value != null) {
                // The fallback of 0 is the same value the check below rejects, so a missing or
                // unusable version ends as code 2.
                sdkVersion = Helpers.stringToInt(value.toString(), 0);
            }
        } catch (Exception e2) {
            LOG.e(StringDecoder2.decryptString(new byte[0], 24),
                    StringDecryptor.decryptString(new byte[0], 36), e2);
        }

        // Reached both after a caught exception and after a normal read, which is why the version
        // check sits outside the try block.
        if (sdkVersion == 0) {
            LOG.e(StringDecoder2.decryptString(new byte[0], 24),
                    StringDecryptor.decryptString(new byte[0], 96));
            return 2;
        }

        File file = new File(path);
        String fileMd5 = FileUtils.digest(file, StringDecryptor.decryptString(new byte[0], 140));
        // A blank expected digest or a blank computed digest fails as well, so the file is never
        // loaded when either side is missing. The comparison ignores case, so a lowercase and an
        // uppercase form of the same hex digest match.
        if (TextUtils.isEmpty(response.md5) || TextUtils.isEmpty(fileMd5) || !response.md5.equalsIgnoreCase(fileMd5)) {
            LOG.e(StringDecryptor.decryptString(new byte[0], 121),
                    StringDecoder2.decryptString(new byte[0], 119));
            return 4;
        }

        PluginInfo pluginInfo = new PluginInfo();
        // A size of -1 is set on both PluginInfo objects built in this class.
        pluginInfo.size = -1;
        pluginInfo.pluginName = FileUtils.digest(file, StringDecoder2.decryptString(new byte[0], 211));
        pluginInfo.packageName = response.packageName;
        pluginInfo.versionCode = response.versionCode;
        pluginInfo.sdkVersion = sdkVersion;
        pluginInfo.md5 = path;
        // Only this call decides between 0 and 5; every earlier check returns before reaching it.
        boolean loaded = PluginLoader.loadPlugin(context, pluginInfo);
        LOG.d(StringDecryptor.decryptString(new byte[0], 29), StringDecoder2.decryptString(new byte[0], 183) + loaded);
        if (!loaded) {
            return 5;
        }
        return 0;
    }

    public static void downloadAndInstall(final Context context, final PluginResponse response) {
        // Without a response there is no URL or package name, so nothing is loaded or reported.
        if (response == null) {
            LOG.d(StringDecryptor.decryptString(new byte[0], 154),
                    StringDecoder2.decryptString(new byte[0], 12));
            return;
        }

        LOG.d(StringDecoder2.decryptString(new byte[0], 250),
                StringDecoder2.decryptString(new byte[0], 167) + response.packageName);
        // Runs asynchronously; results reach the caller only through StabilityReporter and the
        // log, not through a return value.
        EventReporter.loadData(response.url, 1, null, new StreamDataListener() {
            @Override // com.vivo.unionsdk.request.StreamDataListener
            public void onDataLoaded(InputStream inputStream) {
                String relativePath = StringDecryptor.decryptString(new byte[0], 160) + response.packageName;
                PluginInfo pluginInfo = new PluginInfo();
                pluginInfo.versionCode = response.versionCode;
                pluginInfo.packageName = response.packageName;
                pluginInfo.size = -1;
                String versionCode = String.valueOf(pluginInfo.versionCode);
                // Reported before the copy, so a version is recorded even if the download then
                // fails.
                StabilityReporter.report(context, String.valueOf(pluginInfo.versionCode));
                // The file lives under getFilesDir() and its name ends in the package name, so a
                // newer download for the same package writes to the same path.
                String apkPath = context.getFilesDir().getAbsolutePath() + relativePath;
                if (!FileUtils.copyToFile(inputStream, new File(apkPath), false)) {
                    // Result code 1 stands for a failed copy; validateAndInstall never returns 1,
                    // so reports keep copy and install failures apart.
                    StabilityReporter.report(context, 1, 1, versionCode);
                    LOG.e(StringDecryptor.decryptString(new byte[0], 58),
                            StringDecoder2.decryptString(new byte[0], 164));
                    return;
                }

                int resultCode = PackageInstaller.installApk(context, apkPath, response);
                if (resultCode != 0) {
                    LOG.e(StringDecoder2.decryptString(new byte[0], 81),
                            StringDecoder2.decryptString(new byte[0], 166));
                    // Any exception from the delete is only logged, so the failure report below is
                    // still sent.
                    try {
                        PluginLoader.deletePlugin(context, pluginInfo);
                    } catch (Exception e) {
                        LOG.e(StringDecoder2.decryptString(new byte[0], 219),
                                StringDecryptor.decryptString(new byte[0], 140));
                    }
                    StabilityReporter.report(context, 1, resultCode, versionCode);
                    return;
                }

                LOG.d(StringDecryptor.decryptString(new byte[0], 160),
                        StringDecoder2.decryptString(new byte[0], 136));
                // Success is reported with status 0, while both failure paths above use status 1.
                StabilityReporter.report(context, 0, resultCode, versionCode);
            }

            @Override // com.vivo.unionsdk.request.StreamDataListener
            public void onDataLoadFailed(LoadError loadError) {
                // Failed downloads are only logged; StabilityReporter gets nothing on this path.
                LOG.e(StringDecryptor.decryptString(new byte[0], 90),
                        StringDecryptor.decryptString(new byte[0], 208));
            }
        }, null);
    }
}
