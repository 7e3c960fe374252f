package crypto;

import app.crypto.StringDecryptor;

public class StringDecryptor {
    public static String decryptString(byte[] src, int key) {
        return StringDecryptor.decryptString(src, key);
    }
}
