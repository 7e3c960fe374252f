/*
 * Lets a caller ask whether a raw screen point falls inside a card.
 */
package com.vivo.mobilead.unified.base.touch.widget;

/**
 * 可互动的卡片：判断屏幕上的点是否落在卡片内。
 */
public interface InteractiveCardView {
    boolean containsPoint(float rawX, float rawY);
}
