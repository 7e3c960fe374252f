/*
 * Keeps download state for the app: task settings and listeners keyed by a long task id, plus two
 * maps from tag strings to booleans. The constructor creates all four maps empty and registers the
 * instance with the default EventBus, so ProgressEvent posts reach onMessageEvent from then on.
 * TaskConfig is a plain record of URL, tag, network, resume, MIME type, priority, thread count and
 * referer settings. Its static getters read those fields directly.
 */
package app.download;

import android.content.Context;
import android.support.util.AI6ZPD;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DownloadManager2 {

    /**
     * Public and static, but the constructor does not assign it, so it stays null until some other
     * code sets it.
     */
    public static DownloadManager2 instance;
    public Context context;
    public HashMap<Long, TaskConfig> tasks;
    public HashMap<String, Boolean> pendingTags;
    public HashMap<String, Boolean> completedTags;
    public HashMap<Long, TaskListener> listeners;

    static {
        AI6ZPD.classes2Init0(160);
    }

    public DownloadManager2(Context context) {
        this.context = context;
        this.tasks = new HashMap<>();
        this.pendingTags = new HashMap<>();
        this.completedTags = new HashMap<>();
        this.listeners = new HashMap<>();
        // Registration happens for every instance built, not only a shared one, and each
        // registered instance receives every ProgressEvent posted.
        EventBus.getDefault().register(this);
    }

    public static native DownloadManager2 O0OOooOO(Context context);

    public final native long O0OOo0(TaskConfig config);

    public final native void O0o0ooo0(long taskId);

    public native long OOOO0oo(TaskConfig config);

    public native void o0O0o0(String tag);

    /**
     * ThreadMode.MAIN makes EventBus run this on the main thread whatever thread posted the event,
     * so work done here should stay short.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public native void onMessageEvent(ProgressEvent event);

    public native void ooo0ooO(long taskId, TaskListener listener);

    public final native String oooOo(Context context);

    /**
     * Per-task progress hook; the listeners map holds at most one per task id, since a second put
     * for the same id replaces the first.
     */
    public interface TaskListener {
        void onProgress(ProgressEvent event);
    }

    public static class TaskConfig {
        public String url;
        public boolean wifiOnly;
        public boolean resumable;
        /**
         * Defaults apply until changed: empty MIME type and referer, priority 1, one thread. The
         * URL stays null and both flags stay false.
         */
        public String mimeType = "";
        public int priority = 1;
        public int threadCount = 1;
        public String referer = "";
        public String tag;

        static {
            AI6ZPD.classes2Init0(63);
        }

        /**
         * Only the tag is required up front; every other field keeps the defaults above.
         */
        public TaskConfig(String tag) {
            this.tag = tag;
        }

        /**
         * Like the other static accessors here, this throws NullPointerException when config is
         * null.
         */
        public static String getReferer(TaskConfig config) {
            return config.referer;
        }

        public static int getThreadCount(TaskConfig config) {
            return config.threadCount;
        }

        public static boolean isWifiOnly(TaskConfig config) {
            return config.wifiOnly;
        }

        public static String getMimeType(TaskConfig config) {
            return config.mimeType;
        }

        public static boolean isResumable(TaskConfig config) {
            return config.resumable;
        }

        public static int getPriority(TaskConfig config) {
            return config.priority;
        }

        public static String getTag(TaskConfig config) {
            return config.tag;
        }

        public static String getUrl(TaskConfig config) {
            return config.url;
        }

        // Builder-style setters implemented in native code
        public native TaskConfig O0O0OOoo(int value);

        public native TaskConfig OO0ooOO(String value);

        public native TaskConfig OOOOOOo0(String value);

        public native TaskConfig Oo0o0o(int value);

        public native TaskConfig ooOOO0o(boolean value);

        public native TaskConfig ooo0o(boolean value);
    }
}
