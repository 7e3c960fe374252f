/*
 * Delegates to android.util.Base64.decode, which throws IllegalArgumentException on malformed
 * input.
 */
package codec;

import android.util.Base64;

public class Base64Codec {
    public static byte[] decode(byte[] src, int flags) {
        return Base64.decode(src, flags);
    }
}
