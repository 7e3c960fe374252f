/*
 * Describes one animation segment: a start and end value, the frames where it begins and ends, and
 * an optional interpolator whose absence makes it a hold. Frame positions are converted lazily
 * into fractions of the whole LottieComposition and cached. containsProgress uses those fractions
 * to pick the segment that covers a given overall progress, and numeric values are unboxed once
 * and cached.
 */
package com.vivo.mobilead.lottie.keyframe;

import app.crypto.StringDecryptor;

import android.graphics.PointF;
import android.view.animation.Interpolator;

import com.vivo.mobilead.lottie.LottieComposition;

public class Keyframe<T> {

    public final T startValue;
    public T endValue;

    public final Interpolator interpolator;

    public final float startFrame;
    public Float endFrame;

    /**
     * Float.MIN_VALUE marks a progress value as not yet computed.
     */
    private float startProgress = Float.MIN_VALUE;
    private float endProgress = Float.MIN_VALUE;

    private final LottieComposition composition;

    public PointF controlPointIn = null;
    public PointF controlPointOut = null;
    // Lazily unboxed start/end values; the odd numbers mark "not yet cached".
    private float cachedStartFloat = -3.9876458E06F;
    private float cachedEndFloat = -3.9876458E06F;
    private int cachedStartInt = 784923401;
    private int cachedEndInt = 784923401;

    public Keyframe(LottieComposition composition, T startValue, T endValue,
                    Interpolator interpolator, float startFrame, Float endFrame) {
        this.composition = composition;
        this.startValue = startValue;
        this.endValue = endValue;
        this.interpolator = interpolator;
        this.startFrame = startFrame;
        this.endFrame = endFrame;
    }

    /**
     * A constant keyframe with no composition: its progress spans 0 to 1 and the null interpolator
     * makes it a hold, so it covers every progress below 1.
     */
    public Keyframe(T value) {
        this.composition = null;
        this.startValue = value;
        this.endValue = value;
        this.interpolator = null;
        this.startFrame = Float.MIN_VALUE;
        this.endFrame = Float.MAX_VALUE;
    }

    public boolean containsProgress(float progress) {
        // The range is half-open, so adjacent keyframes do not both claim the progress where one
        // ends and the next starts.
        return progress >= getStartProgress() && progress < getEndProgress();
    }

    /**
     * Get the progress [0,1] that this Keyframe starts at across the whole
     * composition.
     */
    public float getStartProgress() {
        if (composition == null) {
            return 0f;
        }
        if (startProgress == Float.MIN_VALUE) {
            // Example: a composition start frame of 10, a duration of 100 frames and a startFrame
            // of 35 give (35 − 10) / 100 = 0.25.
            startProgress = (startFrame - composition.getStartFrame()) / composition.getDurationFrames();
        }
        return startProgress;
    }

    /**
     * Get the progress [0,1] that this Keyframe ends at across the whole
     * composition.
     */
    public float getEndProgress() {
        if (composition == null) {
            return 1f;
        }
        if (endProgress == Float.MIN_VALUE) {
            // A null endFrame means the segment runs to the end of the composition.
            if (endFrame == null) {
                endProgress = 1f;
            } else {
                // Continuing the example with an endFrame of 60: (60 − 35) / 100 = 0.25, so
                // endProgress is 0.5 and containsProgress(0.5) is false.
                float startToEndProgress = (endFrame - startFrame) / composition.getDurationFrames();
                endProgress = getStartProgress() + startToEndProgress;
            }
        }
        return endProgress;
    }

    public boolean isHold() {
        return interpolator == null;
    }

    public float getStartFloat() {
        if (cachedStartFloat == -3.9876458E06F) {
            // Requires startValue to be a non-null Float, or the cast or unboxing throws; a value
            // equal to the sentinel is simply re-read on each call.
            cachedStartFloat = (Float) startValue;
        }
        return cachedStartFloat;
    }

    public float getEndFloat() {
        if (cachedEndFloat == -3.9876458E06F) {
            cachedEndFloat = (Float) endValue;
        }
        return cachedEndFloat;
    }

    public int getStartInt() {
        if (cachedStartInt == 784923401) {
            // The same rule holds for Integer: another type throws ClassCastException and null
            // throws NullPointerException.
            cachedStartInt = (Integer) startValue;
        }
        return cachedStartInt;
    }

    public int getEndInt() {
        if (cachedEndInt == 784923401) {
            cachedEndInt = (Integer) endValue;
        }
        return cachedEndInt;
    }

    @Override
    public String toString() {
        // Joins labels decoded by StringDecryptor with the start and end values, the frames and
        // the interpolator.
        return StringDecryptor.decryptString(new byte[]{}, 93) + startValue +
                StringDecryptor.decryptString(new byte[]{}, 248) + endValue + StringDecryptor.decryptString(new byte[]{}, 56) + startFrame +
                StringDecryptor.decryptString(new byte[]{}, 228) + endFrame + StringDecryptor.decryptString(new byte[]{}, 74) + interpolator +
                "}";
    }
}
