/*
 * Decides and performs the jump after an ad click. prepareJump reports whether the ad's package is
 * installed. dispatchJump starts that app's launch intent, or else opens the slot's landing URL in
 * a new task, and records on the AdRequest whether an activity started.
 */
package com.vivo.mobilead.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.vivo.ad.model.AdConfig;
import com.vivo.mobilead.model.AdRequest;

/**
 * 广告点击后的跳转：广告的应用已安装则拉起它，否则打开广告位的落地页。
 */
public class JumpUtil {
    private static final String TAG = "JumpUtil";

    /** 跳转前的判断：广告的应用已安装（将直接拉起）时为 true。 */
    public static boolean prepareJump(Context context, AdConfig adConfig, AdRequest adRequest) {
        return adConfig != null && CommonHelper.isAppInstalled(context, adConfig.getPkgName());
    }

    /** 执行跳转，结果记入 adRequest 的 jump。 */
    public static void dispatchJump(AdRequest adRequest, Context context, AdConfig adConfig) {
        if (context == null || adConfig == null) {
            return;
        }
        Intent intent = null;
        if (CommonHelper.isAppInstalled(context, adConfig.getPkgName())) {
            // getLaunchIntentForPackage returns null for a package with no launcher activity. The
            // intent then stays null and the jump is recorded as false, without trying the landing
            // page.
            intent = context.getPackageManager().getLaunchIntentForPackage(adConfig.getPkgName());
        } else if (adConfig.getSlotConfig() != null && !TextUtils.isEmpty(adConfig.getSlotConfig().getLandingUrl())) {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(adConfig.getSlotConfig().getLandingUrl()));
        }
        boolean opened = false;
        if (intent != null) {
            try {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
                opened = true;
            } catch (Exception e) {
                VADLog.w(TAG, "jump failed: " + e.getMessage());
            }
        }
        // A null context or config returns earlier, which leaves adRequest's jump untouched in
        // that case.
        if (adRequest != null) {
            adRequest.setJump(opened);
        }
    }
}
