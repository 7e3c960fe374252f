/*
 * Runs one slide-in animation on the card view held by the shared CardAnimTarget. It animates a
 * property of that view to minus 80dp over 1200 ms and hands the animation's events to a
 * SlideInAnimListener built around this task.
 */
package com.vivo.mobilead.unified.base.card2;

import decoder.StringDecoder;
import app.crypto.StringDecryptor;

import android.animation.ObjectAnimator;

import com.vivo.mobilead.util.DensityUtils;
import com.vivo.mobilead.util.SystemInfoUtils;
import com.vivo.mobilead.util.thread.SafeRunnable;

class SlideInTask extends SafeRunnable {
    final CardAnimTarget target;

    public SlideInTask(CardAnimTarget target) {
        this.target = target;
    }

    @Override
    public void safelyRun() {
        // The end value is 80dp converted to pixels and then negated.
        float tranY = -DensityUtils.dip2px(target.context, 80);
        ObjectAnimator slideInAnim;
        if (SystemInfoUtils.isSpecialScreen(target.context)) {
            slideInAnim =
                    ObjectAnimator.ofFloat(CardAnimator.getCardView(target.cardAnimator),
                            StringDecryptor.decryptString(new byte[]{}, 145),
                            0.0f,
                            tranY);
        } else {
            // On a regular screen the animation starts 51dp out instead of 0, so it covers 51 + 80
            // = 131dp in the same 1200 ms.
            float bottomOffset = DensityUtils.dip2px(target.context, 51);
            slideInAnim =
                    ObjectAnimator.ofFloat(CardAnimator.getCardView(target.cardAnimator),
                            StringDecoder.decode(new byte[]{}, 4),
                            bottomOffset,
                            tranY);
        }

        slideInAnim.addListener(new SlideInAnimListener(this));
        slideInAnim.setDuration(1200);
        slideInAnim.start();
    }
}
