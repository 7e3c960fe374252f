/*
 * Builds an ad card and wraps it in an animated container whose end gates the base class's
 * completion callback. bindAd sets the background and an optional jump link, then builds the
 * content column with createContentLayout. That column holds the image or video material, ad mark,
 * close button, title, optional app-name bar, action button and optional app info. adStyle 52 puts
 * the column in a padded ProgressScrollView; any other value puts it in a TiltImageView. The
 * container's animation end, or setAnimationEnable(false), sets animationDone, and only then does
 * onAnimationFinished reach the base class. onImageLoaded fills the image views, adds a blurred
 * copy behind the material and reports the render result.
 */
package com.vivo.mobilead.unified.base.template.view;

import crypto.StringDecoder2;
import app.crypto.StringDecryptor;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vivo.ad.dialog2.AdTagView;
import com.vivo.ad.model.AdConfig;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.annotation.NonNull;
import com.vivo.mobilead.unified.base.annotation.Nullable;
import com.vivo.mobilead.unified.base.clickview.AreaJumpView;
import com.vivo.mobilead.unified.base.clickview.JumpLinkView;
import com.vivo.mobilead.unified.base.template.view.BaseTemplateView;
import com.vivo.mobilead.unified.base.template.view.TemplateVideoView;
import com.vivo.mobilead.util.AdConfigUtils;
import com.vivo.mobilead.util.AdCheckUtils;
import com.vivo.mobilead.util.AdDataUtils;
import com.vivo.mobilead.util.AdViewBinder;
import com.vivo.mobilead.util.AppInfoViewUtils;
import com.vivo.mobilead.util.BlurUtils;
import com.vivo.mobilead.util.DensityUtils;
import com.vivo.mobilead.util.DrawableUtils;

public class MaterialAdView extends BaseTemplateView {

    /**
     * Chosen in bindAd from adStyle and null until then, which is why setAnimationEnable checks
     * it.
     */
    private AnimatedContainer animView;
    /**
     * Set only for non-video material in createContentLayout; onImageLoaded writes the loaded
     * bitmap into it, and into coverImageView only when this view exists.
     */
    private ImageView imageView;
    /**
     * Gate for onAnimationFinished: set true by the container's animation end or by disabling
     * animation, and reset to false by enabling it.
     */
    private boolean animationDone;
    /**
     * Only the (Context, int) constructor sets it; 52 selects the scroll container, and any other
     * value, including the default 0, selects the tilt container.
     */
    private int adStyle;


    public MaterialAdView(@NonNull Context context, int adType) {
        // The chained constructors run first, so adStyle is still 0 during base construction and
        // is assigned only afterwards; bindAd reads it later.
        this(context, null);
        adStyle = adType;
    }

    public MaterialAdView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MaterialAdView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private RelativeLayout createCloseButton() {
        // The icon is 8 dp times scale, centered in a box that the caller sizes to 24 dp times
        // scale.
        int size = DensityUtils.dip2px(getContext(), scale * 8f);
        // Assigns the inherited closeButton field as well as returning it, so the field and the
        // added view are the same object.
        closeButton = new RelativeLayout(getContext());
        closeButton.setContentDescription(StringDecoder2.decode(new byte[]{}, 44));
        ImageView imageView = new ImageView(getContext());
        Drawable drawable = DrawableUtils.loadDrawable(getContext(), StringDecryptor.decryptString(new byte[]{}, 223));
        imageView.setImageDrawable(drawable);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(size, size);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        closeButton.addView(imageView, params);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener field is read at click time, not when the button is built.
                closeClickListener.onClick(v);
            }
        });
        // A 12 dp radius on a 24 dp box makes the background a circle; with scale 1 every corner
        // is 12 dp on a 24 x 24 dp button.
        int radius = DensityUtils.dip2px(getContext(), 12f * scale);
        float[] corners = new float[]{radius, radius, radius, radius, radius, radius, radius, radius};
        GradientDrawable drawable1 = new GradientDrawable();
        drawable1.setColor(Color.parseColor(StringDecryptor.decryptString(new byte[]{}, 177)));
        drawable1.setCornerRadii(corners);
        closeButton.setBackground(drawable1);
        return closeButton;
    }

    private LinearLayout createTextBar() {
        // The icon is a square of 24 dp times scale, matching the bar height the caller gives this
        // layout.
        int size = DensityUtils.dip2px(getContext(), scale * 24f);
        LinearLayout layout = new LinearLayout(getContext());
        JumpLinkView jumpLinkView = new JumpLinkView(getContext(), DensityUtils.dip2px(getContext(), 4 * scale));
        jumpLinkView.setOnADWidgetClickListener(widgetClickListener);
        layout.addView(jumpLinkView, size, size);
        loadIcon(jumpLinkView, AdDataUtils.getIconUrl(adConfig));

        TextView textView = new TextView(getContext());
        textView.setTextColor(Color.parseColor(StringDecoder2.decode(new byte[]{}, 104)));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12 * scale);
        // Single line with an end ellipsis, so a long app name stays within the bar height.
        textView.setMaxLines(1);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.setIncludeFontPadding(false);
        textView.setText(AdConfigUtils.getAppName(adConfig));
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.leftMargin = DensityUtils.dip2px(getContext(), 8 * scale);
        params.gravity = Gravity.CENTER_VERTICAL;
        layout.addView(textView, params);
        return layout;
    }

    @Override
    public void bindAd(AdConfig adConfig, AdParams adParams) {
        super.bindAd(adConfig, adParams);
        // Falls back to an empty source suffix when adParams is null; here it is only used for the
        // jump link.
        String str = adParams == null ? "" : adParams.getSourceAppend();
        setBackgroundColor(AdDataUtils.getBackgroundColor(adConfig));
        // The jump link is bound to rootLayout only when needShowJumpLink allows it;
        // createContentLayout makes the same check for the app-name bar.
        if (AdCheckUtils.needShowJumpLink(adConfig)) {
            bindJumpLink(rootLayout, adConfig, str);
        }
        // createContentLayout reads the adConfig and adParams fields rather than this method's
        // arguments, and it runs after super.bindAd.
        View contentView = createContentLayout();
        // For style 52 the content goes straight into a padded ProgressScrollView; with scale 1
        // the padding is 32.67 dp on each side and 48 dp top and bottom.
        if (adStyle == 52) {
            contentView.setBackgroundColor(Color.parseColor(StringDecryptor.decryptString(new byte[]{}, 55)));
            animView = new ProgressScrollView(getContext());

            int paddingHorizontal = DensityUtils.dip2px(getContext(), 32.67f * scale);
            int paddingVertical = DensityUtils.dip2px(getContext(), 48 * scale);
            animView.setPadding(paddingHorizontal, paddingVertical, paddingHorizontal, paddingVertical);
            animView.addView(contentView);

        } else {
            // For any other style, TiltImageView places the content through addContent, which
            // wraps it inside its front frame.
            animView = new TiltImageView(getContext(), scale);
            contentView.setBackgroundColor(Color.parseColor(StringDecryptor.decryptString(new byte[]{}, 239)));
            animView.addContent(contentView);
        }

        setPadding(0, 0, 0, 0);
        // animationDone must be set before onAnimationFinished is called, because that override
        // returns early while the flag is false.
        animView.setAnimatorListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                animationDone = true;
                MaterialAdView.this.onAnimationFinished();
            }
        });
        // The container is added only after its listener is attached.
        rootLayout.addView(animView);
        applyTemplateConfig(AdConfigUtils.getTemplateConfig(adConfig));
    }

    @Override
    public void onImageLoaded(String url, Bitmap bitmap) {
        // Any material type other than 4 reports a failed render here.
        if (bitmap == null || bitmap.isRecycled()) {
            // A video material can still render without the image
            notifyRenderResult(AdConfigUtils.getMaterialType(adConfig) == 4);
            return;
        }
        // coverImageView is updated only inside this check, so it is left unchanged for video
        // material, where imageView is null.
        if (imageView != null) {
            imageView.setImageBitmap(bitmap);
            if (coverImageView != null) {
                coverImageView.setImageBitmap(bitmap);
            }
        }
        // The blur source is a third of the container size on each axis; for example, 804 x 643 px
        // shrinks to 268 x 214 px because integer division truncates.
        Bitmap scaledBitmap = BlurUtils.scale(bitmap, getMaterialContainerWidth() / 3, getMaterialContainerHeight() / 3);
        BlurUtils.blur(scaledBitmap, 3, 50, new BlurUtils.BlurCallback() {
            @Override
            public void onFailed() {
                // A blur failure still reports a successful render, since the material image has
                // already been set above.
                notifyRenderResult(true);
            }

            @Override
            public void onSuccess(Bitmap bitmap) {
                if (materialContainer != null) {
                    ImageView imageView = new ImageView(getContext());
                    imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    imageView.setImageBitmap(bitmap);
                    // Index 0 puts the blurred image beneath every view already in the container.
                    materialContainer.addView(imageView, 0, new FrameLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT));
                }
                notifyRenderResult(true);
            }
        });
    }

    @Override
    public GradientDrawable createBackground(float[] radii) {
        GradientDrawable drawable = super.createBackground(radii);
        // Keeps the corner radii from the base drawable and replaces only its fill color.
        drawable.setColor(Color.parseColor(StringDecoder2.decode(new byte[]{}, 228)));
        return drawable;
    }

    @Override
    public void onAnimationFinished() {
        // Calls that arrive before the container's animation has ended, or before animation was
        // disabled, are dropped.
        if (!animationDone) {
            return;
        }
        super.onAnimationFinished();
    }

    @Override
    public int[] getMinSize() {
        return new int[]{240, 377};
    }

    @Override
    public int getMaterialContainerWidth() {
        // Width and height keep a ratio of 268 to 214.33 at any scale; both also size the blur
        // source and the content column.
        return DensityUtils.dip2px(getContext(), scale * 268f);
    }

    @Override
    public int getMaterialContainerHeight() {
        return DensityUtils.dip2px(getContext(), scale * 214.33f);
    }

    @Override
    public AdTagView createTagView(Context context) {
        AdTagView tag = new AdTagView(context);
        int paddingHorizontal = DensityUtils.dip2px(getContext(), 4);
        int paddingVertical = DensityUtils.dip2px(getContext(), 2);
        tag.setPadding(paddingHorizontal, paddingVertical, paddingHorizontal, paddingVertical);
        tag.setTextStyle(10, Color.WHITE);
        return tag;
    }


    private LinearLayout createContentLayout() {
        // One margin of 12 dp times scale is reused for the ad mark, close button, title and
        // app-name bar.
        int margin = DensityUtils.dip2px(getContext(), scale * 12f);

        LinearLayout layoutContainer = new LinearLayout(getContext());
        // The column is as wide as the material container, so the title and bars line up with the
        // media.
        layoutContainer.setLayoutParams(new FrameLayout.LayoutParams(
                getMaterialContainerWidth(), ViewGroup.LayoutParams.WRAP_CONTENT));
        layoutContainer.setOrientation(LinearLayout.VERTICAL);

        int materialType = AdConfigUtils.getMaterialType(this.adConfig);
        // materialState is reset to 0 each time the layout is built.
        materialState = 0;
        // Type 4 takes the video branch; every other type is handled as an image.
        if (materialType != 4) {
            materialContainer = createImageContainer();
            imageView = createImageView();
            materialContainer.addView(imageView, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            materialContainer.setOnADWidgetClickListener(this.widgetClickListener);
            // For images, the whole container is bound as the material view.
            bindMaterialView(materialContainer, this.adConfig);
        } else {
            materialContainer = createVideoContainer();
            videoView = createVideoView();
            // Audio focus stays null and the source suffix stays empty when adParams is null.
            Boolean aBoolean = null;
            if (adParams != null) {
                aBoolean = adParams.getAudioFocus();
            }
            String soureAppend = "";
            if (adParams != null) {
                soureAppend = adParams.getSourceAppend();
            }
            TemplateVideoView video = videoView;
            video.bindData(adConfig, soureAppend,
                    StringDecryptor.decryptString(new byte[]{}, 38),
                    aBoolean);
            // The video view's own layout params are copied into LinearLayout params for this
            // container.
            materialContainer.addView(videoView, new LinearLayout.LayoutParams(videoView.getLayoutParams()));
            materialContainer.setOnADWidgetClickListener(widgetClickListener);
            // For video, the video view itself, not the container, is bound as the material view.
            bindMaterialView(videoView, adConfig);
        }
        layoutContainer.addView(materialContainer, new LinearLayout.LayoutParams(getMaterialContainerWidth(), getMaterialContainerHeight()));

        // The material is loaded only after imageView or videoView exists, so onImageLoaded has a
        // target.
        loadMaterial(adConfig);

        RelativeLayout.LayoutParams labelParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        labelParams.topMargin = margin;
        labelParams.leftMargin = margin;
        // The ad mark sits at the top-left corner with the shared margin.
        materialContainer.addView(createAdMarkView(adConfig, adParams), labelParams);

        int closeSize = DensityUtils.dp2px(getContext(), 24 * scale);
        RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(closeSize, closeSize);
        // The close button is pinned top-right as a square of 24 dp times scale, the size
        // createCloseButton's circular background relies on.
        layoutParams2.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        layoutParams2.setMargins(0, margin, margin, 0);
        materialContainer.addView(createCloseButton(), layoutParams2);

        TextView titleView = createTitleView(2, this.adConfig);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(margin, margin, margin, 0);
        layoutContainer.addView(titleView, params);

        // Same condition as in bindAd, so the app-name bar only appears together with the jump
        // link.
        if (AdCheckUtils.needShowJumpLink(this.adConfig)) {
            LinearLayout bottomLayout = createTextBar();
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    DensityUtils.dip2px(getContext(), 24 * scale));
            layoutParams.topMargin = margin;
            layoutParams.leftMargin = margin;
            layoutParams.rightMargin = margin;
            layoutContainer.addView(bottomLayout, layoutParams);
        }

        areaJumpView = new AreaJumpView(getContext());
        areaJumpView.useDefaultStyle();
        areaJumpView.setText(this.adConfig);
        areaJumpView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16 * scale);
        areaJumpView.setOnAWClickListener(widgetClickListener);

        // The button is fixed at 244 x 48 dp times scale, set both on the view and on its layout
        // params.
        int btnWidth = DensityUtils.dip2px(getContext(), scale * 244);
        int btnHeight = DensityUtils.dip2px(getContext(), scale * 48);

        areaJumpView.setWidth(btnWidth);
        areaJumpView.setHeight(btnHeight);
        LinearLayout.LayoutParams btnParam = new LinearLayout.LayoutParams(btnWidth, btnHeight);
        btnParam.topMargin = DensityUtils.dip2px(getContext(), scale * 28.67f);
        btnParam.gravity = Gravity.CENTER_HORIZONTAL;
        layoutContainer.addView(areaJumpView, btnParam);

        // When app info is shown it sits below the button; otherwise the button itself takes a 28
        // dp bottom margin.
        if (AppInfoViewUtils.needShow(hostContext, layoutContainer, adConfig)) {
            int height = DensityUtils.dip2px(getContext(), scale * 20.67f);
            int width = ViewGroup.LayoutParams.WRAP_CONTENT;
            LinearLayout.LayoutParams tagParams = new LinearLayout.LayoutParams(width, height);
            tagParams.topMargin = DensityUtils.dip2px(getContext(), 8 * scale);
            tagParams.gravity = Gravity.CENTER_HORIZONTAL;
            // The previous appInfoView is passed in, and the returned view replaces it.
            appInfoView = AppInfoViewUtils.addInfoView(hostContext, layoutContainer, tagParams, adConfig,
                    (int) (12 * scale), appInfoView, widgetClickListener);
        } else {
            // btnParam is the object already attached to areaJumpView, so this margin still
            // applies at the next layout.
            btnParam.bottomMargin = DensityUtils.dip2px(getContext(), scale * 28);
        }

        AdViewBinder.bindButton(hostContext, 5, adConfig, areaJumpView);

        return layoutContainer;
    }

    public void setAnimationEnable(boolean enable) {
        // Before bindAd there is no container, so only the flag below changes.
        if (animView != null) {
            animView.setAnimationEnable(enable);
        }
        // Disabling marks the animation as done, so onAnimationFinished passes through at once;
        // enabling re-arms the gate until the next animation end.
        this.animationDone = !enable;
    }
}
