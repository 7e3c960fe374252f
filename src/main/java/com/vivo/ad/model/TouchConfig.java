/*
 * Holds the thresholds used to read touch gestures: long-press and click times, movement, edge,
 * fling and hold distances, velocities and a mode. The field initialisers and the constructor
 * defaults match, so a missing key gives the same value as the no-argument constructor. scale is
 * never read from JSON; callers set it, and the two getScaled methods multiply by it.
 */
package com.vivo.ad.model;

import app.crypto.StringDecoder;
import app.crypto.StringDecryptor;

import com.vivo.ic.jsonparser.JsonParserUtil;

import java.io.Serializable;

import org.json.JSONObject;

public class TouchConfig implements Serializable {
    private long clickInterval = 100;
    private float edgeThreshold = 5.0f;
    private float flingThreshold = 5.0f;
    private float holdDistance = 30.0f;
    private float maxClickMove = 15.0f;
    private float maxPressDistance = 10.0f;
    private float maxSlideDistance = 10.0f;
    /**
     * Not read from JSON; stays 1 unless setMode changes it, for example through
     * AdItem.setTouchStyle.
     */
    private int mode = 1;
    private long longPressTime = 500;
    private float scale = 0.0f;
    private float velocityX = -1.0f;
    private float velocityY = -1.0f;

    public TouchConfig() {
    }

    public TouchConfig(JSONObject json) {
        this.longPressTime = JsonParserUtil.getLong(StringDecoder.decryptString(new byte[0], 45), json, 500);
        this.clickInterval = JsonParserUtil.getLong(StringDecoder.decryptString(new byte[0], 55), json, 100);
        this.maxClickMove = JsonParserUtil.getFloat(StringDecoder.decryptString(new byte[0], 30), json, 15.0f);
        this.maxSlideDistance = JsonParserUtil.getFloat(StringDecoder.decryptString(new byte[0], 120), json, 10.0f);
        this.maxPressDistance = JsonParserUtil.getFloat(StringDecoder.decryptString(new byte[0], 52), json, 10.0f);
        this.edgeThreshold = JsonParserUtil.getFloat(StringDecryptor.decryptString(new byte[0], 131), json, 5.0f);
        this.flingThreshold = JsonParserUtil.getFloat(StringDecoder.decryptString(new byte[0], 161), json, 5.0f);
        this.holdDistance = JsonParserUtil.getFloat(StringDecryptor.decryptString(new byte[0], 138), json, 30.0f);
        this.velocityX = JsonParserUtil.getFloat(StringDecoder.decryptString(new byte[0], 1), json, -1.0f);
        this.velocityY = JsonParserUtil.getFloat(StringDecoder.decryptString(new byte[0], 175), json, -1.0f);
    }

    public float getMaxClickMove() {
        return this.maxClickMove;
    }

    public void setScale(float scale) {
        this.scale = scale;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public float getEdgeThreshold() {
        return this.edgeThreshold;
    }

    public long getLongPressTime() {
        return this.longPressTime;
    }

    /**
     * A scale below 0.01, including the default 0 and any negative value, leaves the distance
     * unscaled. Example: maxPressDistance 10 gives 25 with scale 2.5 and stays 10 with scale 0.
     */
    public float getScaledPressDistance() {
        if (this.scale < 0.01d) {
            return this.maxPressDistance;
        }
        return this.maxPressDistance * this.scale;
    }

    /**
     * Same rule as getScaledPressDistance: a slide distance of 10 gives 5 with scale 0.5 and stays
     * 10 with scale 0.005.
     */
    public float getScaledSlideDistance() {
        if (this.scale < 0.01d) {
            return this.maxSlideDistance;
        }
        return this.maxSlideDistance * this.scale;
    }

    public float getMaxPressDistance() {
        return this.maxPressDistance;
    }

    public int getMode() {
        return this.mode;
    }

    public float getVelocityX() {
        return this.velocityX;
    }

    public float getVelocityY() {
        return this.velocityY;
    }

    public float getHoldDistance() {
        return this.holdDistance;
    }

    public float getMaxSlideDistance() {
        return this.maxSlideDistance;
    }

    public float getFlingThreshold() {
        return this.flingThreshold;
    }

    public long getClickInterval() {
        return this.clickInterval;
    }
}
