/*
 * Shows two stacked frames, each holding a bitmap image sized 268 x 479.3 dp times scale with 24
 * dp times scale padding. Content from addContent goes into the second, front frame. start
 * animates a property of the front frame from 0 to 5 and of the back frame from 0 to -5, both over
 * duration ms. Only the front frame's animator carries the listener, so the end event comes from
 * it. Disabling animation sets the duration to 0 and starts at once, jumping the frames to their
 * end values.
 */
package com.vivo.mobilead.unified.base.template.view;

import crypto.StringDecoder2;
import app.crypto.StringDecryptor;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.vivo.mobilead.util.DensityUtils;
import com.vivo.mobilead.util.DrawableUtils;

public class TiltImageView extends AnimatedContainer {

    private FrameLayout firstFrame;
    private FrameLayout secondFrame;
    /**
     * Length in ms of both animations; set to 0 when animation is disabled.
     */
    private int duration = 200;
    /**
     * Animates the front frame and is the only animator that carries the listener; gAnimator
     * animates the back frame.
     */
    private ObjectAnimator hAnimator;
    private ObjectAnimator gAnimator;
    private float scale;

    public TiltImageView(Context context, float scale) {
        this(context, null);
        // scale must be set before initViews, which sizes everything from it; the two-argument
        // constructor builds no frames.
        this.scale = scale;
        initViews();
    }

    public TiltImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private Bitmap scaleBitmap(Bitmap bitmap, float scale) {
        // Returns null for a missing or empty bitmap; otherwise returns a new bitmap scaled by the
        // same factor on both axes.
        if (bitmap != null && bitmap.getWidth() > 0 && bitmap.getHeight() > 0) {
            Matrix matrix = new Matrix();
            matrix.postScale(scale, scale);
            return Bitmap.createBitmap(bitmap, 0, 0,
                    bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        }
        return null;
    }

    private void initViews() {
        int padding = DensityUtils.dip2px(getContext(), 24 * scale);
        int width = DensityUtils.dip2px(getContext(), 268 * scale);
        int height = DensityUtils.dip2px(getContext(), 479.3f * scale);

        Bitmap bitmap1 = DrawableUtils.loadBitmap(getContext(), StringDecoder2.decode(new byte[]{}, 243));
        bitmap1 = scaleBitmap(bitmap1, scale);
        ImageView img1 = new ImageView(getContext());
        FrameLayout.LayoutParams imgParam1 = new FrameLayout.LayoutParams(width, height);
        firstFrame = new FrameLayout(getContext());
        img1.setScaleType(ImageView.ScaleType.FIT_XY);
        img1.setImageBitmap(bitmap1);
        firstFrame.addView(img1);
        img1.setLayoutParams(imgParam1);
        firstFrame.setPadding(padding, padding, padding, padding);

        // The first frame is added first, so the second frame draws on top of it.
        addView(firstFrame);

        Bitmap bitmap2 = DrawableUtils.loadBitmap(getContext(), StringDecoder2.decode(new byte[]{}, 57));
        bitmap2 = scaleBitmap(bitmap2, scale);
        FrameLayout.LayoutParams imgParam2 = new FrameLayout.LayoutParams(width, height);
        secondFrame = new FrameLayout(getContext());
        ImageView img2 = new ImageView(getContext());
        img2.setScaleType(ImageView.ScaleType.FIT_XY);
        img2.setImageBitmap(bitmap2);
        secondFrame.addView(img2);
        img2.setLayoutParams(imgParam2);
        secondFrame.setPadding(padding, padding, padding, padding);
        addView(secondFrame);
    }

    @Override
    public void start() {
        if (hAnimator != null && hAnimator.isStarted()) return;
        // Starts only when the back frame's rotation is neither 5 nor -5.
        if (firstFrame != null && firstFrame.getRotation() != 5) {
            if (firstFrame != null && firstFrame.getRotation() != -5) {
                // Tilt the two frames apart in opposite directions
                secondFrame.setLayerType(View.LAYER_TYPE_HARDWARE, new Paint());
                hAnimator = ObjectAnimator.ofFloat(secondFrame, StringDecoder2.decode(new byte[]{}, 148), new float[]{0f, 5f});
                hAnimator.setDuration(duration);
                hAnimator.addListener(animatorListener);

                firstFrame.setLayerType(View.LAYER_TYPE_HARDWARE, new Paint());
                gAnimator = ObjectAnimator.ofFloat(firstFrame, StringDecryptor.decryptString(new byte[]{}, 171), new float[]{0f, -5f});
                gAnimator.setDuration(duration);
                // Both animators share one duration and start together, so the frames move in
                // step.
                hAnimator.start();
                gAnimator.start();
            }
        }
    }

    @Override
    public void addContent(View content) {
        // Returns early when the frames were never built or the content is null.
        if (secondFrame == null || content == null) return;
        int margin = DensityUtils.dip2px(getContext(), 35.6f * scale);
        FrameLayout frameLayout = new FrameLayout(getContext());
        frameLayout.addView(content);
        // The content is padded 35.6 dp times scale top and bottom and placed over the front
        // image.
        frameLayout.setPadding(0, margin, 0, margin);
        secondFrame.addView(frameLayout);
    }

    @Override
    public void stop() {
        if (hAnimator != null) {
            hAnimator.cancel();
            // Only hAnimator had the listener added, so it is the only one that needs removal.
            hAnimator.removeListener(animatorListener);
        }
        if (gAnimator != null) {
            gAnimator.cancel();
        }
    }

    @Override
    public void setAnimationEnable(boolean animEnable) {
        super.setAnimationEnable(animEnable);
        if (!animEnable) {
            // With zero duration, start jumps the frames to their end values.
            duration = 0;
            start();
        }
    }

    @Override
    public void setAnimatorListener(Animator.AnimatorListener listener) {
        // Only stored here; it takes effect when start next creates hAnimator.
        this.animatorListener = listener;
    }
}
