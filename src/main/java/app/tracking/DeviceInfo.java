/*
 * Declares a class holding one shared instance; the static native ooo0ooO returns a DeviceInfo,
 * and O0o0ooo0 returns a JSONObject.
 */
package app.tracking;

import android.support.util.AI6ZPD;

import org.json.JSONObject;

public class DeviceInfo {
    public static DeviceInfo instance;

    static {
        // Prepares this class's native methods.
        AI6ZPD.classesInit0(42);
    }

    public static native DeviceInfo ooo0ooO();

    public native JSONObject O0o0ooo0();
}
