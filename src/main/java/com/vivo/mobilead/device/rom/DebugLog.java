/*
 * Logs a message through VADLog only when the static enabled flag is true; it defaults to false.
 */
package com.vivo.mobilead.device.rom;

import crypto.StringDecoder2;

import com.vivo.mobilead.util.VADLog;

public final class DebugLog {

    private static boolean enabled;

    public static void log(Object message) {
        if (!enabled) {
            return;
        }

        // A null message is replaced by a decoded fallback string before toString is called.
        String text = (message == null ? StringDecoder2.decode(new byte[]{}, 22) : message).toString();
        VADLog.d(StringDecoder2.decode(new byte[]{}, 56), text);
    }
}
