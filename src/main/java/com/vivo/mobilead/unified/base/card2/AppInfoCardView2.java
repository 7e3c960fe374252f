/*
 * Builds an ad card as a vertical layout with an app icon, a title, a row of app details with
 * three clickable link texts, and a gradient action button. The button carries two overlay images,
 * one with a ripple and one with a pulsing arrow, and is followed by a tag line and a description
 * line. The constructor creates every child view once through initViews and starts two looping
 * animators. updateCloseVisibility later fills the views from an AdConfig and wires click
 * listeners that forward to the inherited clickListener. Animators start on window focus, are
 * cancelled when focus is lost and are released in onDetach, while child positions come from
 * RelativeLayout rules that refer to ids of views created earlier, so creation order matters.
 */
package com.vivo.mobilead.unified.base.card2;

import app.crypto.StringDecoderA;
import app.crypto.StringDecryptor;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vivo.ad.dialog2.RoundImageView;
import com.vivo.ad.model.AdConfig;
import com.vivo.ad.model.AdInfo;
import com.vivo.ad.model.AdMaterialBase;
import com.vivo.ad.model.InteractionConfig;
import com.vivo.mobilead.model.AdRequest;
import com.vivo.mobilead.unified.base.bridge.AdWidgetClickListener;
import com.vivo.mobilead.unified.base.clickview.ClickJumpView;
import com.vivo.mobilead.unified.interstitial.widget.InterstitialBaseView;
import com.vivo.mobilead.util.AdCheckUtils;
import com.vivo.mobilead.util.AdDataUtils;
import com.vivo.mobilead.util.AdReportUtils;
import com.vivo.mobilead.util.ColorParser;
import com.vivo.mobilead.util.DensityUtils;
import com.vivo.mobilead.util.DrawableUtils;
import com.vivo.mobilead.util.IdUtils;
import com.vivo.mobilead.util.AdTagUtils;
import com.vivo.mobilead.util.imageload.ImageLoader2;
import com.vivo.mobilead.util.imageload.listener.ImageLoadListener;
import com.vivo.mobilead.util.sec.ViewPropertyUtil;

import java.io.File;

import org.json.JSONObject;

/**
 * Relies on the inherited fields landscape, container, adItem, adId and clickListener, which are
 * not declared in this class.
 */
public class AppInfoCardView2 extends AdLabelLayout {
    private RoundImageView iconView;
    private TextView titleText;
    private TextView sizeText;
    private TextView sizeDetailText;
    private TextView versionText;
    private TextView permissionText;
    private TextView privacyText;
    private TextView developerText;
    private TextView tagText;
    /**
     * Gradient pill button whose id anchors the overlay images, the tag text and the description
     * text; its click listener tags requests with action type 1002.
     */
    private ClickJumpView actionButton;
    private ImageView arrowImage;
    private ImageView iconImage;
    /**
     * Drives the arrowImage pulse; created lazily in startAnimations and set back to null in
     * onDetach so the next start rebuilds it.
     */
    private ValueAnimator pulseAnimator;
    /**
     * Drives the ripple on iconImage; follows the same create, cancel and null lifecycle as
     * pulseAnimator.
     */
    private ValueAnimator fadeAnimator;
    private TextView descriptionText;
    /**
     * Headline above the icon, filled either by onStateChanged with a highlighted count or by
     * setCommonActionText with plain text.
     */
    private TextView actionText;

    /**
     * The landscape flag goes to the superclass first and is then read by every layout method, so
     * it is set before initViews runs.
     */
    public AppInfoCardView2(Context context, boolean landscape) {
        super(context, landscape);
        setOrientation(LinearLayout.VERTICAL);
        setGravity(Gravity.CENTER);
        initViews();
    }

    /**
     * Adds the action button below the icon, plus two images pinned onto it; must run after
     * addIconView because the button is placed BELOW iconView's id, and iconImage gets its id
     * before arrowImage refers to it.
     */
    private void layoutActionArea(RelativeLayout container) {
        int width = DensityUtils.dip2px(getContext(), landscape ? 240f : 206.67f);
        int height = DensityUtils.dip2px(getContext(), 46f);
        GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, new int[]{-26288, -39859});
        // A radius of half the height fully rounds both ends into a pill; on a 3x density screen
        // the 46dp height is about 138 px, giving a radius of about 69 px.
        gradientDrawable.setCornerRadius((float) height / 2);
        actionButton = new ClickJumpView(getContext());
        actionButton.setId(IdUtils.generateId());
        actionButton.setIncludeFontPadding(false);
        actionButton.setBackground(gradientDrawable);
        actionButton.setTypeface(Typeface.MONOSPACE);
        actionButton.setTextColor(Color.WHITE);
        actionButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18f);
        actionButton.setGravity(Gravity.CENTER);
        actionButton.setText(StringDecoderA.decryptString(new byte[]{}, 0));
        actionButton.setTag(2);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width, height);
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        layoutParams.addRule(RelativeLayout.BELOW, iconView.getId());
        layoutParams.topMargin = DensityUtils.dip2px(getContext(), landscape ? 21.33f : 80f);
        container.addView(actionButton, layoutParams);

        iconImage = new ImageView(getContext());
        iconImage.setId(IdUtils.generateId());
        iconImage.setImageBitmap(DrawableUtils.getBitmap(getContext(), StringDecryptor.decryptString(new byte[]{}, 158)));
        int iconSize = DensityUtils.dip2px(getContext(), 22f);
        layoutParams = new RelativeLayout.LayoutParams(iconSize, iconSize);
        // ALIGN_RIGHT with a right margin places the 22dp image inside the button's right end,
        // 18dp in from the edge and 12dp down from its top, so it overlays the button instead of
        // sitting beside it.
        layoutParams.addRule(RelativeLayout.ALIGN_RIGHT, actionButton.getId());
        layoutParams.rightMargin = DensityUtils.dip2px(getContext(), 18f);
        layoutParams.addRule(RelativeLayout.ALIGN_TOP, actionButton.getId());
        layoutParams.topMargin = DensityUtils.dip2px(getContext(), 12f);
        container.addView(iconImage, layoutParams);

        arrowImage = new ImageView(getContext());
        arrowImage.setImageBitmap(DrawableUtils.getBitmap(getContext(), StringDecryptor.decryptString(new byte[]{}, 48)));
        layoutParams = new RelativeLayout.LayoutParams(DensityUtils.dip2px(getContext(), 56f), DensityUtils.dip2px(getContext(), 48f));
        // The arrow is anchored to iconImage's top-left corner offset by 4dp each way, so it
        // overlaps that image; the pulse animator later scales and shifts it from this corner.
        layoutParams.addRule(RelativeLayout.ALIGN_LEFT, iconImage.getId());
        layoutParams.leftMargin = DensityUtils.dip2px(getContext(), 4f);
        layoutParams.addRule(RelativeLayout.ALIGN_TOP, iconImage.getId());
        layoutParams.topMargin = DensityUtils.dip2px(getContext(), 4f);
        arrowImage.setLayoutParams(layoutParams);
        container.addView(arrowImage, layoutParams);
    }

    private void addTagView(InterstitialBaseView parent) {
        tagText = new TextView(getContext());
        tagText.setIncludeFontPadding(false);
        tagText.setText(StringDecryptor.decryptString(new byte[]{}, 185));
        tagText.setTextColor(0x59000000);
        tagText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11f);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        layoutParams.addRule(RelativeLayout.BELOW, actionButton.getId());
        layoutParams.topMargin = DensityUtils.dip2px(getContext(), 8f);
        parent.addView(tagText, layoutParams);
    }

    /**
     * Maps an action type to headline text: 1 and 2 share one string, 3 and 4 share another, 5 has
     * its own, and any other value such as 0 or 7 falls through to an empty string.
     */
    private String getActionText(int action) {
        switch (action) {
            case 1:
            case 2:
                return StringDecoderA.decryptString(new byte[]{}, 47);
            case 3:
            case 4:
                return StringDecryptor.decryptString(new byte[]{}, 31);
            case 5:
                return StringDecoderA.decryptString(new byte[]{}, 236);
        }
        return "";
    }

    /**
     * Creates the children in dependency order, because each later add method reads an id assigned
     * earlier. The title and the button use iconView, the info row uses titleText, and the tag and
     * description use actionButton, so reordering these calls would call getId on a null field and
     * throw.
     */
    private void initViews() {
        actionText = new TextView(getContext());
        actionText.setId(IdUtils.generateId());
        actionText.setIncludeFontPadding(false);
        actionText.setTypeface(null, Typeface.BOLD);
        actionText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18f);
        actionText.setTextColor(ColorParser.parseColor(StringDecryptor.decryptString(new byte[]{}, 236)));
        actionText.setGravity(Gravity.CENTER);
        // Width wraps the text but height is fixed at 21dp; with no BELOW rule it sits at the top
        // of the container under a 24dp margin.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, DensityUtils.dip2px(getContext(), 21f));
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        layoutParams.topMargin = DensityUtils.dip2px(getContext(), 24f);
        container.addView(actionText, layoutParams);
        addIconView();
        addTitleView();
        addInfoRow();

        layoutActionArea(container);
        addTagView(container);
        addDescriptionView();
        // Animations begin at construction; onWindowFocusChanged later stops and restarts them.
        startAnimations();
    }

    /**
     * The icon is 60dp square with 12dp rounded corners. In landscape it sits 46.67dp from the
     * left so the title can follow on its right; in portrait it is centred.
     */
    private void addIconView() {
        int iconSize = DensityUtils.dip2px(getContext(), 60f);
        iconView = new RoundImageView(getContext(), DensityUtils.dip2px(getContext(), 12f));
        iconView.setId(IdUtils.generateId());
        // With no listener and clickability off, the icon does not consume taps, so they reach the
        // container's handler.
        iconView.setOnClickListener(null);
        iconView.setClickable(false);

        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(iconSize, iconSize);
        layoutParams.topMargin = DensityUtils.dip2px(getContext(), 68.67f);
        if (landscape) {
            layoutParams.leftMargin = DensityUtils.dip2px(getContext(), 46.67f);
        } else {
            layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        }
        container.addView(iconView, layoutParams);
    }

    /**
     * The description line sits 42dp below the action button, under the 8dp tag line;
     * setOnCloseClick later attaches the close listener to it.
     */
    private void addDescriptionView() {
        descriptionText = new TextView(getContext());
        descriptionText.setIncludeFontPadding(false);
        descriptionText.setText(StringDecryptor.decryptString(new byte[]{}, 48));
        descriptionText.setTextColor(0xFF666666);
        descriptionText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18f);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        layoutParams.addRule(RelativeLayout.BELOW, actionButton.getId());
        layoutParams.topMargin = DensityUtils.dip2px(getContext(), 42f);
        container.addView(descriptionText, layoutParams);
    }

    /**
     * The title is one line ellipsized at the end. It is limited to 8 ems in landscape, where it
     * shares a row with the icon, and 11 ems in portrait, where it is centred under the icon.
     */
    private void addTitleView() {
        titleText = new TextView(getContext());
        titleText.setId(IdUtils.generateId());
        titleText.setIncludeFontPadding(false);
        titleText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 19f);
        titleText.setTextColor(0xFF333333);
        titleText.setSingleLine(true);
        titleText.setMaxEms(landscape ? 8 : 11);
        titleText.setEllipsize(TextUtils.TruncateAt.END);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        if (landscape) {
            layoutParams.addRule(RelativeLayout.ALIGN_TOP, iconView.getId());
            layoutParams.addRule(RelativeLayout.RIGHT_OF, iconView.getId());
            layoutParams.leftMargin = DensityUtils.dip2px(getContext(), 8f);
        } else {
            layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            layoutParams.addRule(RelativeLayout.BELOW, iconView.getId());
            layoutParams.topMargin = DensityUtils.dip2px(getContext(), 16f);
        }
        container.addView(titleText, layoutParams);
    }

    /**
     * Builds six small detail texts and arranges them one of two ways. Landscape chains them under
     * the title in two rows of three with RIGHT_OF and BELOW rules; portrait puts all six in one
     * horizontal LinearLayout centred under the title.
     */
    private void addInfoRow() {
        sizeText = new TextView(getContext());
        sizeText.setId(IdUtils.generateId());
        sizeText.setIncludeFontPadding(false);
        sizeText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11f);
        sizeText.setTextColor(0x59000000);
        sizeText.setSingleLine(true);
        sizeText.setMaxEms(5);
        sizeText.setEllipsize(TextUtils.TruncateAt.END);
        // Every item except the last in its row gets the drawable from createCloseBackground on
        // its right, 4dp from the text.
        sizeText.setCompoundDrawables(null, null, createCloseBackground(), null);
        sizeText.setCompoundDrawablePadding(DensityUtils.dip2px(getContext(), 4f));

        sizeDetailText = new TextView(getContext());
        sizeDetailText.setId(IdUtils.generateId());
        sizeDetailText.setIncludeFontPadding(false);
        sizeDetailText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11f);
        sizeDetailText.setTextColor(0x59000000);
        sizeDetailText.setMaxLines(1);
        sizeDetailText.setGravity(Gravity.CENTER);
        sizeDetailText.setMaxEms(4);
        // Middle ellipsizing keeps both ends of the size text visible when it exceeds 4 ems.
        sizeDetailText.setEllipsize(TextUtils.TruncateAt.MIDDLE);
        sizeDetailText.setCompoundDrawables(null, null, createCloseBackground(), null);
        sizeDetailText.setCompoundDrawablePadding(DensityUtils.dip2px(getContext(), 4f));

        versionText = new TextView(getContext());
        versionText.setId(IdUtils.generateId());
        versionText.setIncludeFontPadding(false);
        versionText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11f);
        versionText.setTextColor(0x59000000);
        versionText.setSingleLine(true);
        versionText.setMaxEms(4);
        versionText.setEllipsize(TextUtils.TruncateAt.END);
        // In landscape versionText ends the first row, so it gets no trailing drawable; in
        // portrait more items follow it on the same line.
        if (!landscape) {
            versionText.setCompoundDrawables(null, null, createCloseBackground(), null);
            versionText.setCompoundDrawablePadding(DensityUtils.dip2px(getContext(), 4f));
        }

        permissionText = new TextView(getContext());
        permissionText.setId(IdUtils.generateId());
        permissionText.setIncludeFontPadding(false);
        permissionText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11f);
        permissionText.setTextColor(0x59000000);
        permissionText.setText(StringDecryptor.decryptString(new byte[]{}, 97));
        permissionText.setCompoundDrawables(null, null, createCloseBackground(), null);
        permissionText.setCompoundDrawablePadding(DensityUtils.dip2px(getContext(), 4f));
        // Each link text reports the click with the current adItem and adId, then calls
        // reportClick with its own index: 0 here, 1 for privacyText and 2 for developerText. The
        // adItem and adId used are the ones stored by the last updateCloseVisibility that got past
        // its early returns.
        permissionText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                AdReportUtils.reportClick(adItem, adId);
                reportClick(0);
            }
        });

        privacyText = new TextView(getContext());
        privacyText.setId(IdUtils.generateId());
        privacyText.setIncludeFontPadding(false);
        privacyText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11f);
        privacyText.setTextColor(0x59000000);
        privacyText.setText(StringDecryptor.decryptString(new byte[]{}, 4));
        privacyText.setCompoundDrawables(null, null, createCloseBackground(), null);
        privacyText.setCompoundDrawablePadding(DensityUtils.dip2px(getContext(), 4f));
        privacyText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                AdReportUtils.reportClick(adItem, adId);
                reportClick(1);
            }
        });

        developerText = new TextView(getContext());
        developerText.setIncludeFontPadding(false);
        developerText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11f);
        developerText.setTextColor(0x59000000);
        developerText.setText(StringDecoderA.decryptString(new byte[]{}, 35));
        developerText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                AdReportUtils.reportClick(adItem, adId);
                reportClick(2);
            }
        });

        // Landscape chain: sizeText goes under the title, aligned to its left edge, with
        // sizeDetailText and versionText to its right on the same top line. permissionText goes
        // under sizeText, with privacyText and developerText to its right.
        if (landscape) {
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            layoutParams.addRule(RelativeLayout.ALIGN_LEFT, titleText.getId());
            layoutParams.addRule(RelativeLayout.BELOW, titleText.getId());
            layoutParams.topMargin = DensityUtils.dip2px(getContext(), 4f);
            container.addView(sizeText, layoutParams);

            layoutParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            layoutParams.addRule(RelativeLayout.ALIGN_TOP, sizeText.getId());
            layoutParams.addRule(RelativeLayout.RIGHT_OF, sizeText.getId());
            layoutParams.leftMargin = DensityUtils.dip2px(getContext(), 4f);
            container.addView(sizeDetailText, layoutParams);

            layoutParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            layoutParams.addRule(RelativeLayout.ALIGN_TOP, sizeText.getId());
            layoutParams.addRule(RelativeLayout.RIGHT_OF, sizeDetailText.getId());
            layoutParams.leftMargin = DensityUtils.dip2px(getContext(), 4f);
            container.addView(versionText, layoutParams);

            layoutParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            layoutParams.addRule(RelativeLayout.ALIGN_LEFT, sizeText.getId());
            layoutParams.addRule(RelativeLayout.BELOW, sizeText.getId());
            layoutParams.topMargin = DensityUtils.dip2px(getContext(), 4f);
            container.addView(permissionText, layoutParams);

            layoutParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            layoutParams.addRule(RelativeLayout.RIGHT_OF, permissionText.getId());
            layoutParams.addRule(RelativeLayout.ALIGN_TOP, permissionText.getId());
            layoutParams.leftMargin = DensityUtils.dip2px(getContext(), 4f);
            container.addView(privacyText, layoutParams);

            layoutParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            layoutParams.addRule(RelativeLayout.RIGHT_OF, privacyText.getId());
            layoutParams.addRule(RelativeLayout.ALIGN_TOP, privacyText.getId());
            layoutParams.leftMargin = DensityUtils.dip2px(getContext(), 4f);
            container.addView(developerText, layoutParams);
        } else {
            LinearLayout linearLayout = new LinearLayout(getContext());
            linearLayout.setOrientation(LinearLayout.HORIZONTAL);
            linearLayout.addView(sizeText);
            // One LayoutParams instance with a 4dp left margin is shared by the five later
            // children, while sizeText is added with defaults so the row starts flush.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            layoutParams.leftMargin = DensityUtils.dip2px(getContext(), 4f);
            linearLayout.addView(sizeDetailText, layoutParams);
            linearLayout.addView(versionText, layoutParams);
            linearLayout.addView(permissionText, layoutParams);
            linearLayout.addView(privacyText, layoutParams);
            linearLayout.addView(developerText, layoutParams);

            RelativeLayout.LayoutParams rowParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            rowParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            rowParams.addRule(RelativeLayout.BELOW, titleText.getId());
            rowParams.topMargin = DensityUtils.dip2px(getContext(), 8f);
            container.addView(linearLayout, rowParams);
        }
    }

    /**
     * Builds each animator only if it is null, then starts both. After stopAnimations it restarts
     * the cancelled instances; after onDetach has nulled them it builds new ones.
     */
    private void startAnimations() {
        if (pulseAnimator == null) {
            pulseAnimator = ValueAnimator.ofFloat(0f, 1f);
            pulseAnimator.setDuration(500);
            pulseAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    float value = (float) animation.getAnimatedValue();
                    // A pivot at the top-left corner makes the arrow grow toward the bottom-right.
                    // At value 0.5 it is scaled 1.05 and shifted 5 px right and down; at 1.0 it is
                    // scaled 1.1 and shifted 10 px.
                    arrowImage.setPivotX(0);
                    arrowImage.setPivotY(0);
                    arrowImage.setScaleX(1f + 0.1f * value);
                    arrowImage.setScaleY(1f + 0.1f * value);
                    arrowImage.setTranslationX(10f * value);
                    arrowImage.setTranslationY(10f * value);
                }
            });
            // REVERSE with INFINITE repeats gives a cycle of 500 ms outward and 500 ms back.
            pulseAnimator.setRepeatMode(ValueAnimator.REVERSE);
            pulseAnimator.setRepeatCount(ValueAnimator.INFINITE);
            pulseAnimator.setInterpolator(new LinearInterpolator());
        }
        if (fadeAnimator == null) {
            fadeAnimator = ValueAnimator.ofFloat(0f, 1f);
            fadeAnimator.setDuration(1000);
            fadeAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    float value = (float) animation.getAnimatedValue();
                    // Over each 1000 ms the image fades from opaque to transparent while scaling
                    // from 1x to 2x about its centre; RESTART then jumps back to opaque at 1x.
                    // Halfway through it is at 50% alpha and 1.5x scale.
                    iconImage.setAlpha(1f - value);
                    // The pivot is recomputed on every frame because width and height read 0 until
                    // layout has run.
                    iconImage.setPivotX(iconImage.getWidth() / 2f);
                    iconImage.setPivotY(iconImage.getHeight() / 2f);
                    iconImage.setScaleX(1f + value);
                    iconImage.setScaleY(1f + value);
                }
            });
            fadeAnimator.setRepeatMode(ValueAnimator.RESTART);
            fadeAnimator.setRepeatCount(ValueAnimator.INFINITE);
            fadeAnimator.setInterpolator(new LinearInterpolator());
        }
        pulseAnimator.start();
        fadeAnimator.start();
    }

    /**
     * Cancels without releasing, so startAnimations can restart the same instances on the next
     * focus gain.
     */
    private void stopAnimations() {
        if (pulseAnimator != null) {
            pulseAnimator.cancel();
        }
        if (fadeAnimator != null) {
            fadeAnimator.cancel();
        }
    }

    @Override
    public void onStateChanged(int columns, boolean isDownload) {
        if (actionText == null) {
            return;
        }
        String num = String.valueOf(columns);
        String processText;
        if (isDownload) {
            processText = StringDecryptor.decryptString(new byte[]{}, 115);
        } else {
            processText = StringDecryptor.decryptString(new byte[]{}, 199);
        }
        String finishText = StringDecryptor.decryptString(new byte[]{}, 161);
        String text = processText + num + finishText;
        int startIndex = processText.length();
        // Example: with a 4-character prefix and columns = 15, startIndex is 4 and endIndex is 4 +
        // 2 + 1 = 7, covering "15" and the next character.
        int endIndex = processText.length() + num.length() + 1;

        // highlight the number together with the following character
        SpannableString spannableString = new SpannableString(text);
        int color = ColorParser.parseColor(StringDecryptor.decryptString(new byte[]{}, 27));
        spannableString.setSpan(new ForegroundColorSpan(color), startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new StyleSpan(Typeface.BOLD), startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        actionText.setText(spannableString);
    }
    /**
     * Static accessors expose private child views; the image loader callback in
     * updateCloseVisibility reaches iconView through getIconView.
     */
    public static RoundImageView getIconView(AppInfoCardView2 view) {
        return view.iconView;
    }
    public static ImageView getIconImage(AppInfoCardView2 view) {
        return view.iconImage;
    }
    public static ImageView getArrowImage(AppInfoCardView2 view) {
        return view.arrowImage;
    }

    @Override
    public void updateCloseVisibility(AdConfig adItem, String adId) {
        super.updateCloseVisibility(adItem, adId);
        if (adItem == null || adItem.getSlotConfig() == null) {
            return;
        }
        AdMaterialBase layoutOptions = adItem.getLayoutOptions();
        if (layoutOptions == null || !layoutOptions.isSupportedDisplay()) {
            return;
        }
        this.adId = adId;
        this.adItem = adItem;
        // Player mode 6 passes true as the first argument of updateLabel; every other mode passes
        // false.
        updateLabel(adItem.getPlayerMode() == 6, false);
        String iconUrl = AdDataUtils.getIconUrl(adItem);
        if (!TextUtils.isEmpty(iconUrl)) {
            // The icon loads asynchronously, and the callback that fires sets either the raw bytes
            // with the file or a decoded bitmap on iconView.
            ImageLoader2.getInstance().loadImage(iconUrl, new ImageLoadListener() {
                @Override
                public void onFileLoaded(String action, byte[] bytes, File file) {
                    getIconView(AppInfoCardView2.this).setImageData(bytes, file);
                }

                @Override
                public void onImageLoaded(String url, Bitmap bitmap) {
                    getIconView(AppInfoCardView2.this).setImageBitmap(bitmap);
                }
            });
        }
        // Player mode 1 replaces the button's initial text with a different decrypted string.
        if (adItem.getPlayerMode() == 1) {
            String activateText = StringDecryptor.decryptString(new byte[]{}, 228);
            actionButton.setText(activateText);
        }
        String title = AdDataUtils.getTitle(adItem);
        titleText.setText(title);
        AdInfo rewardConfig = adItem.getRewardConfig();
        // Detail texts are filled only for web-scene ads that have a reward config and pass
        // AdCheckUtils.isValid; otherwise all six are hidden.
        if (adItem.isSceneWeb() && rewardConfig != null && AdCheckUtils.isValid(adItem)) {
            String packageName = rewardConfig.getDeepLink();
            sizeText.setText(packageName);
            // getDuration is divided by 1024 with integer division and followed by a unit string,
            // so 5,242,880 becomes 5120 and 1,023 becomes 0.
            long unarchiveSize = rewardConfig.getDuration() / 1024L;
            String unit = StringDecryptor.decryptString(new byte[]{}, 129);
            String textSize = unarchiveSize + unit;
            sizeDetailText.setText(textSize);
            String version = StringDecryptor.decryptString(new byte[]{}, 251) + rewardConfig.getStatUrl();
            versionText.setText(version);
            permissionText.setVisibility(View.VISIBLE);
            privacyText.setVisibility(View.VISIBLE);
            developerText.setVisibility(View.VISIBLE);
        } else {
            sizeText.setVisibility(View.GONE);
            sizeDetailText.setVisibility(View.GONE);
            versionText.setVisibility(View.GONE);
            permissionText.setVisibility(View.GONE);
            privacyText.setVisibility(View.GONE);
            developerText.setVisibility(View.GONE);
        }
        // The tag line shows only for web-scene ads whose tags are enabled by AdTagUtils.
        tagText.setVisibility((adItem.isSceneWeb() && AdTagUtils.isTagEnabled(adItem)) ? View.VISIBLE : View.GONE);
        // InteractionConfig layouts get the highlighted count headline through onStateChanged with
        // isDownload false; other layouts get plain text chosen from the player mode.
        if (layoutOptions instanceof InteractionConfig) {
            InteractionConfig interactionConfig = (InteractionConfig) layoutOptions;
            onStateChanged(interactionConfig.getColumns(), false);
        } else {
            setCommonActionText(adItem.getPlayerMode());
        }
        // The button sets action type 1002 on each request and forwards it to the inherited
        // clickListener. A null request is forwarded unchanged, and nothing is forwarded when no
        // listener is set.
        actionButton.setOnAWClickListener(new AdWidgetClickListener() {
            @Override
            public void onWidgetClick(View v, AdRequest adRequest) {
                if (adRequest != null) {
                    adRequest.setActionType(1002);
                }
                if (clickListener != null) {
                    clickListener.onWidgetClick(v, adRequest);
                }
            }
        });
        // The container listener, which sets action type 1001, is installed only when the layout
        // options enable click action; otherwise this method sets no container listener.
        if (layoutOptions.isClickAction()) {
            container.setOnADWidgetClickListener(new AdWidgetClickListener() {
                @Override
                public void onWidgetClick(View v, AdRequest adRequest) {
                    if (adRequest != null) {
                        adRequest.setActionType(1001);
                    }
                    if (clickListener != null) {
                        clickListener.onWidgetClick(v, adRequest);
                    }
                }
            });
        }
    }

    @Override
    public void onDetach() {
        if (pulseAnimator != null) {
            pulseAnimator.cancel();
            pulseAnimator.removeAllUpdateListeners();
            pulseAnimator = null;
        }
        if (fadeAnimator != null) {
            fadeAnimator.cancel();
            fadeAnimator.removeAllUpdateListeners();
            fadeAnimator = null;
        }
    }

    @Override
    public JSONObject getBtnCompntInfo() {
        return ViewPropertyUtil.buildViewInfoJson(actionButton);
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        if (hasWindowFocus) {
            startAnimations();
        } else {
            stopAnimations();
        }
    }

    /**
     * Sets a base text colour and plain headline text for an action type, so a value outside 1 to
     * 5 leaves an empty headline. Unlike onStateChanged, it resets the whole text colour instead
     * of colouring a span.
     */
    public void setCommonActionText(int actionType) {
        if (actionText == null) {
            return;
        }
        actionText.setTextColor(ColorParser.parseColor(StringDecryptor.decryptString(new byte[]{}, 23)));
        actionText.setText(getActionText(actionType));
    }

    @Override
    public void setOnCloseClick(OnClickListener listener) {
        super.setOnCloseClick(listener);
        if (descriptionText != null) {
            descriptionText.setOnClickListener(listener);
        }
    }
}
