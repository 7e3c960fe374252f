/*
 * Holds ad settings: a global enabled bit, a counter, per-key timestamps and separate banner and
 * splash flag objects. A static INSTANCE is built eagerly, while obtain() and recordEvent hand
 * work to the gdtadv bridge.
 */
package ads.gdt;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import yaq.gdtadv;

public class GdtSettings {

    public AtomicBoolean enabled = new AtomicBoolean(false);

    public final FlagBase bannerFlags;

    public AtomicInteger counter = new AtomicInteger(0);

    public final FlagBase splashFlags;

    /**
     * A concurrent map, so entries can be written from several threads without outside locking.
     */
    public final Map<String, Long> timestamps = new ConcurrentHashMap<>();

    public static final GdtSettings INSTANCE = new GdtSettings();

    // The instance is handed out by the native bridge.
    public static GdtSettings obtain() {
        // The object comes back untyped from the bridge and is cast, so a result of another type
        // fails with ClassCastException.
        return (GdtSettings) gdtadv.getobjresult(597, 1);
    }

    public void recordEvent(String s, boolean b) {
        gdtadv.getVresult(603, 0, this, s, b);
    }

    public GdtSettings() {
        bannerFlags = new BannerFlags();
        splashFlags = new SplashFlags();
    }
}
