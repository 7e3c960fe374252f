package app.ads;

/**
 * The two extra ad-server addresses the native side hands over; empty until it does.
 */
public class NativeBridge {
    public static volatile String nativeVersion;
    public static volatile String nativeName;

    public static String getNativeVersion() {
        return nativeVersion;
    }

    public static String getNativeName() {
        return nativeName;
    }
}
