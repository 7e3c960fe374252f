package app.image;

/**
 * Gates the AVIF decoder: it is used only while switched on and until it has failed
 * MAX_FAILURES times in a row; the first decode of each kind has its time reported.
 */
public class AdSdkManager {
    public static final int MAX_FAILURES = 3;

    private static final AdSdkManager INSTANCE = new AdSdkManager();

    public volatile boolean avifEnabled;
    public int failures;
    public boolean bitmapTimeReported;
    public boolean avifTimeReported;

    public static AdSdkManager getInstance() {
        return INSTANCE;
    }

    public boolean isFlagged() {
        return avifEnabled;
    }

    public synchronized boolean isExhausted() {
        return failures >= MAX_FAILURES;
    }

    public synchronized void recordHit() {
        failures++;
    }

    public synchronized void recordSuccess() {
        failures = 0;
    }

    /** True once: the first bitmap decode's time is reported. */
    public synchronized boolean isPaused() {
        boolean first = !bitmapTimeReported;
        bitmapTimeReported = true;
        return first;
    }

    /** True once: the first AVIF decode's time is reported. */
    public synchronized boolean resetCount() {
        boolean first = !avifTimeReported;
        avifTimeReported = true;
        return first;
    }
}
