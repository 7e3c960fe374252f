/*
 * Builds an ad card entirely in code. A rounded white background holds an icon, a single-line
 * title, a two-line description, a row with star rating, score, divider and download count, an ad
 * logo, and a large action button, each placed by relative rules below the icon or the title.
 * Device orientation is read while these views are built, choosing sizes, margins and which
 * corners are rounded, so the layout matches the orientation at construction time. The S15View
 * setters then fill the views. bindAdData chooses between the logo and the description according
 * to adData.isSceneWeb(), and setBtnClick turns a button tap into an AdRequest for the listener.
 */
package com.vivo.mobilead.unified.base.card2;

import decoder.StringDecoder;
import app.crypto.StringDecryptor;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vivo.ad.model.AdConfig;
import com.vivo.ad.view.rating.StarRatingView;
import com.vivo.ad.dialog2.RoundImageView;
import com.vivo.ad.widget.AdLogoView;
import com.vivo.mobilead.model.AdRequest;
import com.vivo.mobilead.model.AdSource;
import com.vivo.mobilead.nnative.NativeManager;
import com.vivo.mobilead.nnative.viewcallback.S15View;
import com.vivo.mobilead.unified.base.bridge.AdWidgetClickListener;
import com.vivo.mobilead.util.AdCheckUtils;
import com.vivo.mobilead.util.DensityUtils;
import com.vivo.mobilead.util.DrawableUtils;
import com.vivo.mobilead.util.IdUtils;
import com.vivo.mobilead.widget.TouchRecordLayout;

import java.io.File;

/**
 * The constructors chain down to the three-argument form, so initViews runs exactly once per
 * instance, whichever constructor is used.
 */
public class FeedCardView extends TouchRecordLayout implements S15View {


    public FeedCardView(Context context) {
        this(context, null);
    }

    public FeedCardView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FeedCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private RoundImageView iconView;
    private TextView titleView;
    private TextView descView;
    /**
     * Text and ad data reach the button only through setActionText, refreshAction and
     * setAdItemData.
     */
    private ActionButtonView actionButton;
    private TextView scoreView;
    private TextView downloadCountView;
    private StarRatingView ratingBar;
    /**
     * Holds the star bar, the score, the divider and the download count. Its visibility is toggled
     * as one unit by setScoreState and bindAdData.
     */
    private LinearLayout ratingContainer;
    private AdLogoView adLogoView;

    private String defaultValue = StringDecoder.decode(new byte[]{}, 202);
    private String fallbackValue = StringDecoder.decode(new byte[]{}, 235);
    private String extraValue = StringDecryptor.decryptString(new byte[]{}, 209);

    /**
     * Android corner radii come in x/y pairs in this order: top-left, top-right, bottom-right,
     * bottom-left. In landscape that leaves only the bottom-right corner square with the others at
     * 30dp; in portrait all four corners are 26dp.
     */
    private GradientDrawable createButtonBackground(Context context) {
        GradientDrawable gd = new GradientDrawable();
        gd.setShape(GradientDrawable.RECTANGLE);
        gd.setColor(Color.parseColor(StringDecoder.decode(new byte[]{}, 123)));
        if (isLandscape()) {
            int radius = 30;
            int pxRadius = DensityUtils.dip2px(context, radius);
            gd.setCornerRadii(new float[]{pxRadius, pxRadius, pxRadius, pxRadius, 0, 0, pxRadius, pxRadius});
        } else {
            gd.setCornerRadius(DensityUtils.dip2px(context, 26));
        }
        return gd;
    }

    /**
     * In landscape the pairs {r,r,0,0,0,0,r,r} round only the two left corners by 30dp and leave
     * the right edge square. Portrait rounds all four corners.
     */
    private GradientDrawable createRoundBackground(Context context) {
        GradientDrawable gd = new GradientDrawable();
        gd.setShape(GradientDrawable.RECTANGLE);
        gd.setColor(Color.WHITE);
        int radius = 30;
        int pxRadius = DensityUtils.dp2px(context, radius);
        if (isLandscape()) {
            gd.setCornerRadii(new float[]{pxRadius, pxRadius, 0, 0, 0, 0, pxRadius, pxRadius});
        } else {
            gd.setCornerRadius(pxRadius);
        }
        return gd;
    }

    /**
     * Reads the current configuration on every call. Since initViews is the only place layout
     * values are chosen, rotating later does not resize the card.
     */
    private boolean isLandscape() {
        Configuration conf = getResources().getConfiguration();
        return conf.orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    private void initViews() {
        Context context = getContext();
        setBackground(createRoundBackground(context));
        //图标 landscape(50,78.66) portrait(60,24) unit:dp
        int iconSize = isLandscape() ? 50 : 60;
        int iconSizePx = DensityUtils.dip2px(context, iconSize);
        RelativeLayout.LayoutParams iconLp = new RelativeLayout.LayoutParams(iconSizePx, iconSizePx);
        float iconTopPx = isLandscape() ? 78.66f : 24;
        int iconTopPxDp = DensityUtils.dip2px(context, iconTopPx);
        iconLp.topMargin = iconTopPxDp;
        iconLp.addRule(RelativeLayout.CENTER_HORIZONTAL);

        iconView = new RoundImageView(context, 14);
        // setOnClickListener makes a view clickable even for a null listener, so
        // setClickable(false) must come after it to leave the icon non-clickable.
        iconView.setOnClickListener(null);
        iconView.setClickable(false);
        // A generated id is required because the title is positioned BELOW this view by id.
        iconView.setId(IdUtils.generateViewId());
        addView(iconView, iconLp);

        //标题， landscape(152,10,68.92,72.33) portrait(184,12.66) unit:dp
        int titleWidth = isLandscape() ? 152 : 184;
        int titleWidthPx = DensityUtils.dip2px(context, titleWidth);
        RelativeLayout.LayoutParams titleLp = new RelativeLayout.LayoutParams(titleWidthPx, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // In landscape the title is not centred; it is 152dp wide and offset by a 72.33dp left
        // margin. In portrait it is 184dp wide and centred.
        if (isLandscape()) {
            titleLp.leftMargin = DensityUtils.dip2px(context, 72.33f);
            titleLp.rightMargin = DensityUtils.dip2px(context, 68.92f);
        } else {
            titleLp.addRule(RelativeLayout.CENTER_HORIZONTAL);
        }
        float titleTopMargin = isLandscape() ? 10 : 12.66f;
        titleLp.topMargin = DensityUtils.dip2px(context, titleTopMargin);
        titleLp.addRule(RelativeLayout.BELOW, iconView.getId());

        titleView = new TextView(context);
        titleView.setId(IdUtils.generateViewId());
        titleView.setSingleLine(true);
        titleView.setEllipsize(TextUtils.TruncateAt.END);
        titleView.setIncludeFontPadding(false);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
        titleView.setTextColor(Color.BLACK);
        titleView.setGravity(Gravity.CENTER);
        addView(titleView, titleLp);

        //简易描述，unit : dp
        RelativeLayout.LayoutParams descLp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        float margin = isLandscape() ? 25 : 17.33f;
        descLp.leftMargin = descLp.rightMargin = DensityUtils.dip2px(context, margin);
        descLp.topMargin = DensityUtils.dip2px(context, isLandscape() ? 4 : 7.33f);
        // The description, the rating row and the action button are all anchored below the title.
        // bindAdData and setScoreState decide which of the description and the rating row is
        // visible in that shared slot.
        descLp.addRule(RelativeLayout.BELOW, titleView.getId());
        descLp.addRule(RelativeLayout.CENTER_HORIZONTAL);

        descView = new TextView(context);
        descView.setId(IdUtils.generateViewId());
        descView.setMaxLines(2);
        // Adds 10 pixels of extra spacing between lines, with the line height multiplier left at
        // 1. Together with maxLines 2 and end ellipsis, long descriptions are cut to two lines.
        descView.setLineSpacing(10, 1);
        descView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
        descView.setEllipsize(TextUtils.TruncateAt.END);
        descView.setIncludeFontPadding(false);
        descView.setGravity(Gravity.CENTER);
        descView.setTextColor(Color.GRAY);
        descView.setGravity(Gravity.CENTER);
        addView(descView, descLp);

        int ratingContainerTopMargin = isLandscape() ? 4 : 3;
        RelativeLayout.LayoutParams ratingContainerLp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        ratingContainerLp.topMargin = DensityUtils.dip2px(context, ratingContainerTopMargin);
        ratingContainerLp.addRule(RelativeLayout.CENTER_HORIZONTAL);
        ratingContainerLp.addRule(RelativeLayout.BELOW, titleView.getId());

        ratingContainer = new LinearLayout(context);
        ratingContainer.setId(IdUtils.generateViewId());
        ratingContainer.setOrientation(LinearLayout.HORIZONTAL);
        ratingContainer.setGravity(Gravity.CENTER_VERTICAL);
        // The rating row's layout params are set here, so the later addView without params keeps
        // these rules.
        ratingContainer.setLayoutParams(ratingContainerLp);

        ratingBar = new StarRatingView(getContext());
        ratingBar.setFirstNoMargin(true);
        ratingBar.setStarSize(10, 10);
        // The rating starts at zero and stays there until setScore is called.
        ratingBar.setRating(0);
        ratingContainer.addView(ratingBar);
        scoreView = new TextView(context);
        scoreView.setTextColor(Color.parseColor(StringDecryptor.decryptString(new byte[]{}, 191)));
        scoreView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
        LinearLayout.LayoutParams scoreViewLp =
                new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        scoreViewLp.setMargins(DensityUtils.dip2px(context, 1), 0, 0, 0);
        ratingContainer.addView(scoreView, scoreViewLp);

        // The divider is 1dp by 8dp, with 6dp of space on each side separating the score from the
        // download count.
        int lineWidth = 1;
        int lineHeight = 8;
        int lineMar = 6;

        //分割线
        View lineView = new View(context);
        lineView.setBackgroundColor(Color.parseColor(StringDecoder.decode(new byte[]{}, 181)));
        LinearLayout.LayoutParams lineViewLp = new LinearLayout.LayoutParams(DensityUtils.dip2px(context, lineWidth),
                DensityUtils.dip2px(context, lineHeight));
        lineViewLp.setMargins(DensityUtils.dip2px(context, lineMar), 0, DensityUtils.dip2px(context, lineMar), 0);
        ratingContainer.addView(lineView, lineViewLp);

        downloadCountView = new TextView(context);

        downloadCountView.setTextColor(Color.parseColor(StringDecoder.decode(new byte[]{}, 135)));
        downloadCountView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
        downloadCountView.setLines(1);
        Drawable userIcon = DrawableUtils.getDrawable(context, StringDecryptor.decryptString(new byte[]{}, 96));
        // If the icon cannot be loaded, the download count is shown as plain text with no icon and
        // no padding.
        if (userIcon != null) {
            // setCompoundDrawables uses the drawable's own bounds, so bounds are set here. Each
            // side is the drawable's reported size passed through dip2px.
            userIcon.setBounds(0, 0, DensityUtils.dip2px(context, userIcon.getMinimumWidth()), DensityUtils.dip2px(context, userIcon.getIntrinsicHeight()));

            downloadCountView.setCompoundDrawables(userIcon, null, null, null);
            downloadCountView.setCompoundDrawablePadding(DensityUtils.dip2px(context, 2));
        }
        ratingContainer.addView(downloadCountView);
        addView(ratingContainer);

        adLogoView = new AdLogoView(context);
        adLogoView.setId(IdUtils.generateViewId());
        RelativeLayout.LayoutParams adLogoViewLp =
                new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        adLogoViewLp.topMargin = DensityUtils.dip2px(context, 4);
        // The ad logo sits 4dp below the rating row and is centred horizontally.
        adLogoViewLp.addRule(RelativeLayout.BELOW, ratingContainer.getId());
        adLogoViewLp.addRule(RelativeLayout.CENTER_HORIZONTAL);
        addView(adLogoView, adLogoViewLp);


        //按钮 landscape(293,139) portrait(296,103) unit:dp
        int width = isLandscape() ? 293 : 296;
        int buttonWidth = DensityUtils.dip2px(context, width);
        int height = isLandscape() ? 139 : 103;
        int buttonHeight = DensityUtils.dip2px(context, height);
        RelativeLayout.LayoutParams buttonLp = new RelativeLayout.LayoutParams(buttonWidth, buttonHeight);
        buttonLp.addRule(RelativeLayout.BELOW, titleView.getId());
        float buttonTopPx = isLandscape() ? 68.33f : 60.66f;
        buttonLp.topMargin = DensityUtils.dip2px(context, buttonTopPx);
        buttonLp.addRule(RelativeLayout.CENTER_HORIZONTAL);
        actionButton = new ActionButtonView(context);
        actionButton.setId(IdUtils.generateViewId());
        actionButton.setBackground(createButtonBackground(context));
        // Landscape adds 7dp left and 14dp top padding inside the button; portrait uses none.
        actionButton.setPadding(DensityUtils.dip2px(context, isLandscape() ? 7 : 0), DensityUtils.dip2px(context, isLandscape() ? 14 : 0), 0, 0);
        addView(actionButton, buttonLp);

        if (!isLandscape()) {
            // Only portrait gets a 4dp bottom padding on the whole card.
            setPadding(0, 0, 0, DensityUtils.dip2px(context, 4));
        }

    }


    @Override
    public void setIcon(Bitmap bitmap) {
        iconView.setImageBitmap(bitmap);
    }

    @Override
    public void setIconFile(byte[] iconBytes, File iconFile) {
        iconView.setImageData(iconBytes, iconFile);
    }

    @Override
    public void setTitle(String title) {
        titleView.setText(title);
    }

    @Override
    public void setDesc(String desc) {
        descView.setText(desc);
    }

    @Override
    public void setAppSize(long app_size) {

    }

    @Override
    public void setScore(float score) {
        // The score is rounded to one decimal and then raised to at least 4.0. For example, 4.26
        // becomes round(42.6) = 43, giving 4.3, while 3.46 becomes 3.5 and is then lifted to 4.0.
        // The same value drives both the text and the stars.
        float s = Math.max(Math.round(score * 10) / 10f, 4.0f);
        scoreView.setText(String.valueOf(s));
        ratingBar.setRating(s);
    }

    @Override
    public void setScoreState(boolean isVisible) {
        // GONE removes the whole rating row from layout, not just its contents.
        ratingContainer.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setDownloadCount(String count) {
        downloadCountView.setText(count);
    }

    @Override
    public void refreshAction() {
        // Replaces the button text with a fixed string and always uses interaction type 2,
        // whatever type setActionText last received.
        actionButton.updateText(StringDecryptor.decryptString(new byte[]{}, 151), 2);
    }

    @Override
    public void setActionText(String text, int interactionType) {
        actionButton.updateText(text, interactionType);
    }

    @Override
    public void setBtnClick(AdWidgetClickListener listener) {
        actionButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // With a null listener the tap is consumed and nothing is reported.
                if (listener != null) {
                    AdRequest request;
                    try {
                        // The request is built from the downX, downY, upX and upY fields of the
                        // base class, plus the area and jump values NativeManager derives from the
                        // tapped view. Any exception while building falls back to a plain
                        // AdRequest, so the listener is still called.
                        request = AdRequest.create(downX, downY, upX, upY, false,
                                ((AdSource.AdRequestConfig) null).sourceType).setArea(NativeManager.getInstance().getArea(view))
                                .setJump(NativeManager.getInstance().handlerJump(view));
                    } catch (Exception e) {
                        request = new AdRequest();
                    }
                    listener.onWidgetClick(view, request);
                }
            }

        });

    }

    @Override
    public void setAdItemData(AdConfig adItemData) {
        actionButton.setAdData(adItemData);
    }

    @Override
    public void bindAdData(AdConfig adData, String materialPattern) {
        // A null adData returns early and leaves every visibility as it was.
        if (adData == null) {
            return;
        }
        // In the web-scene case the logo is shown only when the data passes AdCheckUtils.isValid,
        // the description is hidden, and the rating row keeps whatever visibility it had.
        if (adData.isSceneWeb()) {
            if (com.vivo.mobilead.util.AdCheckUtils.isValid(adData)) {
                adLogoView.bind(adData, materialPattern);
                adLogoView.setVisibility(View.VISIBLE);
            } else {
                adLogoView.setVisibility(View.GONE);
            }

            descView.setVisibility(View.GONE);
        } else {
            // In the other case the logo and the whole rating row are hidden and the description
            // takes their place.
            adLogoView.setVisibility(View.GONE);
            ratingContainer.setVisibility(View.GONE);
            descView.setVisibility(View.VISIBLE);
        }
    }
}
