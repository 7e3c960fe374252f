/*
 * Holds a rectangle's position, size and unit as set-only fields; the floats are not converted and
 * the unit string is not checked.
 */
package com.vivo.ad.model;

/**
 * 一个矩形布局参数：位置、尺寸与单位。
 */
public class LayoutRect {
    private float x;
    private float y;
    private float width;
    private float height;
    private String unit;

    public void setX(float x) {
        this.x = x;
    }

    public void setY(float y) {
        this.y = y;
    }

    public void setWidth(float width) {
        this.width = width;
    }

    public void setHeight(float height) {
        this.height = height;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }
}
