/*
 * Groups four callback interfaces that differ only in their arguments: a payload string, an int
 * code and extra strings in different orders.
 */
package com.channel;

public class ChannelSdk {
    public interface ResponseCallback {
        void onResponse(String payload);
    }

    public interface InfoCallback {
        void onResponse(int code, String extra1, String extra2);
    }

    public interface ListenerCallback {
        void onResponse(String payload, int code);
    }

    public interface LoginCallback {
        void onResponse(String payload, int code, String extra);
    }
}
