/*
 * Helpers for ad request handling: response code checks on JSON, expiry computation, install-state
 * checks and a host allow check. computeExpireTime combines getBaseTime, which maps the request's
 * wall-clock start onto the elapsedRealtime clock, with a minute limit from chooseLimit. That
 * limit merges the request's own limit with the value AdDispatcher returns. isExpiredRequest then
 * compares the result against the current elapsedRealtime.
 */
package app.image;

import app.ads.NativeBridge;
import app.compliance.AdType;
import app.crypto.StringDecoderA;
import app.crypto.StringDecryptor;

import app.packages.PackageMatcher;

import app.request.AdRequest;
import app.request.AdRequestInfo;

import app.install.AppInstallChecker;

import app.dispatch.AdDispatcher;

import android.content.Context;
import android.net.Uri;
import android.os.SystemClock;
import android.text.TextUtils;

import com.qq.e.comm.util.GDTLogger;

import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

public class AdUtil {

    public static final ConcurrentHashMap<String, Long> lastRequestTimes = new ConcurrentHashMap<>();

    public static boolean isOkCode(JSONObject response) {
        // optInt reads a missing key as 0, so a null or key-less response is never OK; only the
        // exact value 1000 passes.
        return response != null && response.optInt(StringDecoderA.decode(new byte[]{}, 237)) == 1000;
    }

    public static boolean isCode46(int resultCode) {
        return resultCode == 46;
    }

    public static boolean isCodeThree(int code) {
        return code == 3;
    }

    /**
     * expireTime is on the elapsedRealtime clock, and zero or negative means no expiry. The log
     * splits the overrun: for example, 3,725,000 ms gives 1 h, 2 min, 5 s.
     */
    public static boolean isExpired(long expireTime) {
        long now = SystemClock.elapsedRealtime();
        if (now > expireTime && expireTime > 0) {
            long diff = now - expireTime;
            GDTLogger.e(String.format(StringDecryptor.decryptString(new byte[]{}, 10), now, expireTime, diff / 3600000L, diff / 60000L % 60L, diff / 1000L % 60L));
            return true;
        }
        return false;
    }

    /**
     * A positive value wins over a non-positive one, and of two positives the smaller is taken.
     * For example, (30, 10) gives 10, (0, 10) gives 10, and (0, 0) falls back to 1560 minutes.
     */
    public static int chooseLimit(int introducedLimit, int newLevelLimit) {
        if (0 < newLevelLimit && 0 < introducedLimit) {
            return Math.min(newLevelLimit, introducedLimit);
        }
        if (0 < newLevelLimit) {
            return newLevelLimit;
        }
        if (0 < introducedLimit) {
            return introducedLimit;
        }
        return 1560;
    }

    public static boolean isSpecialType(AdRequest adRequest) {
        if (adRequest == null) {
            return false;
        }
        return isCodeThree(adRequest.getCode());
    }

    /**
     * The limit is in minutes, so 1560 adds 93,600,000 ms to the base. adRequest must be non-null
     * here, even though getBaseTime accepts null.
     */
    public static long computeExpireTime(AdRequest adRequest) {
        long baseTime = getBaseTime(adRequest);
        int result = dispatchResult(adRequest.getRequestId(), adRequest.getRequestInfo(), adRequest.getAdType());
        return baseTime + (chooseLimit(adRequest.getLimit(), result) * 60 * 1000L);
    }

    public static boolean isSpecialRequest(AdRequest adRequest) {
        if (adRequest == null) {
            return false;
        }
        return hasCode46Flag(adRequest) || isSpecialType(adRequest);
    }

    public static boolean hasCode46Flag(AdRequest adRequest) {
        if (adRequest == null) {
            return false;
        }
        return isCode46(adRequest.getResultCode());
    }

    public static int getDefaultValue() {
        return 1;
    }

    /**
     * Re-expresses the wall-clock startTime on the elapsedRealtime timeline: a start 5,000 ms ago
     * yields the current elapsedRealtime minus 5,000. With no start time, or one in the future,
     * the current elapsedRealtime is used.
     */
    public static long getBaseTime(AdRequest adRequest) {
        if (adRequest == null) {
            return SystemClock.elapsedRealtime();
        }
        long startTime = adRequest.getStartTime();
        return (!adRequest.hasStartTime() || startTime > System.currentTimeMillis()) ? SystemClock.elapsedRealtime() : (startTime - System.currentTimeMillis()) + SystemClock.elapsedRealtime();
    }

    public static boolean isExpiredRequest(AdRequest adRequest) {
        return isExpired(computeExpireTime(adRequest));
    }

    public static boolean isCode25Response(JSONObject data) {
        return data != null && data.optInt(StringDecryptor.decryptString(new byte[]{}, 106)) == 25;
    }


    /**
     * 统一的应用安装检查
     */
    public static int resolveCheckResult(Context context, JSONObject data) {
            // Three triggers pick which name is checked, in priority order. A success response
            // supplies it via extractMessage, a code 25 response uses a fixed decoded name, and an
            // OK response with a non-empty scheme uses that scheme. With none of them, no install
            // check runs.
            boolean needCheckByPackage = AdResponseParser.isSuccessResponse(data);
            boolean isCode25 = isCode25Response(data);
            boolean isOk = isOkCode(data);
            JSONObject schemeInfo = data.optJSONObject(StringDecryptor.decryptString(new byte[]{}, 131));
            String scheme = schemeInfo != null ? schemeInfo.optString(StringDecryptor.decryptString(new byte[]{}, 168)) : null;
            boolean needCheckByInternalScheme = isOk && !TextUtils.isEmpty(scheme);

            if (!needCheckByPackage && !isCode25 && !needCheckByInternalScheme) {
                return 0;
            }
            String pkgName = needCheckByPackage ? AdResponseParser.extractMessage(data) : isCode25 ? StringDecryptor.decryptString(new byte[]{}, 222) : needCheckByInternalScheme ? scheme : null;
            boolean installed = AppInstallChecker.isInstalled(context, pkgName);
        // Returns 2 only when installed with checkType 1, and 1 only when not installed with
        // checkType 2. Every other pairing, including a missing checkType read as 0, gives 0.
        int checkType = data.optInt(StringDecoderA.decode(new byte[]{}, 118));
        if (installed && checkType == 1) {
            return 2; // 已安裝
        }
        if (!installed && checkType == 2) {
            return 1; // 未安裝
        }
        return 0; // 不需要特殊處理
    }

    public static boolean checkAppInstalled(Context context, AdRequest adRequest) {
        // Only a PackageMatcher result of exactly 1 counts as installed. Requests that do not need
        // the check report false without querying.
        if (adRequest.needsAppCheck()) {
            return PackageMatcher.getInstance().checkInstalled(context, adRequest.getAppInfo().getPackageName()) == 1;
        }
        return false;
    }

    public static boolean isAllowedHost(String urlString) {
        // Accepts a URL whose host equals the host of a fixed decoded URL, or the host of the
        // native version or name strings when those are non-empty. A URL without a host is
        // rejected.
        String r = NativeBridge.getNativeVersion();
        String h = NativeBridge.getNativeName();
        String t = Uri.parse(urlString).getHost();
            String r1 = Uri.parse(StringDecoderA.decode(new byte[]{}, 128)).getHost();
            String r2 = TextUtils.isEmpty(r) ? r : Uri.parse(r).getHost();
            String r3 = TextUtils.isEmpty(h) ? h : Uri.parse(h).getHost();
        return t != null && (t.equals(r1) || !TextUtils.isEmpty(r) && t.equals(r2) || !TextUtils.isEmpty(h) && t.equals(r3));
    }

    public static int dispatchResult(String requestId, AdRequestInfo requestInfo, AdType adType) {
        // Thin pass-through whose result computeExpireTime feeds to chooseLimit as the new-level
        // limit in minutes.
        return AdDispatcher.dispatch(adType, requestId, requestInfo);
    }
}
