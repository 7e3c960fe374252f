/*
 * Holds a target rectangle (left, top, right, bottom) and a tolerance read from JSON. contains
 * takes two corner points and rejects them unless the second point is not left of or above the
 * first. Otherwise it passes the first point's x and y plus the computed width and height to an
 * exact check and a tolerance check, and accepts if either passes.
 */
package com.vivo.ad.model;

import crypto.StringDecoder2;
import app.crypto.StringDecryptor;

import com.vivo.ic.jsonparser.JsonParserUtil;

import java.io.Serializable;
import java.util.Objects;

import org.json.JSONObject;

public class PositionMatcher implements Serializable {

    private int bottom;
    private int left;
    private int right;
    private int tolerance;
    private int top;

    public PositionMatcher(JSONObject jsonObject) {
        this.left = JsonParserUtil.getInt(StringDecoder2.decode(new byte[0], 43), jsonObject);
        this.top = JsonParserUtil.getInt(StringDecryptor.decode(new byte[0], 134), jsonObject);
        this.right = JsonParserUtil.getInt(StringDecoder2.decode(new byte[0], 19), jsonObject);
        this.bottom = JsonParserUtil.getInt(StringDecoder2.decode(new byte[0], 166), jsonObject);
        this.tolerance = JsonParserUtil.getInt(StringDecoder2.decode(new byte[0], 131), jsonObject);
    }

    /**
     * Objects.equals on boxed Integers gives the same result as comparing the ints directly.
     */
    private boolean matchesExactly(int left, int top, int right, int bottom) {
        return Objects.equals(Integer.valueOf(this.left), Integer.valueOf(left)) && Objects.equals(Integer.valueOf(this.top), Integer.valueOf(top)) && Objects.equals(Integer.valueOf(this.right), Integer.valueOf(right)) && Objects.equals(Integer.valueOf(this.bottom), Integer.valueOf(bottom));
    }

    /**
     * All four differences must each be at most tolerance. A tolerance of 0 makes this the same as
     * the exact check, and a negative tolerance never matches.
     */
    private boolean withinTolerance(int left, int top, int right, int bottom) {
        return Math.abs(this.left - left) <= this.tolerance && Math.abs(this.top - top) <= this.tolerance && Math.abs(this.right - right) <= this.tolerance && Math.abs(this.bottom - bottom) <= this.tolerance;
    }

    /**
     * Worked example: (10, 20, 110, 70) gives width 100 and height 50. Against left 10, top 20,
     * right 100 and bottom 50, that matches exactly, because width and height are compared with
     * right and bottom.
     */
    public boolean contains(int x1, int y1, int x2, int y2) {
        int width = Math.abs(x2 - x1);
        int height = Math.abs(y2 - y1);
        if (x2 >= x1 && y2 >= y1) {
            return matchesExactly(x1, y1, width, height) || withinTolerance(x1, y1, width, height);
        }
        return false;
    }
}
