/*
 * Reads autoplay, loop count and mute settings from JSON; loops default to 1 and the two flags to
 * 0.
 */
package com.vivo.ad.model;

import app.crypto.StringDecryptor;

import com.vivo.ic.jsonparser.JsonParserUtil;

import java.io.Serializable;

import org.json.JSONObject;

public class PlaybackConfig implements Serializable {
    private int autoPlay;
    private int loopCount;
    private int muted;

    public PlaybackConfig(JSONObject json) {
        this.autoPlay = JsonParserUtil.getInt(StringDecryptor.decryptString(new byte[0], 204), json, 0);
        this.loopCount = JsonParserUtil.getInt(StringDecryptor.decryptString(new byte[0], 106), json, 1);
        this.muted = JsonParserUtil.getInt(StringDecryptor.decryptString(new byte[0], 179), json, 0);
    }

    public int getLoopCount() {
        return this.loopCount;
    }

    /**
     * The flags are ints and count as on only when exactly 1, so a value of 2 or -1 reads as off.
     */
    public boolean isMuted() {
        return this.muted == 1;
    }

    public boolean isAutoPlay() {
        return this.autoPlay == 1;
    }
}
