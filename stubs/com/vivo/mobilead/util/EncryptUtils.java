// Stand-in for the outside cipher library (the secbox cipher SDK) that encrypts the ad SDK's
// report addresses; no registry serves it and its native library is not here, so encrypting
// fails with a SecBoxCipherException and the callers take their failure path.
package com.vivo.mobilead.util;

import com.vivo.secboxsdk.SecBoxCipherException;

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
