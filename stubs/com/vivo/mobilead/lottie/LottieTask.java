package com.vivo.mobilead.lottie;

/**
 * Stand-in for the animation library's (relocated Lottie) loading task: it never yields a
 * composition; a failure listener hears at once that the library is not here.
 */
public class LottieTask<T> {

    private final Throwable failure;

    LottieTask(Throwable failure) {
        this.failure = failure;
    }

    public LottieTask<T> addListener(LottieListener<T> listener) {
        return this;
    }

    public LottieTask<T> addFailureListener(LottieListener<Throwable> listener) {
        if (listener != null) {
            listener.onResult(failure);
        }
        return this;
    }
}
