/*
 * Holder pairing a Context with the CardAnimator whose card a slide-in animation moves; both are
 * fixed at construction.
 */
package com.vivo.mobilead.unified.base.card2;

import android.content.Context;

/**
 * 卡片滑入动画的对象：所在 Context 与卡片动画。
 */
class CardAnimTarget {
    final Context context;
    final CardAnimator cardAnimator;

    CardAnimTarget(Context context, CardAnimator cardAnimator) {
        this.context = context;
        this.cardAnimator = cardAnimator;
    }
}
