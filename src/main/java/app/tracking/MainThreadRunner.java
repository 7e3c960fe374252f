/*
 * Holds a Handler and timing state for one runner. The static getHandler and dispatch methods let
 * other classes reach the handler and call oO0oO0(tag). The timing fields start at zero, and
 * running starts as true.
 */
package app.tracking;

import android.os.Handler;
import android.support.util.AI6ZPD;

public class MainThreadRunner {
    public final String[] tags;

    public static MainThreadRunner instance;

    public Handler handler;
    public long elapsed;
    public boolean running;
    public long startTime;
    public long pauseTime;
    public final long[] sampleTimes;

    static {
        // Prepares this class's native methods.
        AI6ZPD.classesInit0(328);
    }

    public MainThreadRunner() {
        // The no-argument Handler constructor binds to the calling thread's Looper and throws if
        // that thread has none, so the constructor must run on a Looper thread.
        handler = new Handler();
        running = true;
        startTime = 0L;
        elapsed = 0L;
        // Both arrays have length zero and are final, so they can never hold elements.
        sampleTimes = new long[]{};
        tags = new String[]{};

        pauseTime = 0;
    }

    public static Handler getHandler(MainThreadRunner runner) {
        return runner.handler;
    }

    /**
     * Calls oO0oO0 without a null check, so a null runner throws NullPointerException.
     */
    public static void dispatch(MainThreadRunner runner, String tag) {
        runner.oO0oO0(tag);
    }

    public static native MainThreadRunner oooOo();

    public native void O0OOo0();

    public native void O0OOooOO();

    public native void OOOO0oo();

    public final native long o0O0o0();

    public final native void oO0oO0(String tag);

    public final native void ooo0o();
}
