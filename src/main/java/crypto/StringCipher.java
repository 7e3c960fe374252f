/*
 * Hands its byte array and key unchanged to app.crypto.StringDecryptor.decryptString.
 */
package crypto;

import app.crypto.StringDecryptor;

public class StringCipher {
    public static String decrypt(byte[] src, int key) {
        return StringDecryptor.decryptString(src, key);
    }
}
