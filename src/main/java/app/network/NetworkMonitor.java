package app.network;

/**
 * The log tag network checks write under.
 */
public class NetworkMonitor {
    public static final String TAG = "NetworkMonitor";
}
