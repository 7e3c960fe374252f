// Stand-in for the device-fingerprint SDK (relocated into com.vivo.mobilead.antifraud.dfp) whose
// cipher opens the ids stored on the device. Its cipher is not part of this project: the text comes back as stored.
package com.vivo.mobilead.antifraud.dfp;

public final class SMSDK {
    public static String xx6(String stored, String key) {
        return stored;
    }
}
