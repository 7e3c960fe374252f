/*
 * Moves data between the WebView cookie store and key-value maps. It reads the cookies for a URL,
 * builds signed parameter maps from device ids, the product name and a clock reading, and writes
 * each pair back as its own cookie through setCookies. syncCookies and reportDeviceInfo act only
 * on URLs that UrlWhitelist accepts. reportDeviceInfo calls syncCookies first, and if that wrote
 * nothing it builds its own base map before adding app and build details. parseUserInfo and
 * parseOrderInfo go the other way: splitCookie breaks a cookie string into a map, and named values
 * are copied into PayConfig or PluginInfo. All shared state is the process-wide CookieManager
 * singleton.
 */
package com.vivo.unionsdk.cookie;

import app.crypto.StringDecoderA;
import app.crypto.StringDecryptor;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.webkit.CookieManager;

import com.vivo.sdkplugin.data.PluginInfo;
import com.vivo.unionsdk.StringResources;
import com.vivo.unionsdk.channel.ChannelInfoManager;
import com.vivo.unionsdk.config.OaidInfo;
import com.vivo.unionsdk.open.IdInfo;
import com.vivo.unionsdk.n.PayConfig;
import com.vivo.unionsdk.utils.CookieEncryptUtil;
import com.vivo.unionsdk.utils.Device;
import com.vivo.unionsdk.utils.Helpers;
import com.vivo.unionsdk.utils.LOG;
import com.vivo.unionsdk.utils.UrlHelpers;

import java.util.HashMap;
import java.util.Map;

public class CookieHelper {

    /**
     * Returns false without writing when context is null, the URL is not whitelisted, or the store
     * has no cookie for it. Otherwise it always writes the signed common map and returns true,
     * even when neither key was found, in which case both values stay empty strings.
     */
    public static boolean syncCookies(Context context, String url) {
        if (context == null || !UrlWhitelist.isWhitelisted(url)) {
            return false;
        }
        String cookies = getCookie2(url);
        if(TextUtils.isEmpty(cookies)){
            return false;
        }
        String splits = StringDecoderA.decode(new byte[]{}, 126);
        // String.split treats both delimiters as regular expressions. An item must split into
        // exactly two parts, so a bare flag or a value that contains the separator is skipped.
        String[] items = cookies.split(splits);
        String sep = StringDecoderA.decode(new byte[]{}, 253);
        String firstCookieValue = "";
        String secondCookieValue = "";

        for (String cookieItem : items) {
            if (TextUtils.isEmpty(cookieItem)) continue;
            String[] parts = cookieItem.split(sep);
            if (parts.length != 2) continue;

            // Only the key is trimmed, so a space after the item delimiter still matches while the
            // value keeps its whitespace. If a key repeats, the last occurrence wins, and continue
            // skips the second comparison once the first key has matched.
            String key = parts[0].trim();
            String firstKey = StringDecryptor.decryptString(new byte[]{}, 23);
            if (TextUtils.equals(key, firstKey)) {
                firstCookieValue = parts[1];
                continue;
            }
            String secondKey = StringDecryptor.decryptString(new byte[]{}, 79);
            if (TextUtils.equals(key, secondKey)) {
                secondCookieValue = parts[1];
            }
        }

        // 处理 URL 替换逻辑
        String newURL = url;
        // When the URL contains the marker, the cookies are written under a fixed replacement URL
        // instead of the requested one, so they land in that URL's cookie scope.
        String pathMarker = StringDecryptor.decryptString(new byte[]{}, 57);
        if (newURL.contains(pathMarker)) {
            newURL = StringDecryptor.decryptString(new byte[]{}, 112);
        }

        HashMap<String, String> params = buildCommonParams(context, firstCookieValue, secondCookieValue);
        setCookies(newURL, params);
        return true;
    }

    /**
     * Can write two groups of cookies: syncCookies may write the signed common map to a possibly
     * replaced url, and this method then writes a second map to a fixed URL. If syncing succeeded,
     * the second map holds only the build, package, query, channel and constant entries. If it
     * failed, the map starts from a freshly signed base map with null cookie values, and the
     * signature covers only those base entries, not the ones added below.
     */
    public static void reportDeviceInfo(Context context, String url) {
        if (context == null || !UrlWhitelist.isWhitelisted(url)) {
            return;
        }
        HashMap<String, String> paramsMap = new HashMap<>();
        boolean syncSuccess = syncCookies(context, url);

        // 如果 cookie 同步失败，构建默认参数
        if (!syncSuccess) {
            paramsMap = buildCommonParams(context, null, null);
        }

        String android_version = StringDecryptor.decryptString(new byte[]{}, 9);
        String android_version_value = String.valueOf(Build.VERSION.SDK_INT);
        paramsMap.put(android_version, android_version_value);

        String android_release = StringDecryptor.decryptString(new byte[]{}, 174);
        String android_release_value = Build.VERSION.RELEASE;
        paramsMap.put(android_release, android_release_value);

        String packageName = StringDecoderA.decode(new byte[]{}, 32);
        String currentPackage = context.getPackageName();
        paramsMap.put(packageName, currentPackage);

        // URL 含指定标记且查询参数含指定键时，把查询参数中的值写入参数表
        if (!TextUtils.isEmpty(url) && url.contains(StringDecryptor.decryptString(new byte[]{}, 81))) {
            // A null query map skips the copy.
            Map<String, String> uriQueryMap = UrlHelpers.getUriQueryMap(url);
            if (uriQueryMap != null && uriQueryMap.containsKey(StringDecoderA.decode(new byte[]{}, 17))) {
                String queryValue = uriQueryMap.get(StringDecoderA.decode(new byte[]{}, 175));
                paramsMap.put(StringDecoderA.decode(new byte[]{}, 242), queryValue);
            }
        }

        // 构建并添加其他设备参数
        String zeroKey = StringDecryptor.decryptString(new byte[]{}, 19);
        String zeroValue = "0";
        paramsMap.put(zeroKey, zeroValue);

        String packageVersionKey = StringDecoderA.decode(new byte[]{}, 54);
        String packageVersionValue = Helpers.formatPackageVersion(context);
        paramsMap.put(packageVersionKey, packageVersionValue);
        String channel = StringDecoderA.decode(new byte[]{}, 192);
        String channel_value = ChannelInfoManager.getInstance().getChannelParamsValue();
        paramsMap.put(channel, channel_value);

        String vivoKey = StringDecoderA.decode(new byte[]{}, 120);
        String vivoValue = Helpers.isVivoMobile() ? StringDecryptor.decryptString(new byte[]{}, 149)
                : StringDecoderA.decode(new byte[]{}, 94);
        paramsMap.put(vivoKey, vivoValue);

        String fixedKey = StringDecryptor.decryptString(new byte[]{}, 171);
        String fixedValue = StringDecoderA.decode(new byte[]{}, 104);
        paramsMap.put(fixedKey, fixedValue);

        // 设置构建好的 Cookie
        String url2 = StringDecoderA.decode(new byte[]{}, 204);

        setCookies(url2, paramsMap);
    }

    // 从 Cookie 中读取三个值构建 PayConfig
    public static PayConfig parseUserInfo(String url) {
        // parseCookie never returns null, so a missing cookie or key simply gives null constructor
        // arguments.
        Map<String, String> cookies = parseCookie(url);
        return new PayConfig(cookies.get(StringDecryptor.decryptString(new byte[]{}, 53)),
                cookies.get(StringDecryptor.decryptString(new byte[]{}, 207)),
                cookies.get(StringDecoderA.decode(new byte[]{}, 225)));
    }

    /**
     * Reads the order info from the cookies currently stored for url.
     */
    public static PluginInfo parseOrderInfo(String url) {
        return parseOrderInfo(parseCookie(url));
    }

    /** The account the web login kept for this app: the last account's cookies, as parseOrderInfo(url) reads them. */
    public static PluginInfo parseOrderInfo(Context context) {
        // Any exception while reading or decrypting the last account leaves cookie null.
        // splitCookie turns that into an empty map, so the caller gets a PluginInfo with every
        // field null instead of an exception.
        String cookie = null;
        try {
            cookie = CookieEncryptUtil.decrypt(context, CookieEncryptUtil.getLastAccount(context));
        } catch (Exception e) {
            // nothing kept that can be read: no account
        }
        return parseOrderInfo(splitCookie(cookie));
    }

    /**
     * Copies five cookie values into a PluginInfo, and absent keys give null fields. The fifth
     * value becomes the registry key only when it differs from the display name, so equal values,
     * or both null under TextUtils.equals, leave it unset.
     */
    private static PluginInfo parseOrderInfo(Map<String, String> paramsMap) {
        String iconResName = paramsMap.get(StringDecoderA.decode(new byte[]{}, 118));
        String iconUrl = paramsMap.get(StringDecoderA.decode(new byte[]{}, 13));
        String displayName = paramsMap.get(StringDecryptor.decryptString(new byte[]{}, 83));
        String description = paramsMap.get(StringDecryptor.decryptString(new byte[]{}, 41));
        String packageName = paramsMap.get(StringDecryptor.decryptString(new byte[]{}, 82));

        String logMessage = StringDecoderA.decode(new byte[]{}, 89) + displayName
                + StringDecoderA.decode(new byte[]{}, 30) + iconUrl
                + StringDecoderA.decode(new byte[]{}, 26) + description
                + StringDecryptor.decryptString(new byte[]{}, 191)+ iconResName;
        LOG.d(StringDecoderA.decode(new byte[]{}, 171), logMessage);

        PluginInfo info = new PluginInfo();
        info.setDescription(description);
        info.setTitle(displayName);
        info.setLink(iconUrl);
        info.setFallbackName(iconResName);

        if (!TextUtils.equals(packageName, displayName)) {
            info.setRegistryKey(packageName);
        }
        return info;

    }


    /**
     * Builds the signed base map. It adds the device ids, then the encoded product name, both
     * cookie values and the clock reading, and then a signature from UrlSigner.signParams over
     * exactly those entries. The signature is added last so it is not part of its own input, and
     * null cookie values go to StringResources.encode unchanged.
     */
    private static HashMap<String, String> buildCommonParams(Context context, String firstCookieValue,
                                                             String secondCookieValue) {
        HashMap<String, String> paramsMap = new HashMap<>();
        putDeviceIds(paramsMap, context);

        String productNameEncoded = StringResources.encode(Device.getProductName());
        String productKey = StringDecryptor.decryptString(new byte[]{}, 25);
        paramsMap.put(productKey, productNameEncoded);

        String secondCookieEncoded = StringResources.encode(secondCookieValue);
        String secondCookieKey = StringDecryptor.decryptString(new byte[]{}, 149);
        paramsMap.put(secondCookieKey, secondCookieEncoded);

        String firstCookieEncoded = StringResources.encode(firstCookieValue);
        String firstCookieKey = StringDecoderA.decode(new byte[]{}, 103);
        paramsMap.put(firstCookieKey, firstCookieEncoded);

        // elapsedRealtime counts milliseconds since boot, not wall-clock time, so the value
        // restarts near zero after a reboot.
        String timestampEncoded = StringResources.encode(
                String.valueOf(SystemClock.elapsedRealtime())
        );
        String timestampKey = StringDecoderA.decode(new byte[]{}, 29);
        paramsMap.put(timestampKey, timestampEncoded);

        // 生成签名并加入 map
        String sign = UrlSigner.signParams(context, paramsMap);
        String signKey = StringDecryptor.decryptString(new byte[]{}, 133);
        paramsMap.put(signKey, sign);

        return paramsMap;
    }


    /**
     * Never returns null: when there is no cookie for url, the result is an empty map.
     */
    private static Map<String, String> parseCookie(String url) {
        return splitCookie(getCookie2(url));
    }

    /**
     * Splits a cookie string the same way syncCookies does. Both delimiters are regular
     * expressions, items with other than exactly two parts are dropped, keys are trimmed, and a
     * later duplicate key overwrites an earlier one.
     */
    private static Map<String, String> splitCookie(String cookie) {
        Map<String, String> map = new HashMap<>();
        if (TextUtils.isEmpty(cookie)) {
            return map;
        }

        String splitter = StringDecryptor.decryptString(new byte[]{}, 91);

        String[] items = cookie.split(splitter);
        for (String item : items) {
            if (TextUtils.isEmpty(item)) continue;

            String seq = StringDecryptor.decryptString(new byte[]{}, 241);

            String[] parts = item.split(seq);
            if (parts.length == 2) {
                String key = parts[0].trim();
                String value = parts[1];
                map.put(key, value);
            }
        }

        return map;
    }


    /**
     * Ids are added only on Android P (API 28) and later. The map gets the OAID when the returned
     * IdInfo is an OaidInfo, otherwise an empty value, and the VAID in both cases. With no IdInfo,
     * both id entries are empty strings.
     */
    private static void putDeviceIds(HashMap<String, String> params, Context ctx) {
        int sdkVer = Build.VERSION.SDK_INT;

        if (sdkVer >= Build.VERSION_CODES.P) {
            IdInfo info = Device.getDeviceAvalidIds(ctx);
            if (info != null) {
                if (info instanceof OaidInfo) {
                    String oaidEncoded = StringResources.encode(((OaidInfo) info).getOaid());
                    String oaid_key = StringDecryptor.decryptString(new byte[]{}, 134);
                    params.put(oaid_key, oaidEncoded);
                } else {
                    params.put(StringDecoderA.decode(new byte[]{}, 202), "");
                }

                String vaidEncoded = StringResources.encode(info.getVaid());
                String vaid_key = StringDecoderA.decode(new byte[]{}, 24);
                params.put(vaid_key, vaidEncoded);
            } else {
                params.put(StringDecryptor.decryptString(new byte[]{}, 92), "");

                String vaid_key2 = StringDecoderA.decode(new byte[]{}, 24);
                params.put(vaid_key2, "");
            }
        }

        // The IMEI needs both the default-preferences flag and a device below Android Q (API 29),
        // so on Q and later it is never added. A null ctx skips this step.
        if (ctx != null) {
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(ctx);
            boolean readImei = prefs.getBoolean(StringDecoderA.decode(new byte[]{}, 221), false);
            if (readImei && sdkVer < Build.VERSION_CODES.Q) {
                String imeiEncoded = StringResources.encode(Device.getImei(ctx));
                String imeiKey = StringDecryptor.decryptString(new byte[]{}, 24);
                params.put(imeiKey, imeiEncoded);
            }
        }
    }


    /**
     * 将params中所有键值对写入cookie
     */
    private static void setCookies(String url, Map<String, String> params) {
        // Null url, null params or an empty map writes nothing. Each entry becomes its own
        // setCookie call of key, separator, value and suffix, unescaped, and a null value is
        // written as the text "null" by string concatenation.
        if (url == null || params == null || params.size() <= 0) {
            return;
        }

        CookieManager cookieManager = CookieManager.getInstance();
        // setAcceptCookie is process-wide, so this turns cookie acceptance on for every WebView in
        // the app.
        cookieManager.setAcceptCookie(true);

        for (Map.Entry<String, String> entry : params.entrySet()) {
            String key = entry.getKey();
            String value = entry.getValue();
            String sep = StringDecoderA.decode(new byte[]{}, 145);

            String suffix = StringDecoderA.decode(new byte[]{}, 245);
            cookieManager.setCookie(
                    url,
                    key + sep + value + suffix
            );
        }
    }

    /**
     * removeAllCookies with a null callback clears session and persistent cookies asynchronously,
     * and flush then writes the store out. Both calls need API 21.
     */
    @TargetApi(21)
    public static void clearAllCookies() {
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.removeAllCookies(null);
        cookieManager.flush();
    }

    /**
     * CookieManager returns null when no cookie matches url, and callers treat that as empty
     * through TextUtils.isEmpty or splitCookie.
     */
    public static String getCookie2(String url) {
        return CookieManager.getInstance().getCookie(url);
    }
}
