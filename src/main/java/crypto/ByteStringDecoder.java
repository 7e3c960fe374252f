/*
 * Passes the byte array and integer key straight to app.crypto.StringDecryptor.
 */
package crypto;

import app.crypto.StringDecryptor;

public class ByteStringDecoder {
    public static String decode(byte[] src, int key) {
        return StringDecryptor.decryptString(src, key);
    }
}
