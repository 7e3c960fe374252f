/*
 * A Runnable that stores a runner and a tag in final fields. All of its behaviour is in the native
 * run method.
 */
package app.tracking;

import android.support.util.AI6ZPD;

public class MainThreadRunner$Dispatch implements Runnable {
    public final MainThreadRunner runner;
    public final String tag;

    static {
        // Prepares this class's native methods.
        AI6ZPD.classesInit0(186);
    }

    public MainThreadRunner$Dispatch(MainThreadRunner runner, String tag) {
        this.runner = runner;
        this.tag = tag;
    }

    @Override
    public native void run();
}
