/*
 * Checks whether a package is installed, opens links from the SDK-wide context and reports them
 * through AdReportUtils, reports countdown ends, and reads single bits from a flag word.
 */
package com.vivo.mobilead.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.vivo.ad.model.AdConfig;
import com.vivo.mobilead.manager.GalbeTecHelper;

/**
 * 应用安装检查与链接打开。
 */
public class CommonHelper {
    private static final String TAG = "CommonHelper";

    public static boolean isAppInstalled(Context context, String packageName) {
        if (context == null || TextUtils.isEmpty(packageName)) {
            return false;
        }
        try {
            // getPackageInfo throws for an absent package, and the catch turns that into false.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /** 用系统浏览器打开链接；打开后按 reportEnabled 上报。 */
    public static void openLink(String link, AdConfig adConfig, boolean reportEnabled) {
        // Uses the context held by GalbeTecHelper rather than a caller's, so nothing opens while
        // that context is null.
        Context context = GalbeTecHelper.from().getContext();
        if (context == null || TextUtils.isEmpty(link)) {
            return;
        }
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            if (reportEnabled) {
                // The report is made only after startActivity returns without throwing.
                AdReportUtils.report(adConfig, true, 1);
            }
        } catch (Exception e) {
            VADLog.w(TAG, "open link failed: " + e.getMessage());
        }
    }

    /** 倒计时走完：按 autoClose 上报结束。 */
    public static void handleCountdownEnd(String reportId, AdConfig adConfig, boolean autoClose) {
        VADLog.d(TAG, "countdown end " + reportId);
        AdReportUtils.report(adConfig, autoClose, 1);
    }

    /** 标志位 flags 的第 bit 位（从 1 数起）：1 或 0。 */
    public static int getFlagBit(int flags, int bit) {
        // Bits count from 1. For flags 6 (binary 110) with bit 2, the shift by 1 gives 3 and 3 & 1
        // gives 1. With bit 1, 6 & 1 gives 0.
        return (flags >> (bit - 1)) & 1;
    }
}
