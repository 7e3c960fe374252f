/*
 * Provides a Task service implementation whose three methods all run as native code;
 * AI6ZPD.classesInit0(365) runs first, at class initialization.
 */
package app.worker;

import android.support.util.AI6ZPD;

import com.razerdp.annotations.modules.ServiceImpl;

import task.Task;

@ServiceImpl
public class NativeWorker implements Task {
    static {
        AI6ZPD.classesInit0(365);
    }

    @Override
    public native void o0O0o0();

    @Override
    public native void O0o0ooo0();

    @Override
    public native void ooo0ooO(boolean encode);
}
