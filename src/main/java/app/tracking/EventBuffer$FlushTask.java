/*
 * A Runnable that keeps the EventBuffer it was built with in a final field, so every run acts on
 * that same buffer.
 */
package app.tracking;

import android.support.util.AI6ZPD;

public class EventBuffer$FlushTask implements Runnable {
    public final EventBuffer eventBuffer;

    static {
        // Prepares this class's native methods.
        AI6ZPD.classesInit0(71);
    }

    public EventBuffer$FlushTask(final EventBuffer buffer) {
        this.eventBuffer = buffer;
    }

    /**
     * All of the task's work is in this native method.
     */
    @Override
    public native void run();
}
