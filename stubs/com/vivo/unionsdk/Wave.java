package com.vivo.unionsdk;

/**
 * Stand-in for the union SDK's JNI bridge to its native signing library, which is not here.
 * init() loads nothing; the signing method stays native: calling it throws UnsatisfiedLinkError.
 */
public class Wave {

    public static void init() {
    }

    public static native long waveStringNet(String str);
}
