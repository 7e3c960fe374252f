/*
 * Declares a tracker whose work is done entirely by native methods, while its Java fields hold
 * shared state. The static block runs on first use of the class, before any native method can be
 * called. OOOO0oo is the only static native method and returns an AppTracker. The instance fields
 * start as zero or false, and no Java code in this class writes them.
 */
package app.tracking;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.support.util.AI6ZPD;

import java.util.HashMap;
import java.util.Map;

import app.callback2.Startable;

public class AppTracker {

    /**
     * Static, so one value is shared by every instance; it defaults to false.
     */
    public static boolean initialized;

    /**
     * Nothing in this class's Java code assigns it, so it stays null until another class or native
     * code sets it.
     */
    public static AppTracker instance;

    public Context context;
    /**
     * Both times start at zero; a zero value cannot be told apart from a time that was never
     * recorded.
     */
    public long startTime = 0L;
    public long resumeTime = 0L;
    public boolean foreground = false;

    static {
        // Prepares this class's native methods.
        AI6ZPD.classesInit0(608);
    }

    public static native AppTracker OOOO0oo();

    public native void O0O0OOoo(Activity activity);

    public native String O0OOo0();

    public native void O0OOo0O0(Startable startable);

    public native void O0OOooOO(Context context);

    public native void O0o0ooo0(Application application);

    /**
     * The event methods take either HashMap or Map parameters; only oO0oO0 and ooo0o return a
     * result, a boolean.
     */
    public native void O0oOOOO(String event, HashMap<String, Object> params);

    public native void O0oo0OO(Map<String, Object> params);

    public native void OO0ooOO();

    public native void OOO0o0O0();

    public native void OOOO0OO();

    public native void OOOOOOo0(Activity activity);

    public native void Oo0O0O(String value);

    public native void Oo0Ooo(String value);

    public native void Oo0o0o(Activity activity);

    public native void Ooo0o0(String event, HashMap<String, String> params);

    public native void o0O0o0(String event, HashMap<String, Object> params);

    public native void o0oOo0(int messageId, String title, String extra);

    public native boolean oO0oO0(String event, Map<String, Object> params);

    public native void oOoO0(String event, Map<String, Object> params);

    public native void ooOOO0o(String key, String value);

    /**
     * Declared final, so subclasses cannot override it.
     */
    public final native boolean ooo0o(String event, Map<String, Object> params);

    public native void ooo0ooO(String event, Map<String, Object> params);

    public final native String oooOo(String value);
}
