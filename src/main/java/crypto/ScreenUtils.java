/*
 * Forwards bytes and an integer key unchanged to app.crypto.StringDecryptor.decryptString.
 */
package crypto;

import app.crypto.StringDecryptor;

public class ScreenUtils {
    public static String decryptString(byte[] src, int key) {
        return StringDecryptor.decryptString(src, key);
    }
}
