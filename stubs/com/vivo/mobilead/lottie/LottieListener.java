package com.vivo.mobilead.lottie;

/**
 * Stand-in for the animation library's (relocated Lottie) result listener.
 */
public interface LottieListener<T> {
    void onResult(T result);
}
