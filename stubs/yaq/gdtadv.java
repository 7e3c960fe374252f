// Stand-in for the GDT ad SDK's native dispatch class (yaq.gdtadv): each call is handed, by a
// numeric function id, to the SDK's native library, which is not loaded here.
package yaq;

public class gdtadv {
    public static native Object getobjresult(int id, int flag, Object... args);

    public static native int getIresult(int id, int flag, Object... args);

    public static native void getVresult(int id, int flag, Object... args);
}
