/*
 * Holds only a nested callback taking an int code and two strings.
 */
package com.service;

public class ServiceBridge {
    public interface ServiceCallback {
        void onResponse(int code1, String extra1, String extra2);
    }
}
