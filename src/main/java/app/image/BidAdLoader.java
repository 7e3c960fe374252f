/*
 * Sends report requests when bidding ads load or show, and records each reported ad key and
 * bidding pair in the shared shownKeys set. Map-based entry points read the position and type
 * first, then post the work to one background HandlerThread, where posted tasks run in order. Each
 * handler reports an event, checks shownKeys, fills a URL with native-encoded values, sends it
 * through HttpRequester and records the key.
 */
package app.image;

import app.context.AppContextHolder;
import app.crypto.StringDecoder;
import app.crypto.StringDecryptor;

import app.report.EventTarget;
import app.report.ErrorReporter;

import app.ad.AdRequest;

import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;

import com.qq.e.comm.pi.IBidding;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * 竞价广告上报：在广告加载与展示回调时发送上报请求，并按竞价对象去重。
 */
public class BidAdLoader {

    public static final String TAG = StringDecoder.decode(new byte[]{}, 58);
    
    /**
     * Holds keys built by makeBidKey for ads already reported. Only the two handlers add to it and
     * nothing in this class removes entries.
     */
    public static final Set<String> shownKeys = new HashSet<>();
    /**
     * Maps an ad key to its encoded position id. It is written by preloadEncodedId, and a repeated
     * key overwrites the earlier value.
     */
    public static final Map<String, String> encodedIds = new HashMap<>();
    
    /**
     * Lazy class initialisation starts the HandlerThread only when mainHandler is first used. The
     * handler runs on that started thread's looper, not on the main looper.
     */
    public static class MainThreadHolder {
        public static final Handler mainHandler;
        
        static {
            HandlerThread thread = new HandlerThread(StringDecoder.decode(new byte[]{}, 126));
            thread.start();
            mainHandler = new Handler(thread.getLooper());
        }
    }
    
    public static boolean checkEnvironment() {
        AppContextHolder.getInstance().getTracker();
        StringDecryptor.decryptString(new byte[]{}, 157);
        throw null;
    }
    
    public static boolean isAlreadyReported(String adKey, IBidding bidding) {
        String key = makeBidKey(adKey, bidding);
        boolean reported = shownKeys.contains(key);
        AppLog.logWarning(TAG, StringDecoder.decode(new byte[]{}, 78)
                + key + StringDecoder.decode(new byte[]{}, 112) + reported);
        return reported;
    }
    
    /**
     * Concatenates the ad key with the bidding object's hashCode, e.g. "ad1" and hash 42 give
     * "ad142". Distinct bidding objects with equal hashes share a key, and a null bidding throws
     * NullPointerException.
     */
    public static String makeBidKey(String adKey, IBidding bidding) {
        return adKey + bidding.hashCode();
    }
    
    /**
     * Null or empty keys are ignored. Any failure, including the checked BridgeException, leaves
     * unchanged through rethrow.
     */
    public static void preloadEncodedId(String adKey, int posId) {
        try {
            if (TextUtils.isEmpty(adKey)) {
                return;
            }
            String encoded = encodeId(posId);
            AppLog.logFormattedWithTag(TAG, StringDecoder.decode(new byte[]{}, 94), encoded);
            encodedIds.put(adKey, encoded);
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }
    
    public static String encodeId(int posId) throws AdNativeBridge.BridgeException {
        return AdNativeBridge.transformText(String.valueOf(posId));
    }
    
    /**
     * Passes -1 as the ad type, the same value getIntParam gives for a missing type.
     */
    public static void loadAdWithDefault(int posId, AdRequest request, String adKey, EventTarget target, IBidding bidding) {
        postShowAd(posId, -1, request, adKey, target, bidding);
    }
    
    /**
     * Missing or non-Integer entries become -1 and a missing report URL becomes an empty string.
     * The load is posted rather than run inline.
     */
    public static void loadAdFromMap(Map<String, Object> dataMap, String adKey, AdRequest request, EventTarget target, IBidding bidding) {
        int posId = getIntParam(dataMap, StringDecryptor.decryptString(new byte[]{}, 81));
        int adType = getIntParam(dataMap, StringDecoder.decode(new byte[]{}, 168));
        String reportUrl = getStringParam(dataMap, StringDecoder.decode(new byte[]{}, 90));
        postLoadAd(posId, adType, reportUrl, adKey, request, target, bidding);
    }
    
    public static void loadAdFromMapDeferred(Map<String, Object> dataMap, AdRequest request, String adKey, EventTarget target, IBidding bidding) {
        int posId = getIntParam(dataMap, StringDecryptor.decryptString(new byte[]{}, 245));
        int adType = getIntParam(dataMap, StringDecoder.decode(new byte[]{}, 177));
        postShowAd(posId, adType, request, adKey, target, bidding);
    }
    
    public static void onAdLoad(int posId, int adType, String reportUrl, String adKey, AdRequest request, EventTarget target, IBidding bidding) {
        handleAdLoad(posId, adType, reportUrl, adKey, request, target, bidding);
    }
    
    /**
     * Reports the event first, so it is recorded even when the show is skipped. The key is added
     * only after sendClickUrl returns, so an exception there leaves it unrecorded.
     */
    public static void handleAdShow(int posId, int adType, AdRequest request, String adKey, EventTarget target, IBidding bidding) {
        ErrorReporter.report(1408004, target);
        if (checkEnvironment() && isAlreadyReported(adKey, bidding)) {
            AppLog.logWarning(TAG, StringDecoder.decode(new byte[]{}, 51));
            return;
        }
        AppLog.logFormattedWithTag(TAG, StringDecryptor.decryptString(new byte[]{}, 128), posId, adType);
        if (request != null) {
            sendClickUrl(request.getClickUrl(), posId, adType);
        }
        shownKeys.add(makeBidKey(adKey, bidding));
    }
    
    /**
     * Type 2 sends the tracking URL built from adKey. Any other type fills the request's report
     * template. A null request sends nothing but still marks the key as reported.
     */
    public static void handleAdLoad(int posId, int adType, String reportUrl, String adKey, AdRequest request, EventTarget target, IBidding bidding) {
        ErrorReporter.reportWithType(1408005, target, adType);
        if (checkEnvironment() && isAlreadyReported(adKey, bidding)) {
            AppLog.logWarning(TAG, StringDecryptor.decryptString(new byte[]{}, 219));
            return;
        }
        AppLog.logFormattedWithTag(TAG, StringDecryptor.decryptString(new byte[]{}, 160), posId, adType, reportUrl, adKey);
        if (adType == 2) {
            sendTrackingUrl(adKey, posId);
        } else {
            if (request != null) {
                sendReportUrl(request.getReportUrl(), reportUrl, posId, adType);
            }
        }
        shownKeys.add(makeBidKey(adKey, bidding));
    }
    
    /**
     * Substitutes the encoded position id, the report URL and the decimal ad type. When reportUrl
     * is empty, a fixed fallback takes its place. replace swaps every occurrence, and a
     * placeholder absent from the template leaves the template unchanged.
     */
    public static void sendReportUrl(String url, String reportUrl, int posId, int adType) {
        try {
            if (TextUtils.isEmpty(url)) {
                return;
            }
            String encodedPosId = encodeId(posId);
            AppLog.logFormattedWithTag(TAG, StringDecoder.decode(new byte[]{}, 101), posId, encodedPosId, reportUrl);
            String finalReportUrl = TextUtils.isEmpty(reportUrl) ? StringDecryptor.decryptString(new byte[]{}, 90) : reportUrl;
            String finalUrl = resolveUrl(url.replace(StringDecoder.decode(new byte[]{}, 42), encodedPosId).replace(StringDecryptor.decryptString(new byte[]{}, 89), finalReportUrl).replace(StringDecryptor.decryptString(new byte[]{}, 214), String.valueOf(adType)));
            HttpRequester.requestPriority(finalUrl, true);
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }
    
    /**
     * Sets one parameter from NativeResults. When the block below fails with an Exception, it also
     * sets a second parameter to an empty string.
     */
    public static String resolveUrl(String url) {
        String processed = UrlUtils.setParam(url, StringDecryptor.decryptString(new byte[]{}, 70), NativeResults.getStringResult());
        try {
            AppContextHolder.getInstance().getConfig();
            throw null;
        } catch (Exception e) {
            return UrlUtils.setParam(processed, StringDecoder.decode(new byte[]{}, 17), "");
        }
    }
    
    public static void sendTrackingUrl(String adKey, int posId) {
        try {
            // Starts from a fixed base URL and sets the ad key, the type value 2 and the encoded
            // position id before the shared resolveUrl step.
            String url = StringDecoder.decode(new byte[]{}, 182);
            url = UrlUtils.setParam(url, StringDecoder.decode(new byte[]{}, 165), adKey);
            url = UrlUtils.setParam(url, StringDecoder.decode(new byte[]{}, 196), String.valueOf(2));
            url = UrlUtils.setParam(url, StringDecryptor.decryptString(new byte[]{}, 210), encodeId(posId));
            url = resolveUrl(url);
            AppLog.logFormattedWithTag(TAG, StringDecryptor.decryptString(new byte[]{}, 248), url);
            HttpRequester.requestPriority(url, true);
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }
    
    /**
     * Both the position id and the ad type pass through the native encoder before substitution,
     * and an empty template sends nothing.
     */
    public static void sendClickUrl(String url, int posId, int adType) {
        try {
            if (TextUtils.isEmpty(url)) {
                return;
            }
            String encodedPosId = encodeId(posId);
            String encodedType = encodeId(adType);
            AppLog.logFormattedWithTag(TAG, StringDecoder.decode(new byte[]{}, 111), posId, encodedPosId, adType);
            url = resolveUrl(url.replace(StringDecryptor.decryptString(new byte[]{}, 108), encodedPosId).replace(StringDecryptor.decryptString(new byte[]{}, 19), encodedType));
            HttpRequester.requestPriority(url, true);
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }
    
    /**
     * A null map, a missing key or a non-String value all give an empty string.
     */
    public static String getStringParam(Map<String, Object> dataMap, String key) {
        Object value = (dataMap != null) ? dataMap.get(key) : null;
        return value instanceof String ? (String) value : "";
    }
    
    /**
     * A null map, a missing key or a non-Integer value give -1; a Long 5, for example, gives -1
     * because the check is for Integer.
     */
    public static int getIntParam(Map<String, Object> dataMap, String key) {
        Object value = (dataMap != null) ? dataMap.get(key) : null;
        return value instanceof Integer ? (Integer) value : -1;
    }
    
    /**
     * The anonymous Runnable captures the arguments, so the call returns at once and handleAdShow
     * runs later on the handler thread.
     */
    public static void postShowAd(int posId, int adType, AdRequest request, String adKey, EventTarget target, IBidding bidding) {
        MainThreadHolder.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                BidAdLoader.handleAdShow(posId, adType, request, adKey, target, bidding);
            }
        });
    }
    
    public static void postLoadAd(int posId, int adType, String reportUrl, String adKey, AdRequest request, EventTarget target, IBidding bidding) {
        MainThreadHolder.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                BidAdLoader.onAdLoad(posId, adType, reportUrl, adKey, request, target, bidding);
            }
        });
    }
    
    // 以非受检方式重新抛出原异常，调用方无需声明受检异常
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The RuntimeException return type is never produced; it lets callers write throw
        // rethrow(t) so the compiler treats the branch as ending.
        throw (T) thrown;
    }
}
