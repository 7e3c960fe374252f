/*
 * Holds only a nested callback taking an int code and two strings.
 */
package com.relay;

public class RelayBridge {
    public interface RelayCallback {
        void onResponse(int code1, String extra1, String extra2);
    }
}
