/*
 * Reads app and device facts through Android APIs, choosing the API by SDK level.
 * getAppVersionCode returns the package's version code, or 0 if the package lookup fails.
 * getPhysicalScreenSize picks one of two private helpers by SDK level, logs the result through
 * LogWriter, and falls back to display metrics when a dimension is -1. isLowerThenAndroid7 tests
 * for API 25 or lower.
 */
package com.galdavik.utils;

import app.core.util.LogWriter;
import app.crypto.StringDecoderA;
import app.crypto.StringDecryptor;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Build;
import android.util.Log;
import android.util.Pair;
import android.util.Size;
import android.view.WindowManager;
import android.view.WindowMetrics;

import androidx.annotation.RequiresApi;

public class DeviceInfoUtils {
    private static final String TAG = null;


    public static long getAppVersionCode(Context context) {
        long versionCode = 0;
        try {
            PackageInfo packageInfo = context.getApplicationContext().getPackageManager().getPackageInfo(context.getPackageName(), 0);

            // On API 28+ getLongVersionCode is used, so the result can exceed an int; older levels
            // widen the int versionCode.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                versionCode = packageInfo.getLongVersionCode();
            } else {
                versionCode = packageInfo.versionCode;
            }
        } catch (PackageManager.NameNotFoundException e) {
            Log.e(StringDecryptor.decryptString(new byte[]{},22), StringDecoderA.decryptString(new byte[]{},128) + e.getMessage());
        }
        return versionCode;
    }


    public static Pair<Integer, Integer> getPhysicalScreenSize(Context context) {
        int width;
        int height;
        // On API 30+ the bounds of the current window's metrics are used; below that, the default
        // display's real size.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // 如果Android版本 >= 11
            Size size =  getPhysicalScreenSize30(context);
            width = size.getWidth();
            height = size.getHeight();
            LogWriter.write(StringDecryptor.decryptString(new byte[]{},145), StringDecoderA.decryptString(new byte[]{},249)+size.getWidth()+ StringDecoderA.decryptString(new byte[]{},56)+size.getHeight());
        } else {
            // 如果Android版本 < 11
            Size size =  getPhysicalScreenSize29(context);
            width = size.getWidth();
            height = size.getHeight();
            LogWriter.write(StringDecoderA.decryptString(new byte[]{},204), StringDecoderA.decryptString(new byte[]{},42)+size.getWidth()+ StringDecoderA.decryptString(new byte[]{},54)+size.getHeight());
        }

        // Only an exact -1 in either dimension triggers the fallback to DisplayMetrics; a 0x0 from
        // a missing WindowManager passes through unchanged.
        if (width == -1 || height == -1) {
            // 如果本地方法获取的宽或高为-1，那么默认获取窗口的宽高

            width = context.getResources().getDisplayMetrics().widthPixels;
            height = context.getResources().getDisplayMetrics().heightPixels;

            return new Pair<>(width, height);
        }
        return new Pair<>(width, height);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    private static Size getPhysicalScreenSize29(Context context) {
        WindowManager windowManager = (WindowManager) context.getSystemService(StringDecoderA.decryptString(new byte[]{},133));
        if (windowManager != null) {
            Point physicalSize = new Point();
            // getRealSize gives the full display size, including areas such as system bars; a null
            // WindowManager yields 0x0.
            windowManager.getDefaultDisplay().getRealSize(physicalSize);
            return new Size(physicalSize.x, physicalSize.y);
        }
        return new Size(0, 0);
    }

    @RequiresApi(api = Build.VERSION_CODES.R)
    private static Size getPhysicalScreenSize30(Context context) {
        WindowManager windowManager = (WindowManager) context.getSystemService(StringDecryptor.decryptString(new byte[]{},136));
        if (windowManager != null) {
            WindowMetrics windowMetrics = windowManager.getCurrentWindowMetrics();
            // These bounds give the current window's size, which can be smaller than the display
            // in split-screen; a null WindowManager yields 0x0.
            Rect bounds = windowMetrics.getBounds();
            return new Size(bounds.width(),bounds.height());
        }
        return new Size(0, 0);
    }
    /**
     * 是否是Android 7.1（API 25）及以下版本
     */
    public static boolean isLowerThenAndroid7() {
        // API 25 is Android 7.1, so 7.1 itself counts as lower.
        if (Build.VERSION.SDK_INT <= 25) {
            return true;
        } else {
            return false;
        }
    }

}
