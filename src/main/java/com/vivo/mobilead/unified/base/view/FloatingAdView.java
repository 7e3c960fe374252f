/*
 * A small draggable floating ad widget: a fixed square frame holds the ad image in the center, an
 * info strip along the bottom and a close button at the top right. Callers fill it with
 * setAdContent and wire clicks with setAdClickListener and setCloseListener. Movement comes back
 * through OnDragListener, and a one-time exposure callback comes back through ExposureListener.
 * Touch handling is split: onInterceptTouchEvent lets taps reach the children but takes over once
 * a move passes the touch slop, and onTouchEvent then turns each step into a delta for the drag
 * listener. A pre-draw listener, registered only while attached, fires the exposure once the view
 * is first shown.
 */
package com.vivo.mobilead.unified.base.view;

import crypto.StringDecoder2;
import app.crypto.StringDecryptor;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Build.VERSION_CODES;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.vivo.ad.dialog2.AdInfoView;
import com.vivo.ad.model.AdConfig;
import com.vivo.mobilead.cache2.ImageCache;
import com.vivo.mobilead.model.AdRequest;
import com.vivo.mobilead.unified.base.annotation.NonNull;
import com.vivo.mobilead.unified.base.annotation.Nullable;
import com.vivo.mobilead.unified.base.bridge.AdWidgetClickListener;
import com.vivo.mobilead.unified.base.bridge.ExposureListener;
import com.vivo.mobilead.unified.base.clickview.JumpClickView;
import com.vivo.mobilead.util.ClickUtils;
import com.vivo.mobilead.util.DensityUtils;
import com.vivo.mobilead.util.DrawableUtils;

import java.io.File;

public final class FloatingAdView extends FrameLayout {
    private JumpClickView adImage;
    private AdInfoView infoView;
    private RelativeLayout closeButton;
    private OnDragListener dragListener;

    /**
     * System touch slop for this context, the minimum movement in pixels that counts as a drag
     * rather than a tap.
     */
    private float touchSlop;
    /**
     * Raw screen coordinates of the current reference point; set on ACTION_DOWN by either touch
     * method and moved forward in onTouchEvent after each reported drag step.
     */
    private float downX;
    private float downY;

    /**
     * True while a drag is in progress; it makes onTouchEvent consume events instead of passing
     * them to FrameLayout, and it is cleared on ACTION_UP.
     */
    private boolean dragging = false;

    private ExposureListener exposureListener;
    /**
     * Guards the exposure callback so it fires at most once per view instance; nothing sets it
     * back to true.
     */
    private boolean exposureEnabled = true;

    public FloatingAdView(@NonNull Context context) {
        // Passes zero style attribute and resource, so it relies on the four-argument FrameLayout
        // constructor that exists from API 21.
        this(context, null, 0, 0);
    }

    @TargetApi(VERSION_CODES.LOLLIPOP)
    public FloatingAdView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledTouchSlop();
        initViews();
    }

    private void initViews() {
        int smallRadius = DensityUtils.dp2px(getContext(), 8);
        int smallPadding = DensityUtils.dp2px(getContext(), 1);
        // Same 60 value as onMeasure, so the image box spans the whole square view.
        int adImageSize = DensityUtils.dip2px(getContext(), 60);
        GradientDrawable globalBackground = new GradientDrawable();
        globalBackground.setCornerRadius(smallRadius);
        setBackground(globalBackground);
        setContentDescription(StringDecoder2.decode(new byte[]{}, 152));
        adImage = new JumpClickView(getContext(), smallRadius);
        adImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
        adImage.setContentDescription(StringDecryptor.decrypt(new byte[]{}, 23));
        LayoutParams adImageLayoutParams = new LayoutParams(adImageSize, adImageSize);
        adImageLayoutParams.gravity = Gravity.CENTER;
        addView(adImage, adImageLayoutParams);

        infoView = new AdInfoView(getContext());
        float radius = (float) smallRadius;
        // Radii pairs go top-left, top-right, bottom-right, bottom-left, so only the bottom
        // corners are rounded, matching a strip that sits at the bottom of the rounded frame.
        infoView.setBackgroundStyle(Color.parseColor(StringDecoder2.decode(new byte[]{}, 254)), new float[] {0, 0, 0, 0, radius, radius, radius, radius});
        infoView.setTextStyle(10, Color.WHITE);
        LayoutParams titleLayoutParams = new LayoutParams(adImageSize, LayoutParams.WRAP_CONTENT);
        titleLayoutParams.gravity = Gravity.BOTTOM | Gravity.LEFT;
        addView(infoView, titleLayoutParams);

        GradientDrawable closeButtonBackground = new GradientDrawable();
        // The top-right pair gets the large radius to follow the frame's rounded corner where the
        // button sits; the other three corners use the small padding value.
        float[] corner = new float[8];
        corner[0] = (float) smallPadding;
        corner[1] = (float) smallPadding;
        corner[2] = radius;
        corner[3] = radius;
        corner[4] = (float) smallPadding;
        corner[5] = (float) smallPadding;
        corner[6] = (float) smallPadding;
        corner[7] = (float) smallPadding;

        closeButtonBackground.setCornerRadii(corner);
        closeButtonBackground.setColor(Color.parseColor(StringDecoder2.decode(new byte[]{}, 4)));
        // Padding on each side plus the icon size gives a square button of about 4.33 + 6.67 +
        // 4.33 = 15.33 in the same units.
        int closeButtonPadding = DensityUtils.dp2px(getContext(), 4.33f);
        int closeButtonSize = DensityUtils.dp2px(getContext(), 6.67f);

        closeButton = new RelativeLayout(getContext());
        closeButton.setPadding(closeButtonPadding, closeButtonPadding, closeButtonPadding, closeButtonPadding);
        closeButton.setBackground(closeButtonBackground);
        closeButton.setContentDescription(StringDecoder2.decode(new byte[]{}, 11));
        ImageView imageView = new ImageView(getContext());
        imageView.setContentDescription(StringDecryptor.decrypt(new byte[]{}, 12));
        imageView.setImageDrawable(DrawableUtils.getDrawable(getContext(), StringDecryptor.decrypt(new byte[]{}, 236)));
        RelativeLayout.LayoutParams imageViewLayoutParams = new RelativeLayout.LayoutParams(closeButtonSize, closeButtonSize);

        closeButton.addView(imageView, imageViewLayoutParams);
        LayoutParams closeButtonLayoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        closeButtonLayoutParams.gravity = Gravity.TOP | Gravity.RIGHT;
        addView(closeButton, closeButtonLayoutParams);
    }

    public void setAdContent(Bitmap img, byte[] gif, File splash, String iconUrl, String title, String desc) {
        // The static bitmap is used only when neither gif data nor a splash file is given;
        // otherwise img is ignored.
        if (gif == null && splash == null) {
            adImage.setImageBitmap(img);
        } else {
            adImage.setImageData(gif, splash);
        }
        int descLength = 0;
        if (desc != null) {
            descLength = desc.length();
        }
        int titleLength = 0;
        if (title != null) {
            titleLength = title.length();
        }
        // The icon is looked up in the image cache by URL and may be null, which changes the
        // text-size rule below.
        Bitmap icon = ImageCache.getInstance().getBitmap(iconUrl);
        infoView.setContent(icon, title, desc);
        // Shrinks the text from 10 to 7 when the description is over 6 characters, or when there
        // is no icon and title plus description exceed 6. For example, a 4-character title and a
        // 3-character description with no icon give 7 > 6 and shrink; with an icon they are not
        // shrunk.
        if (descLength > 6 || (icon == null && titleLength + descLength > 6)) {
            infoView.setTextStyle(7, Color.WHITE);
        }
    }

    public void setAdClickListener(final AdWidgetClickListener listener, final AdConfig config) {
        // A missing context, config or slot config, or an empty landing URL, means the listener is
        // attached as given.
        if (getContext() == null || config == null || config.getSlotConfig() == null || TextUtils.isEmpty(config.getSlotConfig().getLandingUrl())) {
            adImage.setOnADWidgetClickListener(listener);
        } else {
            // Landing URLs longer than 18 characters send clicks through ClickUtils.handleClick
            // with the config and the original listener; URLs of 18 or fewer keep the listener
            // directly.
            if (config.getSlotConfig().getLandingUrl().length() > 18) {
                adImage.setOnADWidgetClickListener(new AdWidgetClickListener() {
                    @Override
                    public void onWidgetClick(View view, AdRequest adRequest) {
                        ClickUtils.handleClick(getContext(), config, listener);
                    }
                });
            } else {
                adImage.setOnADWidgetClickListener(listener);
            }
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registered on attach and removed on detach, so the exposure check only runs while the
        // view is in a window.
        getViewTreeObserver().addOnPreDrawListener(preDrawListener);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        getViewTreeObserver().removeOnPreDrawListener(preDrawListener);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Taps still reach the image and close button. Once the finger moves at least touchSlop on
        // either axis from the down point, returning true takes the gesture from the children and
        // sends the rest to onTouchEvent.
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = (int) event.getRawX();
                downY = (int) event.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                float diffX = event.getRawX() - downX;
                float diffY = event.getRawY() - downY;
                if (Math.abs(diffX) >= touchSlop || Math.abs(diffY) >= touchSlop) {
                    return true;
                }
                break;
        }
        return super.onInterceptTouchEvent(event);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Children are measured by super first, then the view's own size is forced to a 60 square
        // whatever the parent's measure specs ask for.
        int contentSize = DensityUtils.dip2px(getContext(), 60);
        setMeasuredDimension(contentSize, contentSize);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = (int) event.getRawX();
                downY = (int) event.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                // The delta is taken from the current reference point, not the first down point,
                // because the reference moves after each reported step. With slop 8 and down at
                // (100,100), a move to (105,103) reports nothing; a move to (110,100) reports
                // onDrag(10, 0) and resets the reference to (110,100).
                float diffXMove = event.getRawX() - downX;
                float diffYMove = event.getRawY() - downY;
                // The slop test runs on every move, so steps smaller than the slop from the
                // current reference are not reported, even mid-drag.
                if (Math.abs(diffXMove) >= touchSlop || Math.abs(diffYMove) >= touchSlop) {
                    dragging = true;
                    downX = event.getRawX();
                    downY = event.getRawY();
                    if (dragListener != null) {
                        dragListener.onDrag(diffXMove, diffYMove);
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                dragging = false;
                break;
        }
        // Before a drag starts, events go to FrameLayout's default handling; during a drag they
        // are consumed here. The ACTION_UP that ends a drag clears the flag first, so that event
        // also goes to the default handling.
        if (!dragging) {
            return super.onTouchEvent(event);
        }
        return true;
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
    }

    public void setCloseListener(OnClickListener closeListener) {
        // Only the close button area triggers this listener, and it replaces any earlier one.
        closeButton.setOnClickListener(closeListener);
    }

    public void setDragListener(OnDragListener dragListener) {
        this.dragListener = dragListener;
    }

    /**
     * Receives the movement in raw pixels since the previous reported step, not since the gesture
     * began.
     */
    public interface OnDragListener {
        void onDrag(float diffX, float diffY);
    }

    /**
     * Returns true so drawing always proceeds. It reports exposure on the first pre-draw where the
     * view is shown and a listener is set, so a listener set later fires on the next pre-draw
     * after that.
     */
    private ViewTreeObserver.OnPreDrawListener preDrawListener = new ViewTreeObserver.OnPreDrawListener() {
        @Override
        public boolean onPreDraw() {
            if (exposureEnabled && isShown() && exposureListener != null) {
                exposureListener.onExposure();
                exposureEnabled = false;
            }
            return true;
        }
    };

    public void setExposureListener(ExposureListener exposureListener) {
        this.exposureListener = exposureListener;
    }
}
