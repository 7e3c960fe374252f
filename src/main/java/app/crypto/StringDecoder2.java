package app.crypto;

import java.nio.charset.StandardCharsets;

public class StringDecoder2 {
    // The decrypt step: the key's cipher is not part of this project, so the bytes come back as text.
    public static String decrypt(byte[] src, int key) {
        return new String(src, StandardCharsets.UTF_8);
    }

    public static String decode(byte[] src, int key) {
        return StringDecryptor.decryptString(src, key);
    }

    public static String decryptString(byte[] src, int key) {
        return StringDecryptor.decryptString(src, key);
    }

}
