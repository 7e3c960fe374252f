/*
 * Keeps process-wide settings in static fields that any class can read. The static block runs
 * before any of the native methods can be called.
 */
package app.tracking;

import android.support.util.AI6ZPD;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;

public class GlobalConfig {

    /**
     * Starts as null, unlike the string fields.
     */
    public static JSONArray reportArray;
    public static boolean debugEnabled;
    /**
     * The string fields start as empty strings rather than null.
     */
    public static String userId = "";
    public static String deviceId = "";
    public static String sessionId = "";
    public static GlobalConfig instance;
    public static String appVersion = "";

    static {
        // Prepares this class's native methods.
        AI6ZPD.classesInit0(179);
    }

    public static native void O0OOo0(Map<String, Object> params);

    /**
     * Receives a proposed user id and a proposed device id.
     */
    public static native void O0OOooOO(String proposedUserId, String proposedDeviceId);

    public static native GlobalConfig OOOO0oo();

    public static native void ooo0ooO();

    public native void O0o0ooo0(String key, Map<String, Object> params);

    public native void o0O0o0();

    public native void oO0oO0(int level);

    /**
     * Returns a HashMap built from a level, a message id and a default value.
     */
    public native HashMap<String, Object> oooOo(int level, String msgId, String defaultVal);
}
