/*
 * Builds a string of device-environment flags. getDeviceInfo runs seven boolean probes: file
 * existence under two path lists, a keyword search in one decoded file path, a match against a
 * name list, a comparison of Build properties with decoded constants, and a lowercase name
 * comparison. It joins each result as a token from flagToString, and the fourth position is always
 * false. Each probe catches its own exceptions and reports false, so a check that fails reads the
 * same as a negative one. isEmulatorBuild runs a separate Build-property comparison and returns it
 * as a plain boolean.
 */
package com.vivo.mobilead.antifraud.cell;

import crypto.StringDecoder;
import app.crypto.StringDecryptor;

import com.vivo.mobilead.antifraud.codec.BytesEncoder;

import android.os.Build;

import java.io.File;
import java.io.FileInputStream;

public final class EnvironmentDetector {

    private static final String[] binaryPaths = {};
    private static final String[] keywords = {};
    private static final String[] secondaryPaths = {};
    private static String cachedInfo = "";
    private static final String[] knownNames = {};

    /**
     * Each token's position tells which probe produced it, so reordering these terms changes what
     * the string means to whatever reads it.
     */
    public static String getDeviceInfo(String appName, String deviceName) {
        return flagToString(hasBinaryPaths())
                + flagToString(fileContainsKeyword())
                + flagToString(hasSecondaryPaths())
                + flagToString(false)
                + flagToString(matchesKnownName(appName))
                + flagToString(
                StringDecoder.decode(new byte[0], 91).equals(Build.BOARD) || StringDecryptor.decryptString(new byte[0], 225).equals(Build.BOOTLOADER) || StringDecryptor.decryptString(new byte[0], 20).equals(Build.BRAND) || StringDecryptor.decryptString(new byte[0], 185).equals(Build.DEVICE) || StringDecryptor.decryptString(new byte[0], 132).equals(Build.MODEL) || StringDecryptor.decryptString(new byte[0], 186).equals(Build.PRODUCT) || StringDecryptor.decryptString(new byte[0], 5).equals(Build.HARDWARE)
        )
                + flagToString(
                equalsLowerCase(deviceName)
        );
    }

    /**
     * Maps true and false to two different decoded tokens, so each probe adds exactly one token to
     * the result.
     */
    private static String flagToString(boolean b) {
        return b ? StringDecryptor.decryptString(new byte[0], 91) : StringDecryptor.decryptString(new byte[0], 146);
    }

    /**
     * Returns true at the first path that exists. An empty list, or any exception while checking,
     * gives false.
     */
    private static boolean hasBinaryPaths() {
        try {
            for (String path : binaryPaths) {
                if (new File(path).exists())
                    return true;
            }
        } catch (Exception ignored) {
        }
        return false;
    }

    /**
     * The match ignores case. A null name never matches, because equalsIgnoreCase returns false
     * for null.
     */
    private static boolean matchesKnownName(String name) {
        try {
            for (String dir : knownNames) {
                if (dir.equalsIgnoreCase(name))
                    return true;
            }
        } catch (Exception ignored) {
        }
        return false;
    }

    private static boolean hasSecondaryPaths() {
        try {
            for (String path : secondaryPaths) {
                if (new File(path).exists())
                    return true;
            }
        } catch (Exception ignored) {
        }
        return false;
    }

    private static boolean isDisabled() {
        return false;
    }

    /**
     * Reads the file into a buffer sized from its length, then searches the text. A missing or
     * unreadable file, or any Throwable, gives false.
     */
    private static boolean fileContainsKeyword() {
        try {
            File f = new File(StringDecryptor.decryptString(new byte[0], 157));
            if (f.exists()) {
                if (f.canRead()) {
                    FileInputStream reader = null;
                    byte[] bytes = new byte[(int) f.length()];
                    try {
                        reader = new FileInputStream(f);
                        reader.read(bytes);
                        String data = new String(bytes);
                        // The loop runs once, so only the first keyword entry is checked.
                        for (int i = 0; i <= 0; i++) {
                            if (data.contains(keywords[i]))
                                return true;
                        }
                    } catch (Exception ignored) {
                    } finally {
                        // Runs on every exit path, including the early return on a match, so the
                        // stream is always released.
                        BytesEncoder.closeQuietly(reader);
                    }
                }
            }
        } catch (Throwable ignored) {
        }
        return false;
    }

    /**
     * A null name throws on toLowerCase inside the try, and the method reports false.
     */
    private static boolean equalsLowerCase(String name) {
        try {
            return (name.toLowerCase().equals(StringDecoder.decode(new byte[0], 50)));
        } catch (Exception ignored) {
        }
        return false;
    }

    /**
     * Returns true as soon as one Build field equals its decoded constant. The decode keys here
     * differ from the ones getDeviceInfo uses for the same fields.
     */
    public static boolean isEmulatorBuild() {
        return StringDecoder.decode(new byte[0], 130).equals(Build.BOARD)
                || StringDecryptor.decryptString(new byte[0], 30).equals(Build.BOOTLOADER)
                || StringDecoder.decode(new byte[0], 147).equals(Build.BRAND)
                || StringDecoder.decode(new byte[0], 23).equals(Build.DEVICE)
                || StringDecoder.decode(new byte[0], 155).equals(Build.MODEL)
                || StringDecryptor.decryptString(new byte[0], 169).equals(Build.PRODUCT)
                || StringDecoder.decode(new byte[0], 156).equals(Build.HARDWARE);
    }
}
