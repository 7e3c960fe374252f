/*
 * Immutable press point in whole pixels: rawX and rawY on the screen, and x and y inside the view.
 */
package com.vivo.mobilead.unified.base.view.click.model;

/**
 * 一次点击的按下点：屏幕坐标与组件内坐标。
 */
public class ClickInfo {
    public final int rawX;
    public final int rawY;
    public final int x;
    public final int y;

    public ClickInfo(int rawX, int rawY, int x, int y) {
        this.rawX = rawX;
        this.rawY = rawY;
        this.x = x;
        this.y = y;
    }
}
