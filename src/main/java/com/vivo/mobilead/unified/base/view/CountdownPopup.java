/*
 * Shows a popup anchored to the bottom of the screen that holds a card with an app icon, a title,
 * a countdown line and a skip button, and counts down once per second on the main thread.
 * showPopup posts countdownTask. Each run decrements remainingSeconds, redraws the line through
 * CountdownView.updateCountdown and reposts itself. At zero it calls
 * CommonHelper.handleCountdownEnd and dismisses. CountdownView reports changes in its readiness to
 * a CountdownCallback: becoming ready restarts the tick, and becoming not ready stops it and
 * reports through AdReportUtils. The skip button stops the tick, reports, detaches the callback
 * and dismisses.
 */
package com.vivo.mobilead.unified.base.view;

import crypto.StringDecoder2;
import app.crypto.StringDecryptor;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.vivo.ad.dialog2.RoundImageView;
import com.vivo.ad.model.AdConfig;
import com.vivo.ad.ui.drawable.RoundedDrawableFactory;
import com.vivo.mobilead.cache2.ImageCache;
import com.vivo.mobilead.util.AdReportUtils;
import com.vivo.mobilead.util.CommonHelper;
import com.vivo.mobilead.util.DensityUtils;
import com.vivo.mobilead.util.DrawableUtils;
import com.vivo.mobilead.util.PopupUtils;
import com.vivo.mobilead.util.ThreadUtils2;
import com.vivo.mobilead.util.thread.MainThreadHandler;
import com.vivo.mobilead.util.thread.SafeRunnable;

public class CountdownPopup {

    /**
     * Default of 5 seconds, kept when the constructor receives a countdown of zero or less.
     */
    private int remainingSeconds = 5;
    private Context context;
    private CountdownView contentView;
    private PopupWindow popupWindow;
    // Ticks once per second; at zero it runs the end action and dismisses the popup.
    private SafeRunnable countdownTask = new SafeRunnable() {
        @Override
        public void safelyRun() {
            // With a countdown of 3, the first tick leaves 2 and redraws, the second leaves 1, and
            // the third reaches 0 and ends.
            remainingSeconds--;
            if (remainingSeconds <= 0) {
                // The pending tick is removed before the end action so no further tick runs after
                // the popup has ended.
                MainThreadHandler.remove(countdownTask);
                CommonHelper.handleCountdownEnd(reportId, adItem, autoClose);
                dismissPopup();
            } else {
                contentView.updateCountdown(remainingSeconds);
                MainThreadHandler.postDelayed(countdownTask, 1000L);
            }
        }
    };
    private AdConfig adItem;
    private boolean autoClose;
    private String reportId;

    public CountdownPopup(Context context, String imageToken, String appName,
            String reportId, int countdown, AdConfig adItem, boolean autoClose) {
        this.context = context;
        this.reportId = reportId;
        this.autoClose = autoClose;
        this.adItem = adItem;
        // A non-positive countdown keeps the default 5. CountdownView applies the same fallback to
        // its first label, so the timer and the text start together.
        if (countdown > 0) {
            remainingSeconds = countdown;
        }
        popupWindow = new PopupWindow(context);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.TRANSPARENT);
        popupWindow.setBackgroundDrawable(background);
        // When getOrientation returns 1, the width is -1 (MATCH_PARENT). Otherwise the width is
        // the screen height. The height -2 is WRAP_CONTENT.
        if (DensityUtils.getOrientation(context) == 1) {
            popupWindow.setWidth(-1);
        } else {
            popupWindow.setWidth(DensityUtils.getScreenHeight(context));
        }
        popupWindow.setHeight(-2);
        contentView = new CountdownView(context, imageToken, appName, countdown);
        popupWindow.setContentView(contentView);
        // onClose stops the tick and reports but leaves the popup open. show restarts ticking only
        // while seconds remain, so it can resume a paused countdown.
        contentView.setCallback(new CountdownCallback() {
            @Override
            public void onClose() {
                MainThreadHandler.remove(countdownTask);
                AdReportUtils.report(adItem, autoClose, 2);
            }

            @Override
            public void show() {
                if (remainingSeconds > 0) {
                    MainThreadHandler.postDelayed(countdownTask, 1000L);
                }
            }
        });
        contentView.setSkipClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MainThreadHandler.remove(countdownTask);
                AdReportUtils.report(adItem, autoClose, 2);
                // The callback is cleared before dismissing so the visibility change caused by the
                // dismissal does not reach onClose and report a second time.
                contentView.setCallback(null);
                dismissPopup();
            }
        });
    }

    public void dismissPopup() {
        // Dismissal is skipped when ThreadUtils2.isContextInvalid returns true for the stored
        // context.
        if (popupWindow != null && !ThreadUtils2.isContextInvalid(context)) {
            popupWindow.dismiss();
        }
    }

    public void showPopup() {
        // The isShowing check keeps a repeated call from showing the window again and starting a
        // second tick chain.
        if (popupWindow != null && !popupWindow.isShowing() && !ThreadUtils2.isContextInvalid(context)) {
            // The cast requires the constructor's context to be an Activity.
            PopupUtils.showAtLocation((Activity) context, popupWindow, null, Gravity.BOTTOM, 0, 0);
            MainThreadHandler.postDelayed(countdownTask, 1000L);
        }
    }

    /**
     * show is called when the view becomes ready (shown and window visible), and onClose when it
     * stops being ready.
     */
    public interface CountdownCallback {

        void show();

        void onClose();
    }

    public static class CountdownView extends FrameLayout {

        /**
         * attached follows window visibility and shown follows isShown(). Both start false and are
         * set to true at the end of the main constructor, so the view begins ready without firing
         * a callback.
         */
        private boolean attached = false;
        private LinearLayout container;
        private CountdownCallback callback;
        private boolean shown = false;
        private TextView countdownText;
        private TextView skipButton;
        private String countdownValue;
        private String imageKey;
        private String titleText;
        /**
         * Before each draw, a callback is dispatched when isReady() disagrees with isShown(),
         * after shown has been updated. Returning true lets the draw proceed.
         */
        private ViewTreeObserver.OnPreDrawListener preDrawListener = new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                if (isReady() != isShown()) {
                    shown = isShown();
                    dispatchCallback();
                }
                return true;
            }
        };

        public CountdownView(Context context) {
            this(context, null, 0);
        }

        public CountdownView(Context context, AttributeSet attrs, int defStyleAttr) {
            super(context, attrs, defStyleAttr);
        }

        public CountdownView(Context context, String imageToken, String appName, int remainingSeconds) {
            this(context);
            // A null or empty appName uses fixed text. Otherwise the name is formatted into a
            // template.
            this.titleText = TextUtils.isEmpty(appName)
                    ? StringDecoder2.decode(new byte[]{}, 190)
                    : String.format(StringDecoder2.decode(new byte[]{}, 200), new Object[]{appName});
            // The same zero-or-less fallback to 5 as the popup's timer, kept as text for the first
            // label.
            this.countdownValue = remainingSeconds > 0 ? String.valueOf(remainingSeconds) : String.valueOf(5);
            this.imageKey = imageToken;
            initViews(context);
            // These flags are set after initViews, so building the views never sees a ready state.
            shown = true;
            attached = true;
        }

        private void initViews(final Context context) {
            this.setBackgroundColor(Color.TRANSPARENT);
            container = new LinearLayout(context);
            container.setOrientation(LinearLayout.HORIZONTAL);
            container.setGravity(Gravity.CENTER_VERTICAL);
            container.setBackground(RoundedDrawableFactory.create(context, 16.0f, StringDecryptor.decode(
                    new byte[]{}, 28)));
            LayoutParams containerLayoutParams = new LayoutParams(
                    LayoutParams.MATCH_PARENT,
                    LayoutParams.WRAP_CONTENT);
            // The 16 dp margin is applied left, right and bottom only, which lifts the card off
            // the screen's lower edge with no top gap.
            int padding = DensityUtils.dip2px(context, 16.0f);
            containerLayoutParams.leftMargin = padding;
            containerLayoutParams.rightMargin = padding;
            containerLayoutParams.bottomMargin = padding;
            container.setLayoutParams(containerLayoutParams);
            int containerPadding = DensityUtils.dip2px(context, 15.0f);
            container.setPadding(
                    containerPadding,
                    containerPadding,
                    containerPadding,
                    containerPadding
            );
            addView(container);

            RoundImageView appIcon = new RoundImageView(context, DensityUtils.dip2px(context, 12.0f));
            LinearLayout.LayoutParams iconLayoutParams = new LinearLayout.LayoutParams(
                    DensityUtils.dip2px(context, 46.0f),
                    DensityUtils.dip2px(context, 46.0f)
            );
            appIcon.setLayoutParams(iconLayoutParams);
            // The icon uses the bitmap cached under imageKey when present, and a drawable loaded
            // by DrawableUtils otherwise.
            Bitmap cachedBitmap = ImageCache.getInstance().getBitmap(imageKey);
            if (cachedBitmap != null) {
                appIcon.setImageBitmap(cachedBitmap);
            } else {
                appIcon.setImageDrawable(DrawableUtils.loadDrawable(context, StringDecryptor.decode(new byte[]{}, 95)));
            }
            container.addView(appIcon);

            LinearLayout infoContainer = new LinearLayout(context);
            LinearLayout.LayoutParams infoLayoutParams = new LinearLayout.LayoutParams(
                    LayoutParams.MATCH_PARENT,
                    LayoutParams.WRAP_CONTENT);
            // Weight 1 lets the text column take all width left between the icon and the skip
            // button.
            infoLayoutParams.weight = 1;
            infoLayoutParams.leftMargin = infoLayoutParams.rightMargin = DensityUtils.dip2px(context, 11.0f);
            infoContainer.setOrientation(LinearLayout.VERTICAL);
            container.addView(infoContainer, infoLayoutParams);

            TextView titleView = new TextView(context);
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
            titleView.setTextColor(Color.parseColor(StringDecryptor.decode(new byte[]{}, 172)));
            titleView.setIncludeFontPadding(false);
            titleView.setText(titleText);
            titleView.setPadding(0, 0, 0, DensityUtils.dip2px(context, 4.0f));
            titleView.setMaxLines(2);
            titleView.setEllipsize(TextUtils.TruncateAt.END);
            infoContainer.addView(titleView);

            countdownText = new TextView(context);
            countdownText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
            countdownText.setIncludeFontPadding(false);
            // The two color spans split at one character past the value's length. For "5" the
            // first color covers characters 0 and 1 and the second runs from 2 to the end. For
            // "10" the split moves to 3.
            String formattedText = String.format(StringDecryptor.decode(new byte[]{}, 23), new Object[]{countdownValue});
            int textLength = formattedText.length();
            SpannableStringBuilder spannableText = new SpannableStringBuilder(formattedText);
            spannableText.setSpan(
                    new ForegroundColorSpan(Color.parseColor(StringDecryptor.decode(new byte[]{}, 103))),
                    0,
                    countdownValue.length() + 1,
                    Spanned.SPAN_INCLUSIVE_INCLUSIVE
            );
            spannableText.setSpan(
                    new ForegroundColorSpan(Color.parseColor(StringDecoder2.decode(new byte[]{}, 161))),
                    countdownValue.length() + 1,
                    textLength,
                    Spanned.SPAN_INCLUSIVE_INCLUSIVE
            );
            countdownText.setText(spannableText);
            infoContainer.addView(countdownText);

            skipButton = new TextView(context);
            int skipPadding = DensityUtils.dip2px(context, 6.5f);
            int skipHorizontalPadding = DensityUtils.dip2px(context, 14.0f);
            skipButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
            skipButton.setTextColor(Color.parseColor(StringDecryptor.decode(new byte[]{}, 187))
            );
            skipButton.setIncludeFontPadding(false);
            skipButton.setText(StringDecoder2.decode(new byte[]{}, 186));
            skipButton.setPadding(skipHorizontalPadding, skipPadding, skipHorizontalPadding, skipPadding);
            skipButton.setBackground(RoundedDrawableFactory.create(
                    context,
                    13.0f,
                    StringDecryptor.decode(new byte[]{}, 222)));
            container.addView(skipButton);
        }

        private void dispatchCallback() {
            if (callback != null) {
                if (isReady()) {
                    callback.show();
                } else {
                    callback.onClose();
                }
            }
        }

        /**
         * Rebuilds the label with the same two-color split as initViews. Before initViews has run,
         * countdownText is null and nothing happens.
         */
        public void updateCountdown(int seconds) {
            if (countdownText != null) {
                String value = String.valueOf(seconds);
                String formattedText = String.format(StringDecryptor.decode(new byte[]{}, 249), new Object[]{value});
                int textLength = formattedText.length();
                SpannableStringBuilder spannableText = new SpannableStringBuilder(formattedText);
                spannableText.setSpan(
                        new ForegroundColorSpan(Color.parseColor(StringDecryptor.decode(new byte[]{}, 44))),
                        0,
                        value.length() + 1,
                        Spanned.SPAN_INCLUSIVE_INCLUSIVE
                );
                spannableText.setSpan(
                        new ForegroundColorSpan(Color.parseColor(StringDecoder2.decode(new byte[]{}, 179))),
                        value.length() + 1,
                        textLength,
                        Spanned.SPAN_INCLUSIVE_INCLUSIVE
                );
                countdownText.setText(spannableText);
            }
        }

        public void setSkipClickListener(View.OnClickListener listener) {
            // A null listener is ignored, so an existing skip listener cannot be cleared this way.
            if (skipButton != null && listener != null) {
                skipButton.setOnClickListener(listener);
            }
        }

        /**
         * Null is allowed, and dispatchCallback then does nothing.
         */
        public void setCallback(CountdownCallback callback) {
            this.callback = callback;
        }

        public boolean isReady() {
            return shown && attached;
        }

        @Override
        public void onAttachedToWindow() {
            super.onAttachedToWindow();
            // The pre-draw listener is registered only while attached and removed on detach, so it
            // is never called for a view outside a window.
            getViewTreeObserver().addOnPreDrawListener(preDrawListener);
        }

        @Override
        public void onDetachedFromWindow() {
            super.onDetachedFromWindow();
            getViewTreeObserver().removeOnPreDrawListener(preDrawListener);
        }

        @Override
        public void onWindowVisibilityChanged(int visibility) {
            super.onWindowVisibilityChanged(visibility);
            // Any visibility other than VISIBLE counts as not attached. A callback fires only on
            // an actual change, so repeated identical notifications do not report twice.
            boolean newAttached = visibility == View.VISIBLE;
            if (newAttached != attached) {
                attached = newAttached;
                dispatchCallback();
            }
        }

    }

}
