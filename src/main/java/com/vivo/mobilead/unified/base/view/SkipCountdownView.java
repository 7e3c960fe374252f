/*
 * Shows a floating card with an app icon, a countdown text and a cancel button, counting down from
 * a given number of seconds. It tells its listeners when cancel is tapped or when time runs out.
 * The countdown starts on the first pre-draw pass after the view is attached, using a
 * CountdownTimer that ticks each second and rewrites the text. setRunning pauses or restarts the
 * existing timer, and cancelCountdown discards it.
 */
package com.vivo.mobilead.unified.base.view;

import crypto.StringDecoder;
import app.crypto.StringDecryptor;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vivo.ad.ui.drawable.RoundedDrawableFactory;
import com.vivo.ad.dialog2.RoundImageView;
import com.vivo.mobilead.cache2.ImageCache;
import com.vivo.mobilead.util.CountdownTimer;
import com.vivo.mobilead.util.DensityUtils;
import com.vivo.mobilead.util.DrawableUtils;

public class SkipCountdownView extends FrameLayout {

    private final String imageUrl;
    private final String brandName;
    private final int countdownSeconds;
    private CountdownTimer countdownTimer;
    private TextView countdownText;
    /**
     * Starts as true, and setRunning acts only when the value changes, so an initial
     * setRunning(true) does nothing.
     */
    private boolean running = true;
    private OnCancelClickListener cancelListener;
    private OnCountdownFinishListener countdownFinishListener;

    public interface OnCancelClickListener {
        void onCancel();
    }

    public interface OnCountdownFinishListener {
        void onFinish();
    }

    public SkipCountdownView(Context context, String imageUrl, String brandName, int countdownSeconds) {
        super(context);
        this.imageUrl = imageUrl;
        this.brandName = brandName;
        // A zero or negative count falls back to 5 seconds.
        this.countdownSeconds = countdownSeconds <= 0 ? 5 : countdownSeconds;
        init(context);
    }

    private void init(Context context) {
        // 透明背景
        setBackgroundColor(0x00000000);

        LinearLayout content = new LinearLayout(context);
        content.setElevation(DensityUtils.dip2px(context, 8));
        content.setOrientation(LinearLayout.HORIZONTAL);
        content.setGravity(Gravity.CENTER_VERTICAL);
        content.setBackground(RoundedDrawableFactory.create(context, 16, StringDecryptor.decryptString(new byte[]{}, 82)));
        // The card spans the full width, with 16dp margins on the left, right and bottom.
        LayoutParams containerParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        int margin = DensityUtils.dip2px(context, 16);
        containerParams.leftMargin = margin;
        containerParams.rightMargin = margin;
        containerParams.bottomMargin = margin;
        content.setLayoutParams(containerParams);
        int padding = DensityUtils.dip2px(context, 15);
        content.setPadding(padding, padding, padding, padding);
        addView(content);

        RoundImageView appIconView = new RoundImageView(context, DensityUtils.dip2px(context, 12));
        LinearLayout.LayoutParams iconParams = new LinearLayout.LayoutParams(
                DensityUtils.dip2px(context, 46),
                DensityUtils.dip2px(context, 46));
        appIconView.setLayoutParams(iconParams);
        // The icon is looked up in ImageCache by URL; when no bitmap is cached, a fixed drawable
        // is shown instead.
        Bitmap imageBitmap = ImageCache.getInstance().getBitmap(imageUrl);
        if (imageBitmap != null) {
            appIconView.setImageBitmap(imageBitmap);
        } else {
            appIconView.setImageDrawable(DrawableUtils.getDrawable(context, StringDecoder.decode(new byte[]{}, 106)));
        }
        content.addView(appIconView);

        LinearLayout titleLayout = new LinearLayout(context);
        LinearLayout.LayoutParams titleLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Weight 1 lets the text column take the space left between the 46dp icon and the cancel
        // button.
        titleLayoutParams.weight = 1;
        titleLayoutParams.rightMargin = titleLayoutParams.leftMargin = DensityUtils.dip2px(context, 11);
        titleLayout.setOrientation(LinearLayout.VERTICAL);
        content.addView(titleLayout, titleLayoutParams);


        countdownText = new TextView(context);
        countdownText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
        countdownText.setIncludeFontPadding(false);
        countdownText.setPadding(0, 0, 0, DensityUtils.dip2px(context, 4));
        countdownText.setMaxLines(2);
        countdownText.setEllipsize(TextUtils.TruncateAt.END);
        titleLayout.addView(countdownText);
        // Shows the full starting count before any tick arrives; countdownText must already exist
        // here, or the call does nothing.
        setCountdownTimeHint(countdownSeconds);

        TextView cancelText = new TextView(context);
        int dp5 = DensityUtils.dip2px(context, 6.5f);
        int dp6 = DensityUtils.dip2px(context, 14);
        cancelText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
        cancelText.setTextColor(Color.parseColor(StringDecryptor.decryptString(new byte[]{}, 167)));
        cancelText.setIncludeFontPadding(false);
        cancelText.setText(StringDecoder.decode(new byte[]{}, 35));
        cancelText.setPadding(dp6, dp5, dp6, dp5);
        cancelText.setBackground(RoundedDrawableFactory.create(context, 13, StringDecoder.decode(new byte[]{}, 10)));
        // The tap only forwards to the listener and does not stop the timer itself.
        cancelText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cancelListener != null) {
                    cancelListener.onCancel();
                }
            }
        });
        content.addView(cancelText);
    }

    /**
     * Builds the hint from a fixed leading part, plus the brand name in fixed text when brandName
     * is non-empty, with secondsLeft formatted in. The first colour span runs from index 0 to 1
     * plus the digit count, so 10 seconds gives an end of 3, and the second colour covers the
     * rest.
     */
    private void setCountdownTimeHint(int secondsLeft) {
        if (countdownText != null) {
            String format = String.format(StringDecryptor.decryptString(new byte[]{}, 161) + (TextUtils.isEmpty(brandName) ? StringDecryptor.decryptString(new byte[]{}, 22) :
                    (StringDecryptor.decryptString(new byte[]{}, 132) + brandName + StringDecryptor.decryptString(new byte[]{}, 245))), secondsLeft);
            SpannableStringBuilder spannable = new SpannableStringBuilder(format);
            int start = 1;
            int end = start + String.valueOf(secondsLeft).length();
            spannable.setSpan(new ForegroundColorSpan(Color.parseColor(StringDecoder.decode(new byte[]{}, 102))), 0, end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            spannable.setSpan(new ForegroundColorSpan(Color.parseColor(StringDecoder.decode(new byte[]{}, 63))), end, format.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            countdownText.setText(spannable);
        }
    }

    private void startCountdown() {
        // The timer is built only once and later calls reuse it; after cancelCountdown, a new
        // timer starts from the full count. A 5-second count gives 5000ms in total with 1000ms
        // ticks.
        if (countdownTimer == null) {
            long totalMillis = countdownSeconds * 1000L;
            countdownTimer = new CountdownTimer(totalMillis, 1000L, new CountdownTimer.Listener() {
                @Override
                public void onFinish() {
                    if (countdownFinishListener != null) {
                        countdownFinishListener.onFinish();
                    }
                }

                @Override
                public void onTick(long millisUntilFinished) {
                    // 四舍五入到秒
                    setCountdownTimeHint((int) ((millisUntilFinished + 500L) / 1000L));
                }
            });
        }
        countdownTimer.start();
    }

    /**
     * Resume calls start on the existing timer and pause calls pause. Before the first pre-draw
     * there is no timer yet, so both do nothing.
     */
    private void updateCountdownState(boolean isResume) {
        if (isResume) {
            if (countdownTimer != null) {
                countdownTimer.start();
            }
        } else {
            if (countdownTimer != null) {
                countdownTimer.pause();
            }
        }
    }

    public void cancelCountdown() {
        if (countdownTimer != null) {
            // Clearing the field makes a later startCountdown build a fresh timer.
            countdownTimer.cancel();
            countdownTimer = null;
        }
    }

    public void setRunning(boolean running) {
        if (running != this.running) {
            this.running = running;
            updateCountdownState(running);
        }
    }


    private final ViewTreeObserver.OnPreDrawListener preDrawListener = new ViewTreeObserver.OnPreDrawListener() {
        @Override
        public boolean onPreDraw() {
            // The listener removes itself first, so the countdown starts only once per attach.
            getViewTreeObserver().removeOnPreDrawListener(preDrawListener);
            startCountdown();
            return true; // 继续进行绘制
        }
    };

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Each attach registers the listener again, so reattaching calls startCountdown again on
        // the existing timer.
        getViewTreeObserver().addOnPreDrawListener(preDrawListener);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Removes the listener in case the view is detached before its first pre-draw; the timer
        // itself is left untouched.
        getViewTreeObserver().removeOnPreDrawListener(preDrawListener);
    }

    public void setOnCancelClickListener(OnCancelClickListener listener) {
        this.cancelListener = listener;
    }

    public void setOnCountdownFinishListener(OnCountdownFinishListener listener) {
        this.countdownFinishListener = listener;
    }

}
