/*
 * Hashes the input's UTF-8 bytes; a null input or any exception gives null.
 */
package app.image;

import java.security.MessageDigest;

/**
 * MD5 of a string as lower-case hex, used to name cache files.
 */
public class Md5Utils {
    public static String md5OfString(String input) {
        if (input == null) {
            return null;
        }
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(input.getBytes(app.charset.Charsets.DEFAULT));
            StringBuilder sb = new StringBuilder(digest.length * 2);
            for (byte b : digest) {
                // Masking with 0xff keeps bytes from printing as negative: byte -1 becomes 255 and
                // is written as ff, so each byte gives exactly two digits.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            return null;
        }
    }
}
