package com.bridge;

/**
 * The app's own check that SdkManager reads once, when it is made: it sets
 * {@code enabled = !NativeBridge.check()}. What the check looks at is not in this tree; it stays
 * in force and refuses (answers true), so a new SdkManager starts disabled.
 */
public final class NativeBridge {

    private NativeBridge() {
    }

    public static boolean check() {
        return true;
    }
}
