/*
 * Stores a view's position and size as floats, either read from JSON or set field by field, with
 * -1 meaning a value is absent. Two separate scalings sit on the raw values: the getScaled getters
 * multiply all four by scale, while getXScaled and getWidthScaled use widthScale and getYScaled
 * and getHeightScaled use heightScale. Each factor starts at 0, and a factor near zero makes its
 * getter return the raw value.
 */
package com.vivo.ad.model;

import crypto.StringDecoder;
import app.crypto.StringDecryptor;

import com.vivo.ic.jsonparser.JsonParserUtil;

import java.io.Serializable;

import org.json.JSONObject;

public class ViewLayout implements Serializable {

    /**
     * -1 marks an absent value; hasSize and hasFullLayout check these raw fields for negatives,
     * not the scaled results.
     */
    private float x = -1;
    private float y = -1;
    private float width = -1;
    private float height = -1;

    private float scale = 0;//缩放系数
    private float widthScale = 0;//x,width缩放系数
    private float heightScale = 0;//y,height系数

    /**
     * 返回scale系数缩放后的高
     */
    public float getScaledHeight() {
        // A factor below about 0.01, including the initial 0, counts as unset: height 200 with
        // scale 1.5 returns 300, and with scale 0 it returns 200.
        if (scale < 0.01) {
            return height;
        }
        return height * scale;
    }

    public void setHeight(float height) {
        this.height = height;
    }

    /**
     * 返回scale系数缩放后的横向绝对坐标
     */
    public float getScaledX() {
        if (scale <= 0.01) {
            return x;
        }
        return x * scale;
    }

    public void setScale(float scale) {
        this.scale = scale;
    }

    /**
     * 返回scale系数缩放后的纵向绝对坐标
     */
    public float getScaledY() {
        if (scale <= 0.01) {
            return y;
        }
        return y * scale;
    }

    public void setWidthScale(float widthScale) {
        this.widthScale = widthScale;
    }

    /**
     * 返回scale系数缩放后的宽
     */
    public float getScaledWidth() {
        if (scale <= 0.01) {
            return width;
        }
        return width * scale;
    }
    public void setHeightScale(float heightScale) {
        this.heightScale = heightScale;
    }

    public float getHeightScaled() {
        if (heightScale < 0.01) {
            return height;
        }
        return height * heightScale;
    }

    public ViewLayout() {
    }

    public void setX(float x) {
        this.x = x;
    }

    public float getXScaled() {
        // Only widthScale applies here, independent of scale, so x 40 with widthScale 0.5 gives
        // 20.
        if (widthScale <= 0.01) {
            return x;
        }
        return x * widthScale;
    }

    public void setY(float y) {
        this.y = y;
    }

    public float getYScaled() {
        if (heightScale <= 0.01) {
            return y;
        }
        return y * heightScale;
    }

    public void setWidth(float width) {
        this.width = width;
    }

    public float getWidthScaled() {
        if (widthScale < 0.01) {
            return width;
        }
        return width * widthScale;
    }

    /**
     * Reads only the four raw values, each falling back to -1, and the scale factors stay 0 until
     * their setters are called.
     */
    public ViewLayout(JSONObject configJson) {
        x = JsonParserUtil.getFloat(StringDecryptor.decode(new byte[]{}, 151), configJson, -1f);
        y = JsonParserUtil.getFloat(StringDecryptor.decode(new byte[]{}, 57), configJson, -1f);
        width = JsonParserUtil.getFloat(StringDecoder.decode(new byte[]{}, 7), configJson, -1f);
        height = JsonParserUtil.getFloat(StringDecoder.decode(new byte[]{}, 20), configJson, -1f);
    }

    public float getHeight() {
        return height;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }

    public float getWidth() {
        return width;
    }

    public boolean hasSize() {
        if (height < 0 || width < 0) {
            return false;
        } else {
            return true;
        }
    }

    public boolean hasFullLayout() {
        // All four raw values must be 0 or more, and 0 itself passes, so a zero-size view still
        // counts as fully laid out.
        if (x < 0 || y < 0 || height < 0 || width < 0) {
            return false;
        } else {
            return true;
        }
    }
}
