/*
 * Forwards a byte array and key to app.crypto.StringDecryptor unchanged.
 */
package decoder;

import app.crypto.StringDecryptor;

public class StringDecoder {
    public static String decode(byte[] src, int key) {
        return StringDecryptor.decryptString(src, key);
    }
}
