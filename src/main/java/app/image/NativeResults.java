/*
 * Exposes two int results and one string result, each fetched from a native-result helper by fixed
 * arguments.
 */
package app.image;

import yaq.gdtadv;

public class NativeResults {
    public static int getPrimaryInt() {
        return gdtadv.getIresult(378, 1);
    }

    public static final int getSecondaryInt() {
        return gdtadv.getIresult(379, 1);
    }

    /**
     * Any non-string result throws ClassCastException.
     */
    public static final String getStringResult() {
        return (String) gdtadv.getobjresult(374, 1);
    }
}
