/*
 * Holds the view a card animation moves; the static getter reads it from a given animator.
 */
package com.vivo.mobilead.unified.base.card2;

import android.view.View;

/**
 * 卡片动画：持有做动画的卡片视图。
 */
class CardAnimator {
    final View cardView;

    CardAnimator(View cardView) {
        this.cardView = cardView;
    }

    static View getCardView(CardAnimator animator) {
        return animator.cardView;
    }
}
