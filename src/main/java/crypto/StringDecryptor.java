/*
 * Forwards to app.crypto.StringDecryptor, named in full because this class's own simple name would
 * shadow it.
 */
package crypto;

public class StringDecryptor {
    public static String decryptString(byte[] src, int key) {
        return app.crypto.StringDecryptor.decryptString(src, key);
    }
}
