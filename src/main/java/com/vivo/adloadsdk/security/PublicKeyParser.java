/*
 * Builds a PublicKey from Base64 text: the text is decoded to bytes, wrapped in an X.509 key spec,
 * and passed to a KeyFactory whose algorithm name comes from a decoded string.
 */
package com.vivo.adloadsdk.security;

import app.crypto.StringDecryptor;

import android.util.Base64;

import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;

public class PublicKeyParser {

    public static PublicKey parsePublicKey(String base64Key)
            throws NoSuchAlgorithmException, InvalidKeySpecException {
        X509EncodedKeySpec x509EncodedKeySpec = null;
        byte[] keyBytes = Base64.decode(base64Key, Base64.DEFAULT);
        x509EncodedKeySpec = new X509EncodedKeySpec(keyBytes);
        // An unknown algorithm name, or bytes that are not a valid X.509 key, raise the declared
        // checked exceptions to the caller.
        return KeyFactory.getInstance(StringDecryptor.decryptString(new byte[]{}, 235))
                .generatePublic(x509EncodedKeySpec);
    }
}
