/*
 * Holds the runtime data for one plugin ad entry: a working directory, a native library search
 * path, dependency prefixes and, for visible entries, a PluginClassLoader. The Context constructor
 * copies the AdInfo fields, creates the directory and builds libPath and dependencies before it
 * creates the loader, which takes both. Parceling carries only cacheKey, type, pluginDir, libPath
 * and dependencies, so after unparceling the loader, subItems and groups are absent.
 */
package com.vivo.adloadsdk.loader;

import app.crypto.StringDecoderA;
import app.crypto.StringDecryptor;

import com.vivo.adloadsdk.AdLog;
import com.vivo.adloadsdk.file.FileDirectoryHelper;
import com.vivo.adloadsdk.manager.entity.AdInfo;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.io.File;
import java.util.Arrays;

public class PluginInfo extends AdInfo implements Parcelable {

    public String pluginDir;

    public String libPath;

    /**
     * Set only when the source entry is visible; it stays null otherwise and after reading from a
     * Parcel.
     */
    public PluginClassLoader pluginLoader;

    public String[] dependencies;

    public PluginInfo() {

    }

    public PluginInfo(Context context, AdInfo adInfo) {
        this.cacheKey = adInfo.getCacheKey();
        this.type = adInfo.getType();
        this.pluginDir = FileDirectoryHelper.getPluginTempPath(context, adInfo);
        this.count = adInfo.count;
        this.level = adInfo.level;
        this.config = adInfo.config;
        this.host = adInfo.host;
        this.priority = adInfo.priority;
        this.loadTime = adInfo.loadTime;
        this.ids = adInfo.getIds();
        this.title = adInfo.title;
        File pluginDir = new File(this.pluginDir);
        // mkdir creates only the last path element and its result is not checked, so the directory
        // can still be absent if a parent is missing.
        if (!pluginDir.exists()) {
            pluginDir.mkdir();
        }
        // Must run before the loader is built, because the loader is given libPath.
        prepareLibPath(context, adInfo);

        this.visible = adInfo.isVisible();
        this.setUrl(adInfo.getUrl());
        this.setTag(adInfo.getTag());
        if (!TextUtils.isEmpty(adInfo.getAppName())) {
            // An empty or null app name leaves dependencies null, so the loader then gets no
            // prefix list.
            this.dependencies = adInfo.getAppName().split(StringDecoderA.decode(new byte[]{}, 203));
        }
        if (this.visible) {
            this.pluginLoader = new PluginClassLoader(
                    this.cacheKey,
                    this.pluginDir,
                    this.libPath,
                    context.getClassLoader());
            if (this.dependencies != null) {
                this.pluginLoader.setAllowedPrefixes(Arrays.asList(this.dependencies));
            }
        }
        this.subItems = adInfo.subItems;
        this.groups = adInfo.groups;
    }

    public PluginInfo(Parcel in) {
        cacheKey = in.readString();
        type = in.readInt();
        pluginDir = in.readString();
        libPath = in.readString();
        // The writer always puts a count first, zero when there are no dependencies, so reading
        // zero leaves dependencies null. readStringArray fills an array of exactly the written
        // length.
        int depCount = in.readInt();
        if (depCount > 0) {
            dependencies = new String[depCount];
            in.readStringArray(dependencies);
        }
    }

    /**
     * Puts the plugin's own native library directory first when it exists and has at least one
     * entry, then appends the host application's nativeLibraryDir with File.pathSeparator, giving
     * "pluginLibs:hostLibs". With no usable plugin directory, libPath is the host directory alone.
     */
    private void prepareLibPath(Context context, AdInfo adInfo) {
        File nativeLibsDir = new File(FileDirectoryHelper.getPluginApkPath(context, adInfo),
                StringDecoderA.decode(new byte[]{}, 43));
        if (nativeLibsDir.exists() && nativeLibsDir.isDirectory()) {
            String[] children = nativeLibsDir.list();
            if (children != null && children.length > 0) {
                this.libPath = nativeLibsDir.getPath();
                String log = StringDecryptor.decode(new byte[]{}, 194) + nativeLibsDir;
                AdLog.info(StringDecryptor.decode(new byte[]{}, 178), log);
            }
        }
        this.libPath = TextUtils.isEmpty(this.libPath)
                ? context.getApplicationInfo().nativeLibraryDir
                : this.libPath + File.pathSeparator + context.getApplicationInfo().nativeLibraryDir;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Searches subItems one by one for an exact name match and returns the first hit. It returns
     * null for a null or empty list or when no name matches.
     */
    public ContainerActivityInfo findActivity(String name) {
        if (subItems == null || subItems.size() == 0) {
            return null;
        }
        for (ContainerActivityInfo activityInfo : subItems) {
            if (TextUtils.equals(activityInfo.name, name)) {
                return activityInfo;
            }
        }
        return null;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(cacheKey);
        dest.writeInt(type);
        dest.writeString(pluginDir);
        dest.writeString(libPath);
        if (dependencies != null) {
            dest.writeInt(dependencies.length);
            dest.writeStringArray(dependencies);
        } else {
            // the reader always expects a count
            dest.writeInt(0);
        }
    }

    /**
     * Delegates to the Parcel constructor, so the field order there and in writeToParcel must stay
     * the same.
     */
    public static final Creator<PluginInfo> CREATOR = new Creator<PluginInfo>() {
        @Override
        public PluginInfo createFromParcel(Parcel in) {
            return new PluginInfo(in);
        }

        @Override
        public PluginInfo[] newArray(int size) {
            return new PluginInfo[size];
        }
    };

    @Override
    public String toString() {
        return StringDecryptor.decode(new byte[]{}, 89) + pluginDir + '\'' +
                StringDecryptor.decode(new byte[]{}, 33) + libPath + '\'' +
                StringDecoderA.decode(new byte[]{}, 67) + Arrays.toString(dependencies) +
                StringDecoderA.decode(new byte[]{}, 44) + pluginLoader +
                StringDecryptor.decode(new byte[]{}, 88) + cacheKey + '\'' +
                StringDecryptor.decode(new byte[]{}, 6) + type +
                StringDecryptor.decode(new byte[]{}, 44) + appName + '\'' +
                '}';
    }
}
