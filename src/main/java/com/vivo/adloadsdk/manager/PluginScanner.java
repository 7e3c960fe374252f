/*
 * Finds plugin packages by file name, in an assets folder or in a directory, and turns each name
 * matching pluginNamePattern into an AdInfo whose type comes from the first capture group. The
 * version, used only by the assets scan, comes from the second group. applyPackageInfo then parses
 * the archive's manifest, checks its declared type against the AdInfo, sets title and ready, and
 * fills subItems from activities and groups from receivers. Both scan methods return null rather
 * than an empty list when nothing is found or an error occurs.
 */
package com.vivo.adloadsdk.manager;

import app.crypto.StringDecoderA;
import app.crypto.StringDecryptor;

import com.vivo.adloadsdk.AdLog;
import com.vivo.adloadsdk.loader.ContainerActivityInfo;
import com.vivo.adloadsdk.loader.MetaInfo;
import com.vivo.adloadsdk.manager.entity.AdInfo;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.BaseBundle;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 插件扫描器
 */
public class PluginScanner {

    /**
     * Group 1 must hold the type and group 2 the version as decimal integers; createFromFileName
     * and parseVersion both rely on this.
     */
    private static final Pattern pluginNamePattern = Pattern.compile(StringDecoderA.decode(new byte[]{}, 249));

    /**
     * With a non-negative version, returns a one-element list for the first entry whose version
     * equals it, or null if none does. With a negative version, returns every matching entry. For
     * example, with entries of versions 1 and 3, version 3 returns only the second and version -2
     * returns both.
     */
    public static List<AdInfo> findInAssets(Context context, int version) {
        List<AdInfo> adList = null;
        try {
            String[] dirs = context.getAssets().list(StringDecryptor.decode(new byte[]{}, 92));
            if (dirs != null && dirs.length > 0) {
                for (String dir : dirs) {
                    AdInfo adInfo = createFromFileName(dir);
                    if (adInfo == null) {
                        continue;
                    }
                    // parseVersion gives -1 on failure, so with version -1 an entry whose version
                    // does not fit an int equals the request and is returned alone.
                    int v = parseVersion(dir);
                    String tag = StringDecoderA.decode(new byte[]{}, 38);
                    AdLog.debug(tag, StringDecryptor.decode(new byte[]{}, 208) + dir
                            + StringDecryptor.decode(new byte[]{}, 247) + adInfo.getType()
                            + StringDecryptor.decode(new byte[]{}, 167) + v);
                    // 命中了，直接返回
                    if (version == v) {
                        // The list from Collections.singletonList cannot be modified.
                        return Collections.singletonList(adInfo);
                    }
                    // 为负数的话，返回全部
                    if (version < 0) {
                        if (adList == null) {
                            adList = new ArrayList<>();
                        }
                        adList.add(adInfo);
                    }
                }
            } else {
                String tag = StringDecoderA.decode(new byte[]{}, 128);
                AdLog.warn(tag, StringDecryptor.decode(new byte[]{}, 239) + version);
            }
        } catch (Exception e) {
            // An exception, such as an IOException from listing assets, is logged, and whatever
            // was collected so far is returned, possibly null.
            AdLog.error(StringDecryptor.decode(new byte[]{}, 63), StringDecoderA.decode(new byte[]{}, 136), e);
        }
        return adList;
    }

    /**
     * 扫描某个目录下的插件文件
     */
    public static List<AdInfo> scanDirectory(String dir) {
        // Returns every direct child name of dir that matches the pattern, with no version filter.
        // It returns null when the directory is missing, has no entries or has no matching names.
        List<AdInfo> adList = null;
        try {
            File file = new File(dir);
            if (file.exists() && file.isDirectory()) {
                String[] fileNames = file.list();
                if (fileNames != null && fileNames.length > 0) {
                    for (String fileName : fileNames) {
                        AdInfo adInfo = createFromFileName(fileName);
                        if (adInfo == null) {
                            continue;
                        }
                        String tag = StringDecoderA.decode(new byte[]{}, 241);
                        AdLog.debug(
                                tag,
                                StringDecoderA.decode(new byte[]{}, 198) + fileName
                                        + StringDecryptor.decode(new byte[]{}, 148) + adInfo.getType()
                        );
                        if (adList == null) {
                            // Sized to the total number of names even though names that do not
                            // match are skipped.
                            adList = new ArrayList<>(fileNames.length);
                        }
                        adList.add(adInfo);
                    }
                } else {
                    String tag = StringDecryptor.decode(new byte[]{}, 241);
                    AdLog.warn(tag, StringDecryptor.decode(new byte[]{}, 23) + dir);
                }
            } else {
                String tag = StringDecryptor.decode(new byte[]{}, 13);
                AdLog.warn(tag, StringDecoderA.decode(new byte[]{}, 138) + dir);
            }
        } catch (Exception e) {
            AdLog.error(StringDecryptor.decode(new byte[]{}, 112), StringDecryptor.decode(new byte[]{}, 118), e);
        }
        return adList;
    }

    /**
     * Parses the archive without installing it. If parsing fails, it logs and returns, leaving
     * adInfo unchanged. It throws IllegalStateException when the meta-data type entry is missing,
     * is not an Integer or differs from adInfo.type. Title and ready are set only when application
     * meta-data exists, while activities and receivers are loaded in every case that parses.
     */
    public static void applyPackageInfo(Context context, File pluginApk, AdInfo adInfo) {
        final int flags = PackageManager.GET_ACTIVITIES
                | PackageManager.GET_RECEIVERS
                | PackageManager.GET_INTENT_FILTERS
                | PackageManager.GET_META_DATA;
        PackageInfo packageInfo = context.getPackageManager().getPackageArchiveInfo(pluginApk.getPath(), flags);

        if (packageInfo == null) {
            String errMsg = StringDecryptor.decode(new byte[]{}, 230) + pluginApk.getPath();
            AdLog.error(StringDecoderA.decode(new byte[]{}, 35), errMsg);
            return;
        }
        BaseBundle metaData = packageInfo.applicationInfo != null ? packageInfo.applicationInfo.metaData : null;
        if (metaData != null) {
            Object value = metaData.get(StringDecoderA.decode(new byte[]{}, 112));
            if (value instanceof Integer) {
                Integer type = (Integer) value;
                if (adInfo.type != type) {
                    throw new IllegalStateException(StringDecoderA.decode(new byte[]{}, 98));
                }
            } else {
                throw new IllegalStateException(StringDecryptor.decode(new byte[]{}, 214));
            }
            // String.valueOf turns a missing title entry into the text "null" rather than a null
            // title.
            String title = String.valueOf(metaData.get(StringDecoderA.decode(new byte[]{}, 49)));
            adInfo.setTitle(title);

            // 可用的
            adInfo.setReady(true);
        }

        loadActivities(packageInfo, adInfo);

        // 是否有注册 BroadcastReceiver
        loadReceivers(packageInfo, adInfo);

    }

    /**
     * Replaces subItems only when the package declares activities, otherwise the existing list is
     * kept. The returned count is not used by applyPackageInfo.
     */
    private static int loadActivities(final PackageInfo info, final AdInfo plugin) {
        final ActivityInfo[] activities = info.activities;
        if (activities != null && activities.length > 0) {
            List<ContainerActivityInfo> subs = new ArrayList<>(activities.length);
            for (ActivityInfo activity : activities) {
                ContainerActivityInfo sub = ContainerActivityInfo.fromActivityInfo(activity);
                subs.add(sub);
            }
            plugin.subItems = subs;
            return activities.length;
        }
        return 0;
    }

    /**
     * Receivers without meta-data are skipped because MetaInfo.fromActivityInfo returns null for
     * them, so groups can be shorter than the returned count, which counts every receiver.
     */
    private static int loadReceivers(final PackageInfo info, final AdInfo plugin) {
        final ActivityInfo[] receivers = info.receivers;
        if (receivers != null && receivers.length > 0) {
            List<MetaInfo> subs = new ArrayList<>(receivers.length);
            for (ActivityInfo receiver : receivers) {
                MetaInfo sub = MetaInfo.fromActivityInfo(receiver);
                if (sub != null) {
                    subs.add(sub);
                }
            }
            plugin.groups = subs;
            return receivers.length;
        }
        return 0;
    }

    /**
     * The cache key is a fixed prefix joined to the name with File.separator, and the url is the
     * bare name. A type too large for an int makes parseInt throw, which is logged and yields
     * null.
     */
    private static AdInfo createFromFileName(String name) {
        Matcher m = pluginNamePattern.matcher(name);
        if (m.matches()) {
            try {
                int t = Integer.parseInt(m.group(1));
                AdInfo adInfo = new AdInfo();
                adInfo.setCacheKey(StringDecoderA.decode(new byte[]{}, 53) + File.separator + name);
                adInfo.setType(t);
                adInfo.setUrl(name);
                return adInfo;
            } catch (NumberFormatException e) {
                String msg = StringDecryptor.decode(new byte[]{}, 185) + name;
                AdLog.error(StringDecoderA.decode(new byte[]{}, 201), msg, e);
                return null;
            }
        } else {
            return null;
        }
    }

    /**
     * Matches the name again and returns group 2 as an int, or -1 when the name does not match or
     * the number does not fit an int.
     */
    private static int parseVersion(String name) {
        Matcher m = pluginNamePattern.matcher(name);
        if (m.matches()) {
            try {
                return Integer.parseInt(m.group(2));
            } catch (NumberFormatException e) {
                String msg = StringDecryptor.decode(new byte[]{}, 252) + name;
                AdLog.error(StringDecryptor.decode(new byte[]{}, 16), msg, e);
                return -1;
            }
        } else {
            return -1;
        }
    }

}
