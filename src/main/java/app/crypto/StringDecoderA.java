/*
 * Offers four method names, decode, decryptString, dm and decrypt, and each passes its bytes and
 * key unchanged to StringDecryptor.decryptString and returns its result.
 */
package app.crypto;

public class StringDecoderA {
    public static String decode(byte[] src, int key) {
        return StringDecryptor.decryptString(src, key);
    }

    public static String decryptString(byte[] src, int key) {
        return StringDecryptor.decryptString(src, key);
    }

    public static String dm(byte[] src, int key) {
        return StringDecryptor.decryptString(src, key);
    }

    public static String decrypt(byte[] src, int key) {
        return StringDecryptor.decryptString(src, key);
    }
}
