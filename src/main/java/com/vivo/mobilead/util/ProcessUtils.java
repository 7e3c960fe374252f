package com.vivo.mobilead.util;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import com.vivo.ad.model.AdReportInfo;
import com.vivo.mobilead.bridge.HostInterface;
import com.vivo.mobilead.manager.ConfigManager;
import com.vivo.mobilead.manager.GalbeTecHelper;
import com.vivo.mobilead.model.ConfigModel;

import java.io.Closeable;
import java.io.IOException;
import java.util.HashMap;

/**
 * The process the SDK runs in.
 */
public class ProcessUtils {

    /** 1 in the app's main process, 2 in another of its processes. */
    public static int getProcessType() {
        Context context = GalbeTecHelper.from().getContext();
        if (context == null || Build.VERSION.SDK_INT < 28) {
            return 1;
        }
        String name = Application.getProcessName();
        return TextUtils.isEmpty(name) || name.equals(context.getPackageName()) ? 1 : 2;
    }

    /** The straight distance between two screen points. */
    public static double computeDistance(float x1, float y1, float x2, float y2) {
        return Math.hypot(x2 - x1, y2 - y1);
    }

    /** Whether the point lies within the circle (its edge included). */
    public static boolean isInsideCircle(float x, float y, float centerX, float centerY, float radius) {
        return computeDistance(x, y, centerX, centerY) <= radius;
    }

    /** The key's hash as hex text ("" for no key). */
    public static String hashOf(String key) {
        return key == null ? "" : Integer.toHexString(key.hashCode());
    }

    /** A view visibility (View.VISIBLE, INVISIBLE or GONE) as text for a report. */
    public static String formatVisibility(int visibility) {
        return String.valueOf(visibility);
    }

    private static final java.util.concurrent.atomic.AtomicBoolean INIT_DONE = new java.util.concurrent.atomic.AtomicBoolean(false);

    /** True once: the first loader to ask does the common start-up work. */
    public static boolean isInitNeeded() {
        return !INIT_DONE.getAndSet(true);
    }

    /** The plugin host; the SDK runs bundled in the app here, so there is none. */
    public static HostInterface getHostInterface() {
        return null;
    }

    /** An int from the app's manifest meta-data (0 when absent). */
    public static int getIntValue(Context context, String key) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            return info.metaData == null ? 0 : info.metaData.getInt(key, 0);
        } catch (Exception e) {
            return 0;
        }
    }

    /** The SDK configuration last received from the server. */
    public static ConfigModel getSdkConfig() {
        return ConfigManager.getInstance().getConfig();
    }

    /** The channel ads are asked through when no other is configured. */
    public static int getDefaultChannel() {
        return 1;
    }

    /** The report source of an auction type. */
    public static int getReportSource(int type) {
        return type;
    }

    /** The parameters reported with a mixed request: the buyers' bid parameters. */
    public static HashMap<String, String> buildReportParams(int type, HashMap<String, String> params, AdReportInfo unionInfo,
                                                            AdReportInfo gdtInfo, AdReportInfo ksInfo) {
        return params == null ? new HashMap<String, String>() : new HashMap<>(params);
    }

    /** Detaches the ads that lost (or were never picked) from the auction; the map stays as the loader reads it. */
    public static void releaseAds(HashMap<Integer, ? extends Closeable> ads) {
        if (ads == null) {
            return;
        }
        for (Closeable ad : ads.values()) {
            releaseAd(ad, false);
        }
    }

    /** Detaches an ad from its auction; an ad the loader keeps cached is left as it is. */
    public static void releaseAd(Closeable ad, boolean adCache) {
        if (ad != null && !adCache) {
            try {
                ad.close();
            } catch (IOException e) {
                // nothing held open
            }
        }
    }
}
