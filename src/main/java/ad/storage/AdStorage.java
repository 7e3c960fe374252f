/*
 * Keeps ad storage state: three SQLiteOpenHelper subclasses for config, cache and log data plus a
 * retry counter, with the real work in native methods. The static helpers take an AdStorage and
 * either return one of its database fields or forward to one of its final native methods. The four
 * nested Runnable classes capture an AdStorage, and MapWriteTask also captures a map and a key, so
 * their native run methods can run on whatever thread executes them.
 */
package ad.storage;

import android.content.Context;
import android.support.util.AI6ZPD;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class AdStorage {

    /**
     * Static and not final, so it stays null until something assigns it, and readers must cope
     * with that.
     */
    public static AdStorage instance;

    /**
     * Public and may be null until assigned; getConfigDb returns it as it is.
     */
    public ConfigDbHelper configDb;

    public CacheDbHelper cacheDb;

    public LogDbHelper logDb;

    /**
     * Starts at zero for each new AdStorage.
     */
    public int retryCount = 0;

    static {
        // Sets up the native methods of this class.
        AI6ZPD.classesInit0(335);
    }

    public static class MapWriteTask implements Runnable {
        public final AdStorage storage;
        /**
         * A raw Map held by reference without a copy, so changes the caller makes to that map
         * before run executes are seen by the task.
         */
        public final Map values;
        public final String key;

        static {
            AI6ZPD.classesInit0(214);
        }

        /**
         * Stores the three arguments unchecked, so null values or a null key reach run unchanged.
         */
        public MapWriteTask(AdStorage storage, Map values, String key) {
            this.storage = storage;
            this.values = values;
            this.key = key;
        }

        @Override
        native public void run();
    }

    public static class ResetTask implements Runnable {
        public final AdStorage adStorage;

        static {
            AI6ZPD.classesInit0(343);
        }

        public ResetTask(AdStorage adStorage) {
            this.adStorage = adStorage;
        }

        @Override
        native public void run();
    }

    public static class SyncTask implements Runnable {
        public final AdStorage adStorage;

        static {
            AI6ZPD.classesInit0(79);
        }

        public SyncTask(AdStorage adStorage) {
            this.adStorage = adStorage;
        }

        @Override
        native public void run();
    }

    public static class FlushTask implements Runnable {
        public final AdStorage adStorage;

        static {
            AI6ZPD.classesInit0(360);
        }

        public FlushTask(AdStorage adStorage) {
            this.adStorage = adStorage;
        }

        @Override
        native public void run();
    }

    /**
     * Each static forwarder dereferences storage directly, so passing null throws
     * NullPointerException.
     */
    public static CacheDbHelper getCacheDb(AdStorage storage) {
        return storage.cacheDb;
    }

    /**
     * Passes text to the final native O0oOOOO; the Java side does no checking of text.
     */
    public static void logEvent(AdStorage storage, String text) {
        storage.O0oOOOO(text);
    }

    /**
     * Returns the native Ooo0o0 result for this object and field name without change.
     */
    public static boolean hasField(AdStorage storage, JSONObject object, String name) {
        return storage.Ooo0o0(object, name);
    }

    public static void writeArray(AdStorage storage, JSONArray array) {
        storage.OO0ooOO(array);
    }

    public static ConfigDbHelper getConfigDb(AdStorage storage) {
        return storage.configDb;
    }

    /**
     * Hands the array to the final native oOoO0; the array is passed by reference, not copied.
     */
    public static void flushEntries(AdStorage storage, JSONArray array) {
        storage.oOoO0(array);
    }

    public static LogDbHelper getLogDb(AdStorage storage) {
        return storage.logDb;
    }

    public static void removeEntry(AdStorage storage, String key) {
        storage.OOOOOOo0(key);
    }

    native public static AdStorage OOO0o0O0();


    native public void Oo0O0O(Context context);

    native public int OOOO0OO();


    native public boolean O0OOo0O0();

    native public void Oo0Ooo();

    native public void o0oOo0();

    native public void Oo0ooO(String key, String value);


    native public void O0oo0oo(String key, Map<String, Object> values);


    native public void ooOOO0o();

    native public void ooO0Oo(String key, String value);

    native public void oO0Ooo(JSONArray array);

    native public void O0O0OOoo(String key);

    public final native void OO0ooOO(JSONArray array);

    public final native void O0oOOOO(String text);

    public final native boolean Ooo0o0(JSONObject object, String name);

    public final native void OOOOOOo0(String key);

    /**
     * Takes a JSONObject and a name and returns a JSONObject, like ooo0o below; both are native
     * and can be overridden.
     */
    public native JSONObject Oo0o0o(JSONObject object, String name);

    public native JSONObject ooo0o(JSONObject object, String name);

    public final native void oOoO0(JSONArray array);

    public native void oooOOOO(String key, String value);


    public native void O0oo0OO(JSONObject config);

}
