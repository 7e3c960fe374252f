/*
 * Offers four method names that all make the same call to app.crypto.StringDecryptor.decryptString
 * with unchanged arguments, so any of them gives the same result for the same input.
 */
package crypto;

import app.crypto.StringDecryptor;

public class StringDecoder {
    public static String decode(byte[] src, int key) {
        return StringDecryptor.decryptString(src, key);
    }

    public static String decryptString(byte[] src, int key) {
        return StringDecryptor.decryptString(src, key);
    }

    public static String decrypt(byte[] src, int key) {
        return StringDecryptor.decryptString(src, key);
    }

    public static String decodeString(byte[] src, int key) {
        return StringDecryptor.decryptString(src, key);
    }
}
