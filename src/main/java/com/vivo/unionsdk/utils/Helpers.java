/*
 * Static helpers for package versions, process identity, screen and host checks, opening a
 * browser, lenient string parsing and signing-certificate hashes. The version, process, parse and
 * signature lookups catch their own failures and return a fallback instead of throwing: -1, empty
 * text, the package name, null or a caller default. isThirdApp and getSignatureSha256 read the app
 * context kept in SdkGlobals.
 */
package com.vivo.unionsdk.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Build;
import android.os.Process;
import android.text.TextUtils;
import android.view.WindowManager;

import com.vivo.unionsdk.SdkGlobals;

import java.security.MessageDigest;

public class Helpers {

    public static int getAppVersionCode(Context context, String packageName) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(packageName, 0);
            return info.versionCode;
        } catch (Exception e) {
            // A package that is not installed lands here, giving -1; getAppVersionName gives "" in
            // the same case.
            return -1;
        }
    }

    public static String getAppVersionName(Context context, String packageName) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(packageName, 0);
            return info.versionName;
        } catch (Exception e) {
            return "";
        }
    }

    /** The host app's version as "name_code". */
    public static String formatPackageVersion(Context context) {
        String pkg = context.getPackageName();
        // Joined as name_code, for example "1.2.0_120".
        return getAppVersionName(context, pkg) + "_" + getAppVersionCode(context, pkg);
    }

    public static String getCurrentProcessNameNew(Context context) {
        int pid = Process.myPid();
        try {
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            if (am != null && am.getRunningAppProcesses() != null) {
                for (ActivityManager.RunningAppProcessInfo info : am.getRunningAppProcesses()) {
                    // Matches this process's pid among the running processes; no match, or a
                    // failure, falls back to the package name.
                    if (info.pid == pid) {
                        return info.processName;
                    }
                }
            }
        } catch (Exception e) {
            LOG.e("Helpers", "process name", e);
        }
        return context.getPackageName();
    }

    /** Whether this code runs inside a dynamically loaded plugin rather than the host's own dex. */
    public static boolean isDynamicEnv() {
        // True only when this class was loaded apart from the framework loader and that loader's
        // class name ends with PluginClassLoader.
        return !Helpers.class.getClassLoader().equals(Context.class.getClassLoader())
                && Helpers.class.getClassLoader().getClass().getName().endsWith("PluginClassLoader");
    }

    public static boolean isFullScreen(Activity activity) {
        return (activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0;
    }

    /** Whether the host is a third-party app (not the maker's own service app). */
    public static boolean isThirdApp() {
        Context context = SdkGlobals.appContext;
        if (context == null) {
            // Without an app context the host counts as third-party; otherwise any app lacking
            // FLAG_SYSTEM does.
            return true;
        }
        return (context.getApplicationInfo().flags & android.content.pm.ApplicationInfo.FLAG_SYSTEM) == 0;
    }

    public static boolean isVivoMobile() {
        // Compares the manufacturer or the brand with a fixed name, ignoring case; either match is
        // enough.
        return "vivo".equalsIgnoreCase(Build.MANUFACTURER) || "vivo".equalsIgnoreCase(Build.BRAND);
    }

    public static void killCurrentProcess() {
        Process.killProcess(Process.myPid());
    }

    public static void openByBrowser(Activity activity, String url) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            // NEW_TASK lets the browser open in its own task; if no app handles the link, the
            // failure is only logged.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(intent);
        } catch (Exception e) {
            LOG.e("Helpers", "open browser failed: " + url, e);
        }
    }

    public static boolean stringToBoolean(String value, boolean defaultValue) {
        if (TextUtils.isEmpty(value)) {
            return defaultValue;
        }
        // Accepts true or 1 and false or 0, with the words in any case; "yes", null or empty give
        // the default.
        if ("true".equalsIgnoreCase(value) || "1".equals(value)) {
            return true;
        }
        if ("false".equalsIgnoreCase(value) || "0".equals(value)) {
            return false;
        }
        return defaultValue;
    }

    public static int stringToInt(String value, int defaultValue) {
        try {
            // Trims first, so " 42 " gives 42; null, "4.2" or an overflowing number give the
            // default.
            return Integer.parseInt(value.trim());
        } catch (Exception e) {
            return defaultValue;
        }
    }

    /** SHA-256 of the first signing certificate of the archive, as hex, or null when unreadable. */
    public static String getSignatureSha256(String apkPath) {
        try {
            Context context = SdkGlobals.appContext;
            PackageInfo info = context.getPackageManager().getPackageArchiveInfo(apkPath, PackageManager.GET_SIGNATURES);
            if (info == null || info.signatures == null || info.signatures.length == 0) {
                return null;
            }
            // Only the first certificate is hashed, in the same 64-character lowercase hex as
            // FileUtils.digest; a null app context also ends in null through the catch.
            Signature signature = info.signatures[0];
            MessageDigest md = MessageDigest.getInstance("SHA-256");
            StringBuilder sb = new StringBuilder();
            for (byte b : md.digest(signature.toByteArray())) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            return null;
        }
    }
}
