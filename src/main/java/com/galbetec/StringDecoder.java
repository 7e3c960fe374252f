/*
 * Both nested classes forward decryptString unchanged to app.crypto.StringDecryptor, so either one
 * gives the same result for the same bytes and key.
 */
package com.galbetec;

public class StringDecoder {
    public static class StringDecoderA {
        public static String decryptString(byte[] src, int key) {
            return app.crypto.StringDecryptor.decryptString(src, key);
        }
    }

    public static class StringDecryptor {
        public static String decryptString(byte[] src, int key) {
            return app.crypto.StringDecryptor.decryptString(src, key);
        }
    }
}
