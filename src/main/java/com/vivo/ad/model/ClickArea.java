/*
 * A rectangle in view pixels whose edges are set one by one; it answers whether a touch point
 * falls inside it.
 */
package com.vivo.ad.model;

import java.io.Serializable;

/**
 * A rectangle of a click-area rule, in view pixels.
 */
public class ClickArea implements Serializable {
    private int left;
    private int top;
    private int right;
    private int bottom;

    public void setLeft(int left) {
        this.left = left;
    }

    public void setTop(int top) {
        this.top = top;
    }

    public void setRight(int right) {
        this.right = right;
    }

    public void setBottom(int bottom) {
        this.bottom = bottom;
    }

    /**
     * All four edges are inclusive: with left 10 and right 20, both x = 10 and x = 20 count as
     * inside. Unset edges stay 0, so a fresh area contains only (0,0).
     */
    public boolean contains(int x, int y) {
        return x >= left && x <= right && y >= top && y <= bottom;
    }
}
