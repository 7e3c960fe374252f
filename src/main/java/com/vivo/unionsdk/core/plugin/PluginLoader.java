/*
 * Prepares a plugin APK for use and builds its class loader. loadPlugin verifies the PluginInfo,
 * then, unless it is already enabled, extracts native libraries into a per-plugin directory under
 * the app's files dir, marks it enabled and saves it through PluginStore. createClassLoader copies
 * selected manifest meta-data into SdkClientManager config and returns a PluginClassLoader.
 * deletePlugin removes that directory and the plugin file. Directories are keyed by
 * packageName.hashCode(), and the md5 field is used throughout as the plugin file path.
 */
package com.vivo.unionsdk.core.plugin;

import crypto.StringDecoder;
import app.crypto.StringDecryptor;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;

import com.vivo.unionsdk.plugin.PluginInfo;
import com.vivo.unionsdk.plugin.PluginStore;
import com.vivo.unionsdk.core.PluginClassLoader;
import com.vivo.unionsdk.core.SdkClientManager;
import com.vivo.unionsdk.dynamic.stability.CrashReporter;
import com.vivo.unionsdk.utils.FileUtils;
import com.vivo.unionsdk.utils.Helpers;
import com.vivo.unionsdk.utils.LOG;

import java.io.File;

public class PluginLoader {

    public static boolean loadPlugin(Context context, PluginInfo pluginInfo) {

        // Verification runs before the enabled check, so an already enabled plugin is rechecked on
        // every load.
        if (!verify(pluginInfo)) {
            return false;
        }

        try {
            if (pluginInfo.enabled) {
                return true;
            }

            // hashCode may be negative, giving a segment such as -123.
            String dirName = context.getFilesDir().getAbsolutePath()
                    + StringDecryptor.decryptString(new byte[0], 170)
                    + pluginInfo.packageName.hashCode();

            String targetDir = dirName + StringDecryptor.decryptString(new byte[0], 157);

            PluginExtractor.extract(context, pluginInfo.md5, targetDir);

            // Set only after extraction succeeds. If save then throws, the object already says
            // enabled but false is returned.
            pluginInfo.enabled = true;

            PluginStore.getInstance(context).save(pluginInfo);

        } catch (Exception e) {
            CrashReporter.getInstance().reportException(e, false);
            return false;
        }

        return true;
    }

    public static ClassLoader createClassLoader(Context context, PluginInfo pluginInfo) {
        // getPackageArchiveInfo parses the APK at this path and returns null if it cannot, which
        // makes the next line throw.
        PackageInfo packageInfo = context.getPackageManager().getPackageArchiveInfo(pluginInfo.md5, PackageManager.GET_META_DATA);
        Bundle metaInfo = packageInfo.applicationInfo.metaData;

        if (metaInfo != null) {
            for (String key : metaInfo.keySet()) {
                if (TextUtils.isEmpty(key)) {
                    continue;
                }
                // Copies meta-data whose key starts with the decoded prefix. getString yields null
                // for values that are not strings.
                if (key.startsWith(StringDecryptor.decryptString(new byte[0], 99))) {
                    SdkClientManager.getInstance().putConfig(key, metaInfo.getString(key));
                }
            }
        }

        // Records the plugin file path in config under a decoded key.
        SdkClientManager.getInstance().putConfig(StringDecoder.decryptString(new byte[0], 97), pluginInfo.md5);

        String rootDir = context.getFilesDir().getAbsolutePath()
                + StringDecoder.decryptString(new byte[0], 120)
                + pluginInfo.packageName.hashCode();

        String cacheDir = rootDir + StringDecoder.decryptString(new byte[0], 80);

        String libDir = rootDir + StringDecryptor.decryptString(new byte[0], 40);

        new File(libDir).mkdirs();

        // The parent is the loader of the framework Context class rather than the app's loader,
        // and the SDK's own loader is set as the fallback.
        PluginClassLoader classLoader = new PluginClassLoader(
                pluginInfo.md5,
                libDir,
                cacheDir,
                Context.class.getClassLoader()
        );

        classLoader.setFallbackLoader(PluginLoader.class.getClassLoader());

        return classLoader;
    }

    public static void deletePlugin(Context context, PluginInfo pluginInfo) {
        String rootDir = context.getFilesDir().getAbsolutePath()
                + StringDecryptor.decryptString(new byte[0], 24)
                + pluginInfo.packageName.hashCode();

        FileUtils.delete(new File(rootDir));
        FileUtils.delete(new File(pluginInfo.md5));
    }

    private static boolean verify(PluginInfo pluginInfo) {
        if (pluginInfo == null) {
            return false;
        }

        File pluginFile = new File(pluginInfo.md5);

        // Requires sdkVersion to be exactly 1 and versionCode above 4771, so 4771 is rejected and
        // 4772 passes.
        if (1 != pluginInfo.sdkVersion || 4771 >= pluginInfo.versionCode) {
            LOG.e(StringDecryptor.decryptString(new byte[0], 225), StringDecoder.decryptString(new byte[0], 5));
            return false;
        }

        // The file digest, with the algorithm named by a decoded string, must equal the pluginName
        // field. TextUtils.equals treats two nulls as equal.
        String digest = FileUtils.digest(pluginFile, StringDecoder.decryptString(new byte[0], 56));

        if (!TextUtils.equals(digest, pluginInfo.pluginName)) {
            LOG.e(StringDecryptor.decryptString(new byte[0], 9), StringDecoder.decryptString(new byte[0], 31) + pluginInfo.pluginName + StringDecoder.decryptString(new byte[0], 27) + digest);
            return false;
        }

        String signature = Helpers.getSignatureSha256(pluginInfo.md5);
        // The signing-certificate hash must equal one fixed decoded value.
        if (!StringDecoder.decryptString(new byte[0], 97).equals(signature)) {
            LOG.e(StringDecryptor.decryptString(new byte[0], 118), StringDecoder.decryptString(new byte[0], 225) + signature);
            return false;
        }

        return true;
    }

}
