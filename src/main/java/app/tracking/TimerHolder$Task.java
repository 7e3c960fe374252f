/*
 * A TimerTask that keeps the TimerHolder it was built with. The standard TimerTask can be
 * scheduled only once, and its work is in the native run method.
 */
package app.tracking;

import android.support.util.AI6ZPD;

import java.util.TimerTask;

public class TimerHolder$Task extends TimerTask {

    public final TimerHolder holder;

    static {
        // Prepares this class's native methods.
        AI6ZPD.classesInit0(337);
    }

    public TimerHolder$Task(final TimerHolder holder) {
        this.holder = holder;
    }

    @Override
    public native void run();

}
