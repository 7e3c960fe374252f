/*
 * Reveals its content by clipping drawing to a horizontal band around the vertical center, which
 * grows to the full height as progress goes from 0 to 1. Each draw paints a scroll background,
 * then the children, then edge drawables at the band's top and bottom. start animates progress to
 * 1 over 200 ms, and every update goes through setProgress, which redraws. The listener from
 * setAnimatorListener rides on that animator to report the end. stop cancels it, and disabling
 * animation jumps straight to full reveal.
 */
package com.vivo.mobilead.unified.base.template.view;

import crypto.StringDecoder2;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.animation.PathInterpolator;

import com.vivo.mobad.host.R;
import com.vivo.mobilead.adinterface.PluginResoures;
import com.vivo.mobilead.unified.base.annotation.FloatRange;
import com.vivo.mobilead.util.DrawableUtils;

public class ProgressScrollView extends AnimatedContainer {

    /**
     * Reused on every draw to avoid allocating during the draw pass.
     */
    private final Rect clipRect = new Rect();
    /**
     * Reveal fraction, from 0 (a thin band at the center) to 1 (full height).
     */
    private float progress = 0;
    private final Drawable edgeDrawable;
    private final Drawable scrollDrawable;
    private ValueAnimator progressAnimator;

    public ProgressScrollView(Context context) {
        this(context, null);
    }

    public ProgressScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProgressScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        edgeDrawable = DrawableUtils.loadDrawable(context,
                StringDecoder2.decode(new byte[]{}, 45));
        scrollDrawable = PluginResoures.getInstance().getDrawable(context, R.drawable.bg_novel_scroll);
        setBackgroundColor(Color.TRANSPARENT);
    }

    private void drawScrollBackground(Canvas canvas) {
        // Inset by 5% of the width on each side; a 400 px wide view draws from 20 to 380 px.
        int padding = (int) (getWidth() * 0.05);
        scrollDrawable.setBounds(padding, 0, getWidth() - padding, getHeight());
        scrollDrawable.draw(canvas);
    }

    @Override
    public void start() {
        // A running animation is left alone rather than restarted.
        if (progressAnimator != null && progressAnimator.isStarted()) return;
        float end = 1;
        // Animates from the current progress, so a partly revealed view continues from there; at 1
        // no animator is created and no end event is sent.
        if (progress < end) {
            progressAnimator = ValueAnimator.ofFloat(progress, end);
            progressAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    Float val = (Float) animation.getAnimatedValue();
                    setProgress(val);
                }
            });
            // This is the listener that reports the end of the reveal.
            progressAnimator.addListener(animatorListener);

            Path path = new Path();
            path.cubicTo(0, 0, 0.5f, 0.78f, 1f, 1f);
            progressAnimator.setInterpolator(new PathInterpolator(path));
            progressAnimator.setDuration(200);
            progressAnimator.start();
        }
    }

    @Override
    public void stop() {
        if (progressAnimator != null) {
            // cancel runs before removeListener, so a started animator still delivers its end
            // event to the listener.
            progressAnimator.cancel();
            progressAnimator.removeListener(animatorListener);
            progressAnimator = null;
        }
    }

    @Override
    public void setAnimationEnable(boolean animEnable) {
        super.setAnimationEnable(animEnable);
        if (!animEnable) {
            // Without animation, the content is shown fully revealed at once.
            setProgress(1);
        }
    }

    @Override
    public void setAnimatorListener(Animator.AnimatorListener listener) {
        animatorListener = listener;
        // Also attaches to an animator that already exists, so setting the listener after start
        // still takes effect.
        if (progressAnimator != null) {
            progressAnimator.addListener(listener);
        }
    }

    public void setProgress(@FloatRange(from = 0f, to = 1f) float progress) {
        // The range is only annotated, not checked; invalidate makes draw recompute the band.
        this.progress = progress;
        invalidate();
    }

    @Override
    public void draw(Canvas canvas) {
        int saveCount = canvas.getSaveCount();
        int center = getHeight() >> 1;
        int inset = (int) (getWidth() * 0.06f);

        // Clip to a band around the vertical center that opens up as progress goes to 1
        clipRect.top = (int) ((center - inset) * (1 - progress));
        // With height 800 and width 400, center is 400 and inset is 24: progress 0 gives top 376
        // and bottom 424, a 48 px band, and progress 1 gives 0 and 800.
        clipRect.bottom = (int) (center + inset + (center - inset) * progress);
        clipRect.left = 0;
        clipRect.right = getWidth();

        canvas.clipRect(clipRect);

        // Background, children and edges all draw inside the clip, and the edges go last so they
        // cover the band's borders.
        drawScrollBackground(canvas);
        super.draw(canvas);

        // Scroll edges at the top and bottom of the visible band
        edgeDrawable.setBounds(clipRect.left, clipRect.top, clipRect.right, clipRect.top + inset);
        edgeDrawable.draw(canvas);
        edgeDrawable.setBounds(clipRect.left, clipRect.bottom - inset, clipRect.right, clipRect.bottom);
        edgeDrawable.draw(canvas);

        // Restoring the saved count removes the clip for whatever draws next.
        canvas.restoreToCount(saveCount);
    }
}
