package app.callback4;

import java.util.HashMap;

import app.image.AppLog;

/**
 * Creates and caches callback instances, keyed by a value and the callback class.
 */
public class CallbackCenter {
    public static final String tag = "";
    public static final HashMap<String, Callback2> callbacks = new HashMap<>();

    /**
     * Retrieves a callback object of type T, or creates one from the class named
     * after the callback class with an "Impl" suffix if it doesn't exist.
     *
     * @param <T> The type of callback.
     * @param clz The class of the callback.
     * @return An instance of the callback.
     */
    public static synchronized <T extends Callback2> T getCallback(String value, Class<T> clz) {
        String key = buildKey(value, clz);
        Callback2 result = callbacks.get(key);

        if (result == null) {
            synchronized (clz) {
                try {
                    Class mappedClass = Class.forName(clz.getName() + "Impl");
                    result = (Callback2) mappedClass.newInstance();
                    callbacks.put(key, result);
                } catch (Throwable t) {
                    AppLog.logErrorWithCause(tag, "CallbackCenter getCallback error", t);
                }
            }
        }
        return (T) result; // Cast the result to type T
    }

    public static <T extends Callback2> String buildKey(String value, Class<T> clz) {
        return value + "_" + clz.getCanonicalName();
    }
}
