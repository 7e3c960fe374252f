/*
 * Holds ad-loading state that native code works on: a list of AdInitializer entries, a loaded
 * flag, an optional FinishListener and a static tag list, while every behaviour method is native.
 * InitTask and FinishTask each wrap one AdLoader, so its work can be handed to any executor as a
 * Runnable. The static initializer calls AI6ZPD.classesInit0 before it assigns tags and
 * decodedText.
 */
package ad.loader;

import decoder.StringDecoder;

import android.support.util.AI6ZPD;

import java.util.ArrayList;
import java.util.List;

import base.BaseAdNode;

public class AdLoader extends BaseAdNode {

    /**
     * Static and final, so every AdLoader shares this one list; the static block creates it empty.
     */
    public static final List<String> tags;

    public static final String decodedText;

    public interface FinishListener {
        void onFinish();
    }

    public interface LoadMarker {
    }

    public final List<AdInitializer> listeners = new ArrayList<>();

    public boolean loaded = false;

    public LoadMarker callbackStub = new LoadMarker() {
    };

    /**
     * Starts null, so any code that reads it must handle the case where no listener was set.
     */
    public FinishListener finishCallback = null;

    native public void init();

    public final native void a();

    public native void o0O0o0(int status);

    native public void oooOo(FinishListener listener);

    public native void ooo0ooO();


    public native static AdLoader O0o0ooo0();


    public static class InitTask implements Runnable {
        public final AdLoader AdLoader;

        static {
            AI6ZPD.classesInit0(516);
        }

        public InitTask(AdLoader adLoader) {
            this.AdLoader = adLoader;
        }

        @Override
        native public void run();
    }

    public static class FinishTask implements Runnable {
        public final AdLoader AdLoader;

        static {
            AI6ZPD.classesInit0(255);
        }

        public FinishTask(AdLoader adLoader) {
            this.AdLoader = adLoader;
        }

        @Override
        native public void run();
    }

    public final native boolean a(String tag);

    static {
        // Sets up the native methods of this class before anything else runs.
        AI6ZPD.classesInit0(437);
        tags = new ArrayList<>();
        // Built once at class load by StringDecoder from this byte array and the int 105, and
        // fixed for the life of the class.
        decodedText = StringDecoder.decode(new byte[]{27, 104, 69, 40, 73, 39, 70, 33, 68, 54}, 105);
    }
}
