package com.vivo.unionsdk.channel;

import com.vivo.unionsdk.request.ParsedData;

/** The server's answer about the game's channel: code 0 is success; ready tells whether the channel is known. */
class ChannelResponse extends ParsedData {
    private boolean ready;

    boolean isSuccess() {
        return getCode() == 0;
    }

    boolean isReady() {
        return ready;
    }

    void setReady(Boolean ready) {
        this.ready = ready != null && ready;
    }
}
