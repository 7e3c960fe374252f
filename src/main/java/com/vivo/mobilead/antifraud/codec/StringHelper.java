package com.vivo.mobilead.antifraud.codec;

import decoder.StringDecoder;
import app.crypto.StringDecryptor;

import android.text.TextUtils;

import java.util.Locale;
import java.util.Random;

public final class StringHelper {

    public static String generateUniqueId() {
        return String.format(Locale.CHINA, StringDecoder.decode(new byte[]{}, 88), new Object[]{System.currentTimeMillis(), new Random().nextInt(100000)});
    }

    private static String randomLetters(int length) {
        char[] cArr = new char[length];
        Random random = new Random();
        for (int i = 0; i < length; i++) {
            cArr[i] = (char) (97 + random.nextInt(26));
        }
        return new String(cArr);
    }

    private static String bytesToHex(byte[] bytes) {
        StringBuilder stringBuilder = new StringBuilder(bytes.length << 1);
        for (int i : bytes) {
            while (i < 0) {
                i += 256;
            }
            if (i < 16) {
                stringBuilder.append(StringDecoder.decode(new byte[]{}, 160));
            }
            stringBuilder.append(Integer.toString(i, 16));
        }
        return stringBuilder.toString();
    }

    public static boolean isEmpty(String str) {
        return str == null || str.isEmpty();
    }

    private static String trimOrNull(String str) {
        return str == null ? null : str.trim();
    }

    public static boolean isNotEmpty(String str) {
        return !isEmpty(str);
    }

    private static byte[] invertBytes(byte[] bArr) {
        byte[] bArr2 = new byte[bArr.length];
        for (int i = 0; i < bArr.length; i++) {
            bArr2[i] = (byte) (bArr[i] ^ -1);
        }
        return bArr2;
    }

    private static byte[] hexToBytes(String str) {
        byte[] bytes = str.getBytes();
        int length = bytes.length;
        byte[] bArr = new byte[(length / 2)];
        for (int i = 0; i < length; i += 2) {
            bArr[i / 2] = (byte) Integer.parseInt(new String(bytes, i, 2), 16);
        }
        return bArr;
    }

    public static String decodeString(String str) {
        return new String(invertBytes(hexToBytes(str)));
    }

    private static boolean isBlank(String str) {
        return isEmpty(trimOrNull(str));
    }

    private static String nullToEmpty(String str) {
        return str == null ? "" : str;
    }

    private static boolean isNotBlank(String str) {
        return !isBlank(str);
    }

    private static String encodeString(String str) {
        StringBuilder stringBuilder = new StringBuilder(str.getBytes().length << 1);
        for (int i : invertBytes(str.getBytes())) {
            while (i < 0) {
                i += 256;
            }
            if (i < 16) {
                stringBuilder.append(StringDecryptor.decode(new byte[]{}, 12));
            }
            stringBuilder.append(Integer.toString(i, 16));
        }
        return stringBuilder.toString();
    }

    public static boolean isEqual(String str, String str2) {
        return TextUtils.equals(str, str2);
    }

}
