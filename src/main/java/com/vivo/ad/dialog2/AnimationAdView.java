/*
 * An ad-facing Lottie view with two play modes chosen by `type`. When type is 7, play, pause,
 * resume and cancel drive a ValueAnimator that sweeps composition progress back and forth. For any
 * other type they go to LottieAnimationView with looping on. Window focus and window visibility
 * callbacks share `windowFocused` to resume or pause playback, and then call updateShakeState to
 * start or stop an attached ShakeManager. loadComposition opens a local JSON or zip file and hands
 * the task to setCompositionTask, which reports success or failure through
 * CompositionLoadedListener.
 */
package com.vivo.ad.dialog2;

import crypto.StringDecoder;
import app.crypto.StringDecryptor;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.vivo.mobilead.lottie.FontAssetDelegate;
import com.vivo.mobilead.lottie.LottieAnimationView;
import com.vivo.mobilead.lottie.LottieComposition;
import com.vivo.mobilead.lottie.LottieCompositionFactory;
import com.vivo.mobilead.lottie.LottieListener;
import com.vivo.mobilead.lottie.LottieTask;
import com.vivo.mobilead.model.ViewClickInfo;
import com.vivo.mobilead.nnative.viewcallback.S14View;
import com.vivo.mobilead.shake.ShakeCallback;
import com.vivo.mobilead.util.VADLog;
import com.vivo.mobilead.util.sec.ViewPropertyUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.zip.ZipInputStream;

import org.json.JSONArray;

public class AnimationAdView extends LottieAnimationView implements S14View, ShakeCallback {

    private static final String TAG = "";
    private ValueAnimator animator;
    /**
     * Only the value 7 is tested in this class. It switches the play, pause, resume and cancel
     * paths from Lottie playback to the shake ValueAnimator. Any other value, including this
     * default, uses Lottie.
     */
    private int type = 4;
    private String primaryText = StringDecoder.decryptString(new byte[]{}, 123);
    private String secondaryText = StringDecryptor.decryptString(new byte[]{}, 95);
    private String tertiaryText = StringDecryptor.decryptString(new byte[]{}, 137);
    private CompositionLoadedListener compositionListener;
    private ShakeManager shakeManager;
    /**
     * Starts true so that a window visibility change arriving before any focus callback can still
     * resume playback.
     */
    private boolean windowFocused = true;
    /**
     * When true, updateShakeState still starts the ShakeManager, but after setEnabled(false).
     */
    private boolean manualStop = false;
    /**
     * onTouchEvent records every touch into this object, and getClickInfo returns the result of
     * copyAndReset on it.
     */
    private final ViewClickInfo clickInfo = new ViewClickInfo();
    private int sceneType;

    /**
     * Called from setCompositionTask's listeners: true after the composition is set, false when
     * the task fails.
     */
    public interface CompositionLoadedListener {
        void onLoaded(boolean success);
    }

    public AnimationAdView(Context context) {
        this(context, null, 0);
    }

    public AnimationAdView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Every requested font family resolves to Typeface.DEFAULT.
        setFontAssetDelegate(new FontAssetDelegate() {
            @Override
            public Typeface fetchFont(String fontFamily) {
                return Typeface.DEFAULT;
            }
        });
    }

    /**
     * Both conditions must hold to start. Example: focused but INVISIBLE goes to the else branch,
     * so the manager is disabled and stopped and the shake animator is cancelled. startShake and
     * cancelShake run even without a manager, but they act only for type 7.
     */
    public void updateShakeState(int visibility, boolean hasWindowFocused) {
        ShakeManager sm = shakeManager;
        if (hasWindowFocused && visibility == VISIBLE) {
            if (sm != null) {
                sm.setEnabled(!manualStop);
                sm.start();
            }
            startShake();
        } else {
            if (sm != null) {
                sm.setEnabled(false);
                sm.stop();
            }
            cancelShake();
        }
    }

    /**
     * Returns silently on an empty path or name, a missing file, or an unrecognised suffix of
     * resName. In those cases the current composition is kept. FileNotFoundException from opening
     * the stream reaches the caller. The suffix of resName picks the JSON or zip factory, and the
     * file name is passed as the factory's cache key.
     */
    public void loadComposition(String resPath, String resName) throws FileNotFoundException {
        if (TextUtils.isEmpty(resPath) || TextUtils.isEmpty(resName)) {
            return;
        }
        File file = new File(resPath);
        if (!file.exists()) {
            return;
        }
        LottieTask<LottieComposition> task = null;
        if (resName.endsWith(StringDecryptor.decryptString(new byte[]{}, 162))) {
            task = LottieCompositionFactory.fromJsonInputStream(new FileInputStream(resPath), file.getName());
        } else if (resName.endsWith(StringDecoder.decryptString(new byte[]{}, 204))) {
            task = LottieCompositionFactory.fromZipStream(new ZipInputStream(new FileInputStream(resPath)), file.getName());
        } else {
            return;
        }
        setCompositionTask(task);
    }

    public void setManualStop(boolean manualStop) {
        this.manualStop = manualStop;
    }

    /**
     * Has no effect for other types or before startShake has created an animator.
     */
    public void cancelShake() {
        if (type == 7 && animator != null) {
            animator.cancel();
        }
    }

    public void pauseShake() {
        if (type == 7 && animator != null) {
            animator.pause();
        }
    }

    /**
     * For type 7 the Lottie animation is never started, so only the ValueAnimator is cancelled.
     * For other types, exceptions from Lottie are caught and logged.
     */
    @Override
    public void cancelAnimation() {
        if (type == 7) {
            cancelShake();
        } else {
            try {
                super.cancelAnimation();
            } catch (Exception e) {
                VADLog.e(TAG, "" + e.getMessage());
            }
        }
    }

    /**
     * 震动
     */
    public void startShake() {
        if (type == 7) {
            // Returning while an animator runs keeps one animator and one update listener. Without
            // it, repeated calls from focus and visibility callbacks would stack animators.
            if (animator != null && animator.isRunning()) {
                return;
            }
            // Progress runs 0 to 0.15 in 800 ms. REVERSE with INFINITE then brings it back to 0,
            // giving a 1600 ms cycle over the first 15% of the composition until cancel.
            ValueAnimator valueAnimator = ValueAnimator.ofFloat(0.0F, 0.15F);
            valueAnimator.setDuration(800);
            valueAnimator.setRepeatMode(ValueAnimator.REVERSE);
            valueAnimator.setRepeatCount(ValueAnimator.INFINITE);
            valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    // Progress is applied only while the animator reports running, and only for
                    // Float values.
                    if (animation.isRunning()) {
                        Object animatedValue = animation.getAnimatedValue();
                        if (animatedValue instanceof Float) {
                            float value = ((Float) animatedValue).floatValue();
                            setProgress(value);
                        }
                    }
                }
            });
            animator = valueAnimator;
            animator.start();
        }
    }

    @Override
    public void draw(Canvas canvas) {
        // Drawing exceptions are caught and logged, so a failing composition does not end the draw
        // pass with an exception.
        try {
            super.draw(canvas);
        } catch (Exception e) {
            VADLog.e(TAG, "" + e.getMessage());
        }
    }

    /**
     * Nulling the manager means later focus and visibility callbacks skip it. For type 7,
     * cancelAnimation calls cancelShake a second time.
     */
    public void release() {
        if (shakeManager != null) {
            shakeManager.stop();
            shakeManager = null;
        }
        cancelShake();
        cancelAnimation();
    }

    /**
     * 恢复震动
     */
    public void resumeShake() {
        if (type == 7 && animator != null) {
            animator.resume();
        }
    }

    public JSONArray getAreaCover() {
        return ViewPropertyUtil.getOverlappingSiblings(this);
    }

    @Override
    public ViewClickInfo getClickInfo() {
        return this.clickInfo.copyAndReset();
    }

    public Rect getLocation() {
        Rect rect = new Rect();
        // The boolean result is ignored. The Rect holds whatever getGlobalVisibleRect wrote.
        this.getGlobalVisibleRect(rect);
        return rect;
    }

    public int getSceneType() {
        return sceneType;
    }

    public int getViewAlpha() {
        return ViewPropertyUtil.getEffectiveAlpha(this);
    }

    public int getVisible() {
        return ViewPropertyUtil.getEffectiveVisibility(this);
    }

    @Override
    public void loop(boolean loop) {
        try {
            super.loop(loop);
        } catch (Exception e) {
            VADLog.e(TAG, "" + e.getMessage());
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Playback begins on attach, so setType should be called before the view is attached to
        // pick the mode.
        playAnimation();
    }

    /**
     * 屏幕事件回调
     *
     * @param event
     * @return
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The touch is recorded before super handles it, so it is captured whether or not super
        // consumes the event.
        clickInfo.recordTouch(event);
        return super.onTouchEvent(event);
    }

    @Override
    public void onVisibilityChanged(View changedView, int visibility) {
        // View visibility changes alone do not touch the shake state. Only the window callbacks
        // and resumeAnimation update it.
        super.onVisibilityChanged(changedView, visibility);
    }

    /**
     * 窗口焦点事件回调
     *
     * @param hasWindowFocus
     */
    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        // Stored for onWindowVisibilityChanged and resumeAnimation, which get no focus argument.
        windowFocused = hasWindowFocus;
        if (hasWindowFocus && getVisibility() == VISIBLE) {
            resumeAnimation();
        } else {
            // pauseAnimation also stops the ShakeManager. updateShakeState then disables it and
            // cancels the shake animator.
            pauseAnimation();
        }
        updateShakeState(getVisibility(), hasWindowFocus);
    }

    /**
     * 窗口可见事件回调
     *
     * @param visibility
     */
    @Override
    public void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        // Mirrors onWindowFocusChanged, using the stored focus flag with the new window
        // visibility.
        if (windowFocused && visibility == VISIBLE) {
            resumeAnimation();
        } else {
            pauseAnimation();
        }
        updateShakeState(visibility, windowFocused);
    }

    @Override
    public void pauseAnimation() {
        super.pauseAnimation();
        // Stopping the manager here keeps shake detection off whenever Lottie playback is paused.
        // This includes pauses from either window callback.
        ShakeManager sm = shakeManager;
        if (sm != null) {
            sm.stop();
        }
    }

    @Override
    public void playAnimation() {
        if (type == 7) {
            startShake();
        } else {
            try {
                // Looping is enabled before each Lottie start, so non-shake animations repeat.
                loop(true);
                super.playAnimation();
            } catch (Exception e) {
                VADLog.e(TAG, "" + e.getMessage());
            }
        }
    }

    @Override
    public void resumeAnimation() {
        super.resumeAnimation();
        // Re-evaluates the shake manager from the view's own visibility and the last known window
        // focus.
        updateShakeState(getVisibility(), windowFocused);
    }

    @Override
    public void setAnimation(final String assetName) {
        try {
            super.setAnimation(assetName);
        } catch (Exception e) {
            VADLog.e(TAG, "" + e.getMessage());
        }
    }

    /**
     * 自定义添加加载失败监听
     *
     * @param task
     */
    public void setCompositionTask(LottieTask<LottieComposition> task) {
        try {
            // Two private no-argument methods of LottieAnimationView, named by decoded strings,
            // are invoked on this view before any listener is attached. If this first call fails,
            // the method returns, and the CompositionLoadedListener never hears a result.
            Method method = LottieAnimationView.class.getDeclaredMethod(StringDecoder.decryptString(new byte[]{}, 163));
            method.setAccessible(true);
            method.invoke(AnimationAdView.this);
        } catch (Exception e) {
            VADLog.e(TAG, "" + e.getMessage());
            return;
        }

        try {
            Method method = LottieAnimationView.class.getDeclaredMethod(StringDecryptor.decryptString(new byte[]{}, 192));
            method.setAccessible(true);
            method.invoke(AnimationAdView.this);

            // compositionListener is read when the result arrives, so a listener set after this
            // call still receives it. An exception before this point, including a null task, is
            // logged and no listener is attached.
            task.addListener(new LottieListener<LottieComposition>() {
                @Override
                public void onResult(LottieComposition lottieComposition) {
                    setComposition(lottieComposition);
                    if (compositionListener != null) {
                        compositionListener.onLoaded(true);
                    }
                }
            }).addFailureListener(new LottieListener<Throwable>() {
                @Override
                public void onResult(Throwable throwable) {
                    VADLog.e(TAG, StringDecoder.decryptString(new byte[]{}, 101));
                    if (compositionListener != null) {
                        compositionListener.onLoaded(false);
                    }
                }
            });
            // The task is written into a private LottieAnimationView field by reflection, after
            // its listeners are attached.
            Field field = LottieAnimationView.class.getDeclaredField(StringDecoder.decryptString(new byte[]{}, 209));
            field.setAccessible(true);
            field.set(AnimationAdView.this, task);
        } catch (Exception e) {
            VADLog.e(TAG, "" + e.getMessage());
        }
    }

    public void setOnCompositionLoadedListener(CompositionLoadedListener listener) {
        this.compositionListener = listener;
    }

    public void setSceneType(int sceneType) {
        this.sceneType = sceneType;
    }

    public void setShakeManager(ShakeManager sm) {
        // Setting the manager does not start it. The next focus or visibility change, or
        // resumeAnimation, does.
        shakeManager = sm;
    }

    public void setType(int type) {
        // Changing type away from 7 while the shake animator runs leaves it running, because
        // cancelShake and pauseShake act only for type 7.
        this.type = type;
    }
}
