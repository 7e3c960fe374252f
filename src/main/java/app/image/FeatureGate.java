/*
 * Holds one static check that takes a string key and first reads the shared app configuration.
 */
package app.image;

import app.context.AppContextHolder;
import app.crypto.StringDecoderA;

public class FeatureGate {
    public static boolean isEnabled(String key) {
        AppContextHolder.getInstance().getConfig();
        StringDecoderA.decode(new byte[]{}, 71);
        throw null;
    }
}
