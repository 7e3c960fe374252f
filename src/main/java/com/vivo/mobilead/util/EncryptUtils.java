package com.vivo.mobilead.util;

import com.vivo.secboxsdk.SecBoxCipherException;

/**
 * Encrypts report addresses with the secbox cipher. The cipher's native library is not bundled,
 * so encrypting fails with a {@link SecBoxCipherException}, and callers take their failure path.
 */
public class EncryptUtils {
    private static final EncryptUtils INSTANCE = new EncryptUtils();

    public static EncryptUtils getInstance() {
        return INSTANCE;
    }

    public int getKeyVersion() {
        return 0;
    }

    public int getKeyType() {
        return 0;
    }

    public String getKey() {
        return "";
    }

    public String encrypt(String text, String key) throws SecBoxCipherException {
        throw new SecBoxCipherException("secbox cipher not available", -1);
    }
}
