/*
 * Base for a frame that animates its content. Subclasses supply start and stop and read the
 * protected listener and animationEnable flag that the two setters fill. addContent adds a view as
 * a plain child unless a subclass overrides it.
 */
package com.vivo.mobilead.unified.base.template.view;

import android.animation.Animator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * 带动画的素材容器：子类实现动画的开始与停止，可改写内容的放入；动画可关闭，结束时回调监听。
 */
public abstract class AnimatedContainer extends FrameLayout {
    protected Animator.AnimatorListener animatorListener;
    /**
     * Animation is on by default; setAnimationEnable(false) only changes the flag, and subclasses
     * must check it.
     */
    protected boolean animationEnable = true;

    public AnimatedContainer(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AnimatedContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public abstract void start();

    public abstract void stop();

    /** Puts the content into the container; subclasses with their own frames override. */
    public void addContent(View content) {
        // A null content is ignored rather than added.
        if (content != null) {
            addView(content);
        }
    }

    public void setAnimationEnable(boolean animationEnable) {
        this.animationEnable = animationEnable;
    }

    public void setAnimatorListener(Animator.AnimatorListener listener) {
        this.animatorListener = listener;
    }
}
