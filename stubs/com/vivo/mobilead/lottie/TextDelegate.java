package com.vivo.mobilead.lottie;

/**
 * Stand-in for the animation library's (relocated Lottie) text replacement for an animation view.
 */
public class TextDelegate {

    public TextDelegate(LottieAnimationView animationView) {
    }

    public void setCacheText(boolean cacheText) {
    }
}
