/*
 * Holds an ad action button's look as plain settable fields: a colour string, a text size,
 * horizontal and vertical padding, and three texts. Nothing here parses, checks or scales these
 * values, so callers choose the units and decide which text to show.
 */
package com.vivo.ad.model;

import java.io.Serializable;

/**
 * The look and text of an ad's action button: colour, text size, padding, and the texts for an
 * installed app (default) and for one not installed (fallback).
 */
public class ButtonStyle implements Serializable {
    /**
     * Kept as the raw string; no colour parsing or validation happens in this class.
     */
    private String color;
    private int textSize;
    private int paddingX;
    private int paddingY;
    /**
     * Each of the three texts starts null and is set on its own, so setting one leaves the other
     * two unchanged.
     */
    private String text;
    private String defaultText;
    private String fallbackText;

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public int getTextSize() {
        return textSize;
    }

    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }

    public int getPaddingX() {
        return paddingX;
    }

    public void setPaddingX(int paddingX) {
        this.paddingX = paddingX;
    }

    public int getPaddingY() {
        return paddingY;
    }

    public void setPaddingY(int paddingY) {
        this.paddingY = paddingY;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getDefaultText() {
        return defaultText;
    }

    public void setDefaultText(String defaultText) {
        this.defaultText = defaultText;
    }

    public String getFallbackText() {
        return fallbackText;
    }

    public void setFallbackText(String fallbackText) {
        this.fallbackText = fallbackText;
    }
}
