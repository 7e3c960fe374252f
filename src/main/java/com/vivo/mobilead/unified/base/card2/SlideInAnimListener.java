/*
 * Animator listener adapter tied to one SlideInTask, given at construction and never changed.
 */
package com.vivo.mobilead.unified.base.card2;

import android.animation.AnimatorListenerAdapter;

/**
 * 卡片滑入动画的监听。
 */
class SlideInAnimListener extends AnimatorListenerAdapter {
    final SlideInTask task;

    SlideInAnimListener(SlideInTask task) {
        this.task = task;
    }
}
