/*
 * Static string helpers: null-tolerant emptiness and equality checks, random id and letter
 * generation, and a reversible text encoding. In that encoding each byte is bit-inverted and
 * written as hex. encodeString and decodeString are inverses, built from invertBytes plus hex
 * output and from hexToBytes respectively, and both convert through the platform default charset.
 */
package com.vivo.mobilead.antifraud.codec;

import decoder.StringDecoder;
import app.crypto.StringDecryptor;

import android.text.TextUtils;

import java.util.Locale;
import java.util.Random;

public final class StringHelper {

    public static String generateUniqueId() {
        // Combines the current epoch milliseconds with a random number from 0 to 99999 through a
        // format text. Locale.CHINA is fixed, so the output does not depend on the device locale.
        return String.format(Locale.CHINA, StringDecoder.decode(new byte[]{}, 88), new Object[]{System.currentTimeMillis(), new Random().nextInt(100000)});
    }

    private static String randomLetters(int length) {
        char[] letters = new char[length];
        Random random = new Random();
        for (int i = 0; i < length; i++) {
            // 97 is 'a', so nextInt(26) picks 'a' through 'z'.
            letters[i] = (char) (97 + random.nextInt(26));
        }
        return new String(letters);
    }

    private static String bytesToHex(byte[] bytes) {
        StringBuilder stringBuilder = new StringBuilder(bytes.length << 1);
        for (int value : bytes) {
            // Turns a signed byte into 0..255, e.g. -1 becomes 255 and prints as ff.
            while (value < 0) {
                value += 256;
            }
            // Values below 16 give only one hex digit, so a fixed padding text goes before them,
            // e.g. 10 gets the padding and then a.
            if (value < 16) {
                stringBuilder.append(StringDecoder.decode(new byte[]{}, 160));
            }
            stringBuilder.append(Integer.toString(value, 16));
        }
        return stringBuilder.toString();
    }

    public static boolean isEmpty(String text) {
        return text == null || text.isEmpty();
    }

    private static String trimOrNull(String text) {
        return text == null ? null : text.trim();
    }

    public static boolean isNotEmpty(String text) {
        return !isEmpty(text);
    }

    private static byte[] invertBytes(byte[] bytes) {
        byte[] inverted = new byte[bytes.length];
        for (int i = 0; i < bytes.length; i++) {
            // XOR with -1 flips every bit, e.g. 0x41 becomes 0xBE, and applying it twice restores
            // the input.
            inverted[i] = (byte) (bytes[i] ^ -1);
        }
        return inverted;
    }

    private static byte[] hexToBytes(String hex) {
        // Characters are read in pairs, so the input must have even length. With an odd length,
        // the last two-byte String runs out of range and throws.
        byte[] bytes = hex.getBytes();
        int length = bytes.length;
        byte[] result = new byte[(length / 2)];
        for (int i = 0; i < length; i += 2) {
            result[i / 2] = (byte) Integer.parseInt(new String(bytes, i, 2), 16);
        }
        return result;
    }

    public static String decodeString(String hex) {
        // Reverses encodeString: hex pairs become bytes, and their bits are flipped back before
        // the string is built.
        return new String(invertBytes(hexToBytes(hex)));
    }

    private static boolean isBlank(String text) {
        // Null and whitespace-only strings both count as blank.
        return isEmpty(trimOrNull(text));
    }

    private static String nullToEmpty(String text) {
        return text == null ? "" : text;
    }

    private static boolean isNotBlank(String text) {
        return !isBlank(text);
    }

    private static String encodeString(String text) {
        StringBuilder stringBuilder = new StringBuilder(text.getBytes().length << 1);
        // Bytes are inverted before hex output, so "A" (0x41) encodes as be.
        for (int value : invertBytes(text.getBytes())) {
            while (value < 0) {
                value += 256;
            }
            if (value < 16) {
                stringBuilder.append(StringDecryptor.decode(new byte[]{}, 12));
            }
            stringBuilder.append(Integer.toString(value, 16));
        }
        return stringBuilder.toString();
    }

    public static boolean isEqual(String str, String str2) {
        // Two nulls compare equal, and a null against a non-null string compares unequal.
        return TextUtils.equals(str, str2);
    }

}
