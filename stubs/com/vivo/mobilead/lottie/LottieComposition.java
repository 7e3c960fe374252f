package com.vivo.mobilead.lottie;

/**
 * Stand-in for the animation library's (relocated Lottie) parsed animation; never made here.
 */
public class LottieComposition {

    public float getStartFrame() {
        return 0f;
    }

    public float getDurationFrames() {
        return 0f;
    }
}
