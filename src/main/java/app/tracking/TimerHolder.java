/*
 * Owns a single java.util.Timer whose one background thread runs scheduled tasks in turn. The
 * remaining methods are native.
 */
package app.tracking;

import android.support.util.AI6ZPD;

import java.util.Timer;

public class TimerHolder {

    public static TimerHolder instance;

    public Timer timer;

    static {
        // Prepares this class's native methods.
        AI6ZPD.classesInit0(113);
    }

    /**
     * new Timer() starts a thread that is not a daemon, and that thread keeps running until cancel
     * is called.
     */
    public TimerHolder() {
        if (timer == null) {
            timer = new Timer();
        }
    }

    public static native TimerHolder ooo0ooO();

    public native void O0o0ooo0();

    public native void o0O0o0();

}
