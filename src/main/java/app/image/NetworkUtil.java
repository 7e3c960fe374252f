/*
 * Reports the device's network type and connection state through ConnectivityManager and holds
 * shared volatile settings. getNetworkType detects the type live below API 24 and otherwise
 * returns the currentType field. detectNetworkType branches on the active network's type and hands
 * mobile networks to getMobileNetworkType for a subtype lookup. Connection setup and redirect
 * resolution are delegated to gdtadv.
 */
package app.image;

import app.net.NetworkType;

import app.context.AppContextHolder;
import app.crypto.StringDecoderA;
import app.crypto.StringDecryptor;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;
import android.os.Build;
import android.util.Pair;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.regex.Pattern;

import yaq.gdtadv;

/**
 * 网络工具类
 */
public class NetworkUtil {
    public static final boolean isPreNougat;

    static {
        // API 24 is Android 7.0 Nougat; the flag is fixed once at class load.
        isPreNougat = Build.VERSION.SDK_INT < 24;
    }

    public static volatile NetworkType currentType;
    public static volatile boolean networkDisabled = false;
    public static volatile int maxRetries = 2;
    public static volatile String cachedHost = "";
    public static volatile String cachedUrl = "";
    public static volatile Pattern hostPattern = Pattern.compile(cachedUrl, Pattern.CASE_INSENSITIVE);
    public static volatile Pattern urlPattern = Pattern.compile(cachedHost, Pattern.CASE_INSENSITIVE);

    static {
        AppContextHolder.getInstance().getConfig();
        StringDecoderA.decode(new byte[]{}, 121);
        if (true) {
            throw null;
        }
    }

    public static NetworkType getNetworkType() {
        // On older releases each call queries the system; on newer ones the volatile field is
        // returned without a query.
        return isPreNougat ? detectNetworkType() : currentType;
    }

    public static void applyConnection(HttpURLConnection connection, URL target) {
        gdtadv.getVresult(435, 1, connection, target);
    }

    public static Pair<HttpURLConnection, Boolean> resolveRedirect(HttpURLConnection connection, URL target) {
        // gdtadv's result is cast to a pair of connection and flag without any check here.
        return (Pair<HttpURLConnection, Boolean>) gdtadv.getobjresult(437, 1, connection, target);
    }

    /**
     * 获取当前网络类型
     */
    public static NetworkType detectNetworkType() {
        // Any failure, including a missing service, is swallowed and reported as UNKNOWN.
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) AppContextHolder.getInstance().getContext()
                    .getSystemService(StringDecoderA.decode(new byte[]{}, 160));
            NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();
            if (activeNetInfo == null) {
                return NetworkType.UNKNOWN;
            }
            int type = activeNetInfo.getType();
            // 0 and 1 are ConnectivityManager's TYPE_MOBILE and TYPE_WIFI; every other type falls
            // through to UNKNOWN.
            if (type == 0) {
                return getMobileNetworkType(connectivityManager);
            } else if (type == 1) {
                return NetworkType.WIFI;
            }
        } catch (Exception e) {
        }
        return NetworkType.UNKNOWN;
    }

    /**
     * 获取移动网络类型
     */
    public static NetworkType getMobileNetworkType(ConnectivityManager connectivityManager) {
        // Stays 0 when there is no active network or the lookup throws, and the switch maps 0 to
        // UNKNOWN.
        int subType = 0;
        AppContextHolder.getInstance().getSettings();
        try {
            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
            subType = networkInfo != null ? networkInfo.getSubtype() : 0;
        } catch (Throwable th) {
        }
        // The cases are TelephonyManager network subtype constants grouped into generations.
        // Unlisted values such as 0 give UNKNOWN.
        switch (subType) {
            case 1:
            case 2:
            case 16:
                return NetworkType.NET_2G;
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
            case 9:
            case 10:
            case 11:
            case 12:
            case 14:
            case 17:
                return NetworkType.NET_3G;
            case 13:
            case 15:
            case 18:
            case 19:
            case 20:
                return NetworkType.NET_4G;
            default:
                return NetworkType.UNKNOWN;
        }
    }

    /**
     * 判断网络是否连接
     */
    public static boolean isNetworkConnected() {
        Context context = AppContextHolder.getInstance().getContext();
        boolean connected = false;
        try {
            NetworkInfo networkInfo = ((ConnectivityManager) context.getSystemService(StringDecoderA.decode(new byte[]{}, 219))).getActiveNetworkInfo();
            // Both isConnected and an explicit CONNECTED state are required. Any Throwable leaves
            // the result false.
            if (networkInfo != null && networkInfo.isConnected() && networkInfo.getState() == NetworkInfo.State.CONNECTED) {
                connected = true;
            }
        } catch (Throwable th) {
        }
        return connected;
    }

    public static HttpURLConnection connectDefault(HttpURLConnection connection) throws IOException {
        // Passes a null Network to bindToNetwork; a null connection comes back as null.
        return bindToNetwork(connection, null);
    }

    public static HttpURLConnection bindToNetwork(HttpURLConnection connection, Network network) throws IOException {
        if (connection != null) {
            AppContextHolder.getInstance().getConfig();
            StringDecryptor.decryptString(new byte[]{}, 15);
            throw null;
        }
        return null;
    }

    public static boolean isRedirectCode(int responseCode) {
        // Only 301, 302 and 303 count; 307 and 308 return false.
        return responseCode == 302 || responseCode == 301 || responseCode == 303;
    }

}
