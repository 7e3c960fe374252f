/*
 * Pairs a state number with a string key for BroadcastDispatcher, built either directly or from an
 * intent's extras.
 */
package com.vivo.mobilead.util.broadcast;

import crypto.StringDecoder2;

import android.content.Intent;

/**
 * 文 件 名: EventMessage
 * 描    述: 事件消息
 */
public class EventMessage {
    int state;
    String key;

    public EventMessage(int state, String key) {
        this.state = state;
        this.key = key;
    }

    /**
     * With a null intent both fields keep their defaults of 0 and null; a missing state extra also
     * gives 0.
     */
    public EventMessage(Intent intent) {
        if (intent != null) {
            this.state = intent.getIntExtra(StringDecoder2.decode(new byte[]{}, 174), 0);
            this.key = intent.getStringExtra(StringDecoder2.decode(new byte[]{}, 229));
        }
    }

    public int getState() {
        return state;
    }

    public String getKey() {
        return key;
    }
}
