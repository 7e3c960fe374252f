/*
 * Holds four string collections for events: a LinkedList queue and three ArrayLists. The
 * constructor makes sure none of them is null, and every other operation is a native method. The
 * static OOOO0oo returns an EventBuffer, and some methods take a JSONObject event, while others
 * take strings, bytes or a severity with a message.
 */
package app.tracking;

import android.support.util.AI6ZPD;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.Map;

import org.json.JSONObject;

public class EventBuffer {

    public static EventBuffer instance;

    /**
     * A LinkedList adds and removes at either end in constant time.
     */
    public LinkedList<String> queue;

    public ArrayList<String> sentEvents;

    public ArrayList<String> failedEvents;

    public ArrayList<String> retryEvents;

    static {
        // Prepares this class's native methods.
        AI6ZPD.classesInit0(409);
    }

    /**
     * Each field is still null when the constructor body starts, so all four collections are
     * created empty here.
     */
    public EventBuffer() {
        if (queue == null) {
            queue = new LinkedList<>();
        }
        if (sentEvents == null) {
            sentEvents = new ArrayList<>();
        }
        if (failedEvents == null) {
            failedEvents = new ArrayList<>();
        }
        if (retryEvents == null) {
            retryEvents = new ArrayList<>();
        }
    }

    /**
     * The static instance field is not assigned in Java code; only native code or other classes
     * can set it.
     */
    public static native EventBuffer OOOO0oo();

    public native void O0O0OOoo();

    public final native boolean O0OOo0();

    public final native void O0OOo0O0(String event);

    public native void O0OOooOO(String key, byte[] bytes);

    public native void O0o0ooo0(JSONObject event);

    public final native void O0oOOOO(JSONObject event);

    public native boolean OO0ooOO(String value);

    public native void OOO0o0O0();

    /**
     * Takes an int severity together with a message and a parameter map, unlike the methods that
     * take only a JSONObject event.
     */
    public native void OOOO0OO(int severity, String message, Map<String, Object> params);

    public final native void OOOOOOo0(JSONObject event);

    public final native void Oo0O0O(JSONObject event);

    public native int Oo0o0o(String value);

    public native void Ooo0o0(JSONObject event);

    public native boolean o0O0o0(String value);

    public native void oO0oO0();

    public final native void ooOOO0o(JSONObject event);

    public native boolean ooo0o();

    public native void ooo0ooO(JSONObject event);

    public native void oooOo(JSONObject event);
}
