// Stand-in for the packer's runtime (outside code): the real one registers the hidden
// native bodies of each class from its library. This one registers nothing, so the
// natives stay unbound and a call to one throws UnsatisfiedLinkError.
package android.support.util;

public class AI6ZPD {
    public static void classesInit0(int index) {
    }

    public static void classes2Init0(int index) {
    }

    public static void classes3Init0(int index) {
    }
}
