package com.vivo.mobilead.lottie;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Stand-in for the animation library's view (a relocated copy of Lottie's LottieAnimationView,
 * not served here as a jar): keeps the calls' state, draws nothing.
 */
public class LottieAnimationView extends ImageView {

    private boolean animating;
    private boolean looping;
    private float progress;
    private LottieComposition composition;
    private FontAssetDelegate fontAssetDelegate;
    private TextDelegate textDelegate;

    public LottieAnimationView(Context context) {
        super(context);
    }

    public LottieAnimationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setFontAssetDelegate(FontAssetDelegate delegate) {
        this.fontAssetDelegate = delegate;
    }

    public void setTextDelegate(TextDelegate delegate) {
        this.textDelegate = delegate;
    }

    /**
     * Lottie loads the named asset here; this stub ignores the name and keeps nothing.
     */
    public void setAnimation(String assetName) {
    }

    public void setComposition(LottieComposition composition) {
        this.composition = composition;
    }

    public void setProgress(float progress) {
        this.progress = progress;
    }

    public void loop(boolean loop) {
        this.looping = loop;
    }

    /**
     * Lottie starts drawing frames here; this stub only sets the flag that isAnimating reads.
     */
    public void playAnimation() {
        animating = true;
    }

    public void resumeAnimation() {
        animating = true;
    }

    public void pauseAnimation() {
        animating = false;
    }

    public void cancelAnimation() {
        animating = false;
    }

    public boolean isAnimating() {
        return animating;
    }
}
