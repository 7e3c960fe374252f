package app.image;

import app.crypto.StringDecryptor;

/**
 * Safely check if a class exists from the current class loader without throwing exceptions.
 */
public class ClassChecker {

    public static boolean isClassAvailable() {
        try {
            Class.forName(StringDecryptor.decryptString(new byte[]{}, 189));
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }
}
