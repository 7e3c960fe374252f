/*
 * Starts activities from a game Activity by intent. The URL variants build an ACTION_VIEW intent
 * on the parsed URL, and the int variant builds a bare intent carrying jumpType. All of them go
 * through start, which adds packageName and every param as extras and then launches. A null
 * activity makes every call a no-op.
 */
package com.vivo.unionsdk.cmd;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.vivo.unionsdk.utils.LOG;

import java.util.Map;

/** Opens pages of the service app / game center by intent; a missing app is logged. */
public class JumpUtils {
    private static final String TAG = "JumpUtils";

    public static void jumpTo(Activity activity, String url, String packageName, Map<String, String> params) {
        jumpToClientActivity(activity, url, packageName, params);
    }

    /**
     * jumpType goes in as an int extra, whereas JumpCommand sends its jumpType as a string
     * parameter.
     */
    public static void jumpTo(Activity activity, int jumpType, String packageName, Map<String, String> params) {
        Intent intent = new Intent();
        intent.putExtra("jumpType", jumpType);
        start(activity, intent, packageName, params);
    }

    public static void jumpToClientActivity(Activity activity, String url, String packageName, Map<String, String> params) {
        start(activity, new Intent(Intent.ACTION_VIEW, Uri.parse(url)), packageName, params);
    }

    public static void jumpToGameCenter(Activity activity, String url, String packageName, Map<String, String> params) {
        jumpToClientActivity(activity, url, packageName, params);
    }

    private static void start(Activity activity, Intent intent, String packageName, Map<String, String> params) {
        if (activity == null) {
            return;
        }
        // packageName is only an extra, not the intent's target package, so it does not limit
        // which app resolves the intent.
        intent.putExtra("packageName", packageName);
        if (params != null) {
            // Params are put after packageName, so a params entry keyed packageName replaces the
            // value set just above.
            for (Map.Entry<String, String> entry : params.entrySet()) {
                intent.putExtra(entry.getKey(), entry.getValue());
            }
        }
        // startActivity throws when nothing resolves the intent; catching it here means the caller
        // gets neither an exception nor a result, only a log line.
        try {
            activity.startActivity(intent);
        } catch (Exception e) {
            LOG.e(TAG, "jump failed", e);
        }
    }
}
