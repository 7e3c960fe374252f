/*
 * Builds a rounded ad card view from an AdConfig and rebuilds all of its child views each time an
 * ad is bound. bindAd first creates the shared widgets in initViews. It then picks one of four
 * layouts: download, rating, image-backed or text-only. The choice depends on the scene flags,
 * whether the ad is an app ad, and whether image URLs exist. After that it overlays the close
 * button, an optional jump-link view and an optional close-info view. User input flows back
 * through actionListener: the card root and logo report onAdClick, the content and button areas
 * report onButtonClick through widgetClickListener, and the close views report onCloseClick. The
 * component-info getters serialise the geometry of the card, the button and the close icon to
 * JSON.
 */
package com.vivo.mobilead.unified.base.card;

import crypto.StringDecoder2;
import app.crypto.StringDecryptor;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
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

import com.vivo.ad.dialog2.AdCloseInfoView;
import com.vivo.ad.dialog2.GifImageView;
import com.vivo.ad.dialog2.PrivacyLinksView;
import com.vivo.ad.ui.drawable.RoundedDrawableFactory;
import com.vivo.ad.model.AdConfig;
import com.vivo.ad.model.AdInfo;
import com.vivo.ad.model.AdMaterialInfo;
import com.vivo.ad.model.AdSlotStyle;
import com.vivo.mobilead.cache2.ImageCache;
import com.vivo.mobilead.listener.ComponentInfoView;
import com.vivo.mobilead.model.AdRequest;
import com.vivo.mobilead.model.AdSource;
import com.vivo.mobilead.nnative.NativeManager;
import com.vivo.mobilead.nnative.viewcallback.S8View;
import com.vivo.mobilead.unified.base.bridge.AdWidgetClickListener;
import com.vivo.mobilead.unified.base.clickview.AreaJumpView;
import com.vivo.mobilead.unified.base.clickview.JumpLinkView;
import com.vivo.mobilead.unified.base.clickview.NullableJumpView;
import com.vivo.mobilead.util.AdCheckUtils;
import com.vivo.mobilead.util.AdDataUtils;
import com.vivo.mobilead.util.AdReporter;
import com.vivo.mobilead.util.BlurUtils;
import com.vivo.mobilead.util.AdTextUtils;
import com.vivo.mobilead.util.DensityUtils;
import com.vivo.mobilead.util.DrawableUtils;
import com.vivo.mobilead.util.IdUtils;
import com.vivo.mobilead.util.SystemInfoUtils;
import com.vivo.mobilead.util.ViewUtils;
import com.vivo.mobilead.util.imageload.ImageLoader2;
import com.vivo.mobilead.util.imageload.listener.ImageLoadListener;
import com.vivo.mobilead.util.sec.ViewPropertyUtil;
import com.vivo.mobilead.util.thread.SafeRunnable;

import java.io.File;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Card ad view whose children are not created in the constructors. They exist only after bindAd
 * runs, so the component-info getters expect a bound ad.
 */
public class AdCardView extends AdBaseView implements S8View,ComponentInfoView {
    /**
     * containerLayout holds the chosen layout's content, buttonLayout wraps the action button and
     * any link overlay, and closeLayout wraps the close icon and any close-info view. All three
     * are replaced on every bind.
     */
    private RelativeLayout containerLayout,buttonLayout,closeLayout;
    private TextView titleView;
    private TextView descView;
    private TextView sizeView;
    private ImageView arrowView;
    private TextView versionView;
    private ImageView closeView;
    private ImageView iconView;
    private TextView nameView;
    private TextView countView;
    private TextView sourceView;
    /**
     * Square logo at the left of the download and rating layouts; it is filled asynchronously by
     * loadImage.
     */
    private JumpLinkView logoView;
    /**
     * Privacy-link row that is created only by buildDownloadLayout, so it stays unset for the
     * other layouts.
     */
    private PrivacyLinksView progressView;
    private AreaJumpView actionButton;
    /**
     * Ad bound by bindAd and passed to every click callback, so a click reports whichever ad was
     * bound most recently.
     */
    private AdConfig adModel;
    private AdCloseInfoView closeInfoView;
    /**
     * Overlay on the action button, created only when the slot material from buildMaterial is
     * valid. The reference is kept so a later bind can remove it first.
     */
    private NullableJumpView linkView;
    public AdCardView(Context context) {
        this(context, null);
    }

    public AdCardView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AdCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 对图片四个角画成圆角
     */
    private Bitmap cropRoundCorners(Bitmap source, float radius) {
        // Builds a copy of source with rounded corners: a rounded-rect mask is painted on a
        // transparent bitmap of the same size, and then the source is composited into it.
        Bitmap target = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_4444);
        Canvas canvas = new Canvas(target);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        Rect rect = new Rect(0, 0, source.getWidth(), source.getHeight());
        RectF rectF = new RectF(rect);
        // Clears the target to fully transparent, so pixels outside the rounded rect stay empty
        // after compositing.
        canvas.drawARGB(0, 0, 0, 0);
        canvas.drawRoundRect(rectF, radius, radius, paint);
        // With SRC_IN, source pixels are kept only where the rounded rect was painted, which cuts
        // the corners away.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(source, rect, rectF, paint);
        return target;
    }

    /**
     * Text for the source label in the rating row. A null model or empty content gives a fixed
     * decoded string; otherwise the content is returned followed by a decoded suffix.
     */
    private String buildSourceText(AdInfo model) {
        if (model == null || TextUtils.isEmpty(model.getContent())) {
            return StringDecoder2.decode(new byte[]{},94);
        }
        return model.getContent() + StringDecryptor.decryptString(new byte[]{},69);
    }

    /**
     * Recreates every widget that any layout may use. It must run before a layout builder, because
     * the builders read logoView and buttonLayout ids for their RIGHT_OF and LEFT_OF rules.
     */
    private void initViews(Context context) {
        // 默认view
        removeAllViews();
        // A tap on the card root reports onAdClick, not onButtonClick, with an AdRequest carrying
        // the inherited countdown and timing values plus the jump result and area computed by
        // NativeManager.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (actionListener != null) {
                    AdRequest event = new AdRequest();
                    // Any throw while building the request is swallowed, so the click is still
                    // reported, using the blank AdRequest created just above.
                    try {
                        event = AdRequest.create(countdown,
                                progress,
                                remainTime,
                                duration,
                                false,
                                ((AdSource.AdRequestConfig) null).type
                        ).setJumpResult(NativeManager.getInstance().handlerJump(v)).setArea(
                                NativeManager.getInstance().getArea(v)
                        );
                    } catch (Throwable ignored) {
                    }

                    actionListener.onAdClick(v, adModel, event);
                }
            }
        });

        // Rounded background for the whole card, with radius 16 passed to the factory.
        setBackground(RoundedDrawableFactory.create(getContext(), 16,StringDecoder2.decode(new byte[]{},171)));

        // The logo is 60dp square with 14dp top and bottom margins: 60 + 14 + 14 = 88dp, which
        // fits the 90dp card height from getDefaultHeight.
        int logoSize = DensityUtils.dip2px(context, 60);

        // logo left
        logoView = new JumpLinkView(context, DensityUtils.dip2px(context, 15));
        RelativeLayout.LayoutParams logoParams = new RelativeLayout.LayoutParams(logoSize, logoSize);
        int margin_V = DensityUtils.dip2px(context, 14);
        logoParams.leftMargin = DensityUtils.dip2px(context, 15);
        logoParams.topMargin = margin_V;
        logoParams.bottomMargin = margin_V;
        logoView.setLayoutParams(logoParams);
        // A generated id is required, because the content column is anchored RIGHT_OF this view.
        logoView.setId(IdUtils.generateId());
        logoView.setScaleType(ImageView.ScaleType.FIT_XY);
        // Logo taps go to onAdClick, unlike the button area, which goes to onButtonClick.
        logoView.setOnADWidgetClickListener(new AdWidgetClickListener() {
            @Override
            public void onWidgetClick(View v, AdRequest event) {
                if (actionListener != null) {
                    actionListener.onAdClick(v, adModel, event);
                }
            }
        });

        // 文案 center
        titleView = new TextView(context);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        titleView.setTextColor(Color.BLACK);
        titleView.setTypeface(Typeface.DEFAULT_BOLD);
        titleView.setSingleLine();
        titleView.setEllipsize(TextUtils.TruncateAt.END);

        // Small 8x9dp asset icon placed before countView in the rating row, with 3dp of space
        // after it.
        iconView = new ImageView(context);
        LinearLayout.LayoutParams rebateImageParams = new LinearLayout.LayoutParams(DensityUtils.dip2px(context, 8), DensityUtils.dip2px(context, 9));
        rebateImageParams.rightMargin = DensityUtils.dip2px(context, 3);
        iconView.setImageDrawable(DrawableUtils.getAssetDrawable(context, StringDecryptor.decryptString(new byte[]{},192)));
        iconView.setScaleType(ImageView.ScaleType.FIT_XY);
        iconView.setLayoutParams(rebateImageParams);

        // Shows the reward scale number in the rating row.
        countView = new TextView(context);
        countView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11);
        countView.setTextColor(Color.parseColor(StringDecoder2.decode(new byte[]{},83)));
        countView.setSingleLine();
        countView.setIncludeFontPadding(false);

        sourceView = new TextView(context);
        sourceView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11);
        sourceView.setTextColor(Color.parseColor(StringDecoder2.decode(new byte[]{},99)));
        sourceView.setSingleLine();
        sourceView.setAlpha(0.7f);
        sourceView.setIncludeFontPadding(false);

        // Small asset arrow placed after sourceView, 4.3dp to its right.
        arrowView = new ImageView(context);
        arrowView.setImageDrawable(DrawableUtils.getAssetDrawable(context, StringDecoder2.decode(new byte[]{},170)));
        LinearLayout.LayoutParams rightArrowParams = new LinearLayout.LayoutParams(DensityUtils.dip2px(context, 7.42F), DensityUtils.dip2px(context, 7.4f));
        rightArrowParams.leftMargin = DensityUtils.dip2px(context, 4.3f);
        arrowView.setScaleType(ImageView.ScaleType.FIT_XY);
        arrowView.setLayoutParams(rightArrowParams);

        // content
        descView = new TextView(context);
        descView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
        descView.setTextColor(Color.BLACK);
        descView.setAlpha(0.5f);
        descView.setSingleLine();
        descView.setEllipsize(TextUtils.TruncateAt.END);

        // 名字
        nameView = new TextView(context);
        nameView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
        nameView.setTextColor(Color.parseColor(StringDecoder2.decode(new byte[]{},246)));
        nameView.setSingleLine();
        nameView.setAlpha(0.5f);
        // 大小
        sizeView = new TextView(context);
        sizeView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
        sizeView.setTextColor(Color.parseColor(StringDecryptor.decryptString(new byte[]{},124)));
        sizeView.setSingleLine();
        sizeView.setAlpha(0.5f);

        // 9dp line holding the deep link in the download layout. The bottom row gives it weight 1,
        // and the text is ellipsised at the end.
        versionView = new TextView(context);
        versionView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 9);
        versionView.setTextColor(Color.parseColor(StringDecryptor.decryptString(new byte[]{},140)));
        versionView.setSingleLine();
        versionView.setEllipsize(TextUtils.TruncateAt.END);

        // 按钮
        buttonLayout = new RelativeLayout(getContext());
        RelativeLayout.LayoutParams buttonParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        actionButton = new AreaJumpView(context);
        RelativeLayout.LayoutParams buttonLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        buttonLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
        actionButton.setLayoutParams(buttonLayoutParams);
        buttonLayout.setId(IdUtils.generateId());
        buttonParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        buttonParams.addRule(RelativeLayout.CENTER_VERTICAL);
        buttonParams.rightMargin = DensityUtils.dip2px(context, 15);
        buttonLayout.setLayoutParams(buttonParams);
        buttonLayout.addView(actionButton);
        // Button taps go to onButtonClick. attachLinkView removes this listener when a valid link
        // overlay takes over.
        actionButton.setOnAWClickListener(widgetClickListener);
    }


    /**
     * 加载图片，GIF 时设置圆角叠加色
     */
    private void loadImage(final GifImageView imageView, String imgUrl) {
        ImageLoader2.getInstance().loadImage(imgUrl, new ImageLoadListener() {
            @Override
            public void onImageLoaded(String url, final Bitmap finalBitMap) {
                post(new SafeRunnable() {
                    @Override
                    public void safelyRun() {
                        if (imageView != null) {
                            imageView.setImageBitmap(finalBitMap);
                        }
                    }
                });
            }

            @Override
            public void onFileLoaded(String url, final byte[] gifGraphics, final File cacheFile) {
                post(new SafeRunnable() {
                    @Override
                    public void safelyRun() {
                        if (imageView != null) {
                            // The rounded overlay colour is set before the GIF data is handed
                            // over.
                            imageView.setGifRoundWithOverlayColor(Color.parseColor(StringDecoder2.decode(new byte[]{},223)));
                            imageView.setGifData(gifGraphics, cacheFile);
                        }
                    }
                });
            }
        });
    }

    /**
     * 评分布局
     */
    private void buildRatingLayout(AdConfig model) {
        // Rating layout: logo on the left, button on the right, and a column between them holding
        // the title, a reward row (icon, scale, divider, source, arrow) and the subtitle.
        Context context = this.getContext();

        containerLayout = new RelativeLayout(context);
        // Content is added at the card's default size, which is computed by getDefaultWidth and
        // getDefaultHeight.
        addView(containerLayout, getDefaultWidth(),getDefaultHeight());

        LinearLayout children = new LinearLayout(context);
        children.setOrientation(LinearLayout.VERTICAL);

        RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params2.leftMargin = DensityUtils.dip2px(context, 10);
        params2.rightMargin = DensityUtils.dip2px(context, 11);
        params2.addRule(RelativeLayout.CENTER_VERTICAL);
        // Together with the LEFT_OF rule below, this keeps the text column between the logo and
        // the button, so long titles ellipsise instead of overlapping them.
        params2.addRule(RelativeLayout.RIGHT_OF, logoView.getId());
        params2.addRule(RelativeLayout.LEFT_OF, buttonLayout.getId());

        LinearLayout iconAndSizeLayout = new LinearLayout(context);
        iconAndSizeLayout.setGravity(Gravity.CENTER_VERTICAL);
        iconAndSizeLayout.setOrientation(LinearLayout.HORIZONTAL);

        iconAndSizeLayout.addView(iconView);
        iconAndSizeLayout.addView(countView);

        View line = new View(context);
        LinearLayout.LayoutParams lineParams = new LinearLayout.LayoutParams(DensityUtils.dip2px(context, 1), DensityUtils.dip2px(context, 8));
        lineParams.leftMargin = DensityUtils.dip2px(context, 7);
        lineParams.rightMargin = DensityUtils.dip2px(context, 7);
        lineParams.topMargin = DensityUtils.dip2px(context, 0.33f);
        line.setLayoutParams(lineParams);
        line.setBackgroundColor(Color.parseColor(StringDecoder2.decode(new byte[]{},108)));
        line.setAlpha(0.7f);
        iconAndSizeLayout.addView(line);

        // 来源
        iconAndSizeLayout.addView(sourceView);

        iconAndSizeLayout.addView(arrowView);

        children.addView(titleView);

        int margin_4 = DensityUtils.dip2px(context, 4);

        LinearLayout.LayoutParams childrenParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        childrenParams.topMargin = margin_4;
        children.addView(iconAndSizeLayout, childrenParams);

        LinearLayout.LayoutParams descParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        descParams.topMargin = margin_4;
        children.addView(descView, descParams);

        // The helper is rebuilt for the new content column; the previous clickHelper is passed in
        // and the returned one replaces it.
        clickHelper = ViewUtils.attachClickHelper(getContext(), children, model, clickHelper,widgetClickListener);

        containerLayout.addView(logoView);
        containerLayout.addView(children, params2);
        containerLayout.addView(buttonLayout);

        // The image arrives asynchronously, so the logo may stay blank until the loader calls
        // back.
        loadImage(logoView, AdDataUtils.getIconUrl(model));

        AdMaterialInfo advertData = model.getPositionConfig();
        if (advertData != null) {
            AdReporter.bindTitle(getContext(), model, titleView, advertData.getBrief());
        }

        AdInfo rewardInfo = model.getRewardConfig();
        // The whole reward row is hidden when there is no reward info or when the ad is scene
        // nine.
        if (rewardInfo == null || model.isSceneNine()) {
            iconAndSizeLayout.setVisibility(View.GONE);
        } else {
            countView.setText(String.valueOf(rewardInfo.getScale()));

            String sourceText = buildSourceText(rewardInfo);
            sourceView.setText(sourceText);
        }

        // 副标题
        descView.setText(getDescText(model));

        // The button is reset and restyled before its text is set, for this bind.
        actionButton.reset();
        actionButton.refreshStyle();

        actionButton.setText(AdTextUtils.getButtonText(getContext(), model));
    }


    /**
     * Download layout: the same logo, column and button frame as the rating layout. The column
     * holds the title, a row of name, divider and size, and a bottom row of deep link, divider and
     * privacy links.
     */
    private void buildDownloadLayout(AdConfig adConfig) {
        Context context = this.getContext();

        containerLayout = new RelativeLayout(context);
        addView(containerLayout, getDefaultWidth(),getDefaultHeight());

        LinearLayout children = new LinearLayout(context);
        children.setOrientation(LinearLayout.VERTICAL);

        RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params2.leftMargin = DensityUtils.dip2px(context, 10);
        params2.rightMargin = DensityUtils.dip2px(context, 11);
        params2.addRule(RelativeLayout.CENTER_VERTICAL);
        params2.addRule(RelativeLayout.RIGHT_OF, logoView.getId());
        params2.addRule(RelativeLayout.LEFT_OF, buttonLayout.getId());

        LinearLayout iconAndSizeLayout = new LinearLayout(context);
        iconAndSizeLayout.setGravity(Gravity.CENTER_VERTICAL);
        iconAndSizeLayout.setOrientation(LinearLayout.HORIZONTAL);

        iconAndSizeLayout.addView(nameView);


        View line = new View(context);
        LinearLayout.LayoutParams lineParams = new LinearLayout.LayoutParams(DensityUtils.dip2px(context, 1), DensityUtils.dip2px(context, 10));
        lineParams.leftMargin = DensityUtils.dip2px(context, 7);
        lineParams.rightMargin = DensityUtils.dip2px(context, 7);
        line.setLayoutParams(lineParams);
        line.setBackgroundColor(Color.parseColor(StringDecoder2.decode(new byte[]{},115)));

        iconAndSizeLayout.addView(line);

        iconAndSizeLayout.addView(sizeView);

        LinearLayout bottomLayout = new LinearLayout(context);
        bottomLayout.setOrientation(LinearLayout.HORIZONTAL);
        bottomLayout.setGravity(Gravity.CENTER_VERTICAL);

        LinearLayout.LayoutParams versionViewParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Weight 1 gives the deep-link text the leftover width, so the divider and privacy links
        // keep their size.
        versionViewParams.weight = 1;
        bottomLayout.addView(versionView,versionViewParams);

        View rightLine = new View(context);
        int margin_strid = DensityUtils.dip2px(context,4);
        LinearLayout.LayoutParams rightLineParams = new LinearLayout.LayoutParams(DensityUtils.dip2px(context, 1), DensityUtils.dip2px(context, 8));
        rightLineParams.leftMargin = margin_strid;
        rightLineParams.rightMargin = margin_strid;
        rightLineParams.weight = 0;
        rightLine.setBackgroundColor(Color.parseColor(StringDecryptor.decryptString(new byte[]{},118)));

        bottomLayout.addView(rightLine,rightLineParams);

        LinearLayout.LayoutParams progressParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        progressParams.weight = 0;
        progressView = new PrivacyLinksView(getContext());
        progressView.setLinkStyle(Color.parseColor(StringDecryptor.decryptString(new byte[]{},125)), 9);
        progressView.setId(IdUtils.generateId());
        bottomLayout.addView(progressView, progressParams);

        children.addView(titleView);

        int margin_4 = DensityUtils.dip2px(context, 4);

        LinearLayout.LayoutParams childrenParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        childrenParams.topMargin = margin_4;
        children.addView(iconAndSizeLayout, childrenParams);

        LinearLayout.LayoutParams descParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        descParams.topMargin = margin_4;
        children.addView(bottomLayout, descParams);

        clickHelper = ViewUtils.attachClickHelper(getContext(), children, adConfig, clickHelper,widgetClickListener);

        containerLayout.addView(logoView);
        containerLayout.addView(children, params2);
        containerLayout.addView(buttonLayout);

        loadImage(logoView, AdDataUtils.getIconUrl(adConfig));

        AdInfo rewardInfo = adConfig.getRewardConfig();
        // When reward info is missing or the ad is scene nine, the info row is hidden. The title
        // is then never bound here and stays empty.
        if (rewardInfo == null || adConfig.isSceneNine()) {
            iconAndSizeLayout.setVisibility(View.GONE);
        } else {
            if (!TextUtils.isEmpty(rewardInfo.getStatUrl())) {
                String content = rewardInfo.getStatUrl();

                String text_send = StringDecoder2.decode(new byte[]{},18).concat(content);
                // The combined prefix and stat-URL string is cut to its first 8 characters; for
                // example, a 12-character result keeps characters 0 to 7.
                if (text_send.length() > 8) {
                    text_send = text_send.substring(0, 8);
                }
                nameView.setText(text_send);
            }

            // Size is getDuration divided by 1024 and truncated: 5000 gives 4, while 700 gives 0,
            // which is raised to 1, so the shown figure is never below 1.
            int size = (int) (rewardInfo.getDuration() / 1024);
            if (size <= 0) {
                size = 1;
            }
            // The integer is shown followed by a decoded suffix.
            sizeView.setText(size + StringDecoder2.decode(new byte[]{},65));


            versionView.setText(rewardInfo.getDeepLink());
            // In this layout the title comes from the reward info's desc, not from the position
            // config's brief.
            AdReporter.bindTitle(getContext(), adConfig, titleView, rewardInfo.getDesc());

        }

        // The privacy links are bound whether or not reward info exists, using the inherited
        // sourceTag.
        progressView.setAdData(adConfig, sourceTag);

        actionButton.reset();
        actionButton.refreshStyle();

        actionButton.setText(AdTextUtils.getButtonText(getContext(), adConfig));
    }

    /**
     * 带背景图片的布局
     */
    private void buildImageLayout(AdConfig adConfig) {
        Context context = getContext();

        FrameLayout rootLayout = new FrameLayout(context);
        FrameLayout.LayoutParams outParams = new FrameLayout.LayoutParams(getDefaultWidth(), getDefaultHeight());
        rootLayout.setBackground(RoundedDrawableFactory.create(context, 16, StringDecoder2.decode(new byte[]{},123)));
        // 添加到自定义view中
        addView(rootLayout, outParams);

        containerLayout = new RelativeLayout(context);

        LinearLayout columnLayout = new LinearLayout(context);
        columnLayout.setOrientation(LinearLayout.VERTICAL);
        // White bold text with a shadow replaces the black style set in initViews, so it stays
        // readable over the picture.
        titleView.setTextColor(Color.WHITE);
        titleView.setTypeface(Typeface.DEFAULT_BOLD);
        titleView.setShadowLayer(4, 0, 4, Color.parseColor(StringDecoder2.decode(new byte[]{},162)));
        // 副标题
        descView.setTextColor(Color.WHITE);
        descView.setTypeface(Typeface.DEFAULT_BOLD);
        descView.setShadowLayer(4, 0, 4, Color.parseColor(StringDecryptor.decryptString(new byte[]{},235)));
        // Resets the 0.5 alpha set in initViews.
        descView.setAlpha(1f);

        columnLayout.addView(titleView);
        columnLayout.addView(descView);

        RelativeLayout.LayoutParams textParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        textParams.leftMargin = DensityUtils.dip2px(context, 24);
        float topBottomMargin = DensityUtils.dip2px(context, 27);
        textParams.topMargin = textParams.bottomMargin = (int) topBottomMargin;
        textParams.addRule(RelativeLayout.CENTER_VERTICAL);
        textParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        textParams.addRule(RelativeLayout.LEFT_OF,buttonLayout.getId());
        containerLayout.addView(columnLayout, textParams);
        RelativeLayout.LayoutParams buttonRelParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        buttonRelParams.addRule(RelativeLayout.CENTER_VERTICAL);
        buttonRelParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        buttonRelParams.rightMargin = DensityUtils.dip2px(context, 15);
        containerLayout.addView(buttonLayout, buttonRelParams);
        actionButton.reset();
        actionButton.refreshStyle();
        actionButton.setText(AdTextUtils.getButtonText(getContext(), adConfig));
        AdMaterialInfo advertData = adConfig.getPositionConfig();
        if (advertData != null) {
            AdReporter.bindTitle(getContext(), adConfig, titleView, advertData.getBrief());
            List<String> ImageUrls = advertData.getImageUrls();
            if (ImageUrls != null && !ImageUrls.isEmpty()) {
                final String url = ImageUrls.get(0);
                // Only a bitmap already in ImageCache is used; nothing is fetched here. A cache
                // miss leaves the strip without a picture behind it.
                Bitmap finalBitMap = ImageCache.getInstance().getBitmap(url);
                if(finalBitMap != null){
                    containerLayout.setBackground(new BitmapDrawable(finalBitMap));
                    // A copy scaled to the card's default size is blurred and handed, with this
                    // view and the context, to BlurListener.
                    final Bitmap mBlurBitmap = BlurUtils.scale(finalBitMap, getDefaultWidth(), getDefaultHeight());
                    BlurUtils.blur(mBlurBitmap, 1f, 50, new BlurListener(this, context, mBlurBitmap));
                }
            }
        }
        // 副标题
        descView.setText(getDescText(adConfig));

        // The strip is 52dp high and centred vertically in the 90dp root.
        FrameLayout.LayoutParams contentParams = new FrameLayout.LayoutParams(getDefaultWidth(),DensityUtils.dip2px(context, 52));
        contentParams.gravity = Gravity.CENTER_VERTICAL;
        rootLayout.addView(containerLayout, contentParams);
        // The click helper covers the whole root frame here, not only the text column.
        clickHelper = ViewUtils.attachClickHelper(getContext(), rootLayout, adConfig, clickHelper,widgetClickListener);
    }

    @Override
    public void bindAd(AdConfig model, int template) {
        this.adModel = model;
        // Widgets must exist before any layout builder runs.
        initViews(getContext());

        // Scene web, eight or nine use the logo-based layouts: app ads get the download layout and
        // all other ads get the rating layout.
        if (model.isSceneWeb() || model.isSceneEight() || model.isSceneNine()) {
            if (AdCheckUtils.isAppAd(model)) {
                buildDownloadLayout(model);
            } else {
                buildRatingLayout(model);
            }
        } else {
            boolean is_text_image = true;
            AdMaterialInfo advertData = model.getPositionConfig();
            // With no position config, or an empty image list, the text-only layout is used.
            if (advertData == null || advertData.getImageUrls() == null || advertData.getImageUrls().size() <= 0) {
                // 纯文本模式
                is_text_image = false;
            }
            if (is_text_image) {
                buildImageLayout(model);
            }else{
                buildTextLayout(model);
            }
        }
        // Order matters: attachCloseInfo reads closeView and closeLayout, which addCloseButton
        // creates, and attachLinkView edits the buttonLayout made in initViews.
        addCloseButton();
        attachLinkView(model);
        attachCloseInfo(model);
        // The inherited pendingInfo is cleared once the bind is complete, just before the rendered
        // callback.
        this.pendingInfo = null;
        onAdRendered(this, model);
    }

    /**
     * Adds a 16dp close icon, inset 8dp from the left and 2.33dp from the top. Taps on it go to
     * onCloseClick.
     */
    private void addCloseButton() {
        closeLayout = new RelativeLayout(getContext());
        closeView = new ImageView(getContext());
        FrameLayout.LayoutParams closeParams = new FrameLayout.LayoutParams(
                DensityUtils.dip2px(getContext(), 16), DensityUtils.dip2px(getContext(), 16));
        closeView.setLayoutParams(closeParams);
        closeView.setImageDrawable(DrawableUtils.getAssetDrawable(getContext(),StringDecryptor.decryptString(new byte[]{},245)));
        closeView.setOnClickListener(closeClickListener);
        FrameLayout.LayoutParams parentParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        parentParams.leftMargin = DensityUtils.dip2px(getContext(), 8);
        parentParams.topMargin = DensityUtils.dip2px(getContext(), 2.33f);
        closeLayout.addView(closeView);
        addView(closeLayout, parentParams);
    }

    /**
     * 更新jumpInfoView
     * 重叠在jumpView区域
     */
    private void attachLinkView(AdConfig model) {
        AdSlotStyle slotMaterial = model.buildMaterial();
        if (slotMaterial == null) {
            return;
        }
        // Removes a link view left by a previous bind before any new one is added.
        if(linkView != null)
            buttonLayout.removeView(linkView);
        actionButton.applyAd(model, 1);
        if (slotMaterial.isValid()) {
            linkView = new NullableJumpView(getContext());
            // 清空点击事件
            actionButton.setOnAWClickListener(null);
            linkView.setOnADWidgetClickListener(widgetClickListener);
            linkView.setDataToView(slotMaterial);
            buttonLayout.addView(linkView);
        }
    }

    /**
     * Uses getSlotMaterial, not buildMaterial. When the material is valid, an AdCloseInfoView
     * takes over close taps from the icon.
     */
    private void attachCloseInfo(AdConfig model) {
        AdSlotStyle slotMaterial = model.getSlotMaterial();
        if (slotMaterial == null) {
            return;
        }
        closeInfoView = new AdCloseInfoView(getContext());
        ViewGroup.LayoutParams layoutParams = closeView.getLayoutParams();
        closeView.setScaleType(ImageView.ScaleType.FIT_XY);
        // The icon is re-centred and resized from the slot material, passing 16, only when its
        // params are RelativeLayout params.
        if(layoutParams instanceof  RelativeLayout.LayoutParams) {
            RelativeLayout.LayoutParams mLayoutParams = (RelativeLayout.LayoutParams)layoutParams;
            mLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            mLayoutParams.width = slotMaterial.resolveHeightPx(getContext(), 16);
            mLayoutParams.height = slotMaterial.resolveWidthPx(getContext(), 16);
            closeView.setLayoutParams(mLayoutParams);
        }
        if (slotMaterial.isValid()) {
            // The icon's listener is removed, so close taps are reported once, by the info view.
            closeView.setOnClickListener(null);
            closeInfoView.setDataToView(slotMaterial);
            closeInfoView.setOnClickListener(closeClickListener);
            closeLayout.addView(closeInfoView);
        }
    }

    /**
     * Text-only layout: a title and subtitle column on the left with a 24dp inset and 27dp
     * vertical margins, and the button on the right.
     */
    private void buildTextLayout(AdConfig adConfig) {
        Context context = getContext();

        containerLayout = new RelativeLayout(context);
        addView(containerLayout, getDefaultWidth(),getDefaultHeight());

        LinearLayout columnLayout = new LinearLayout(context);
        columnLayout.setOrientation(LinearLayout.VERTICAL);

        // 标题 -- 主标题
        columnLayout.addView(titleView);

        // 副标题
        columnLayout.addView(descView);

        // 添加点击事件
        clickHelper = ViewUtils.attachClickHelper(getContext(), columnLayout, adConfig, clickHelper,widgetClickListener);

        RelativeLayout.LayoutParams textParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        textParams.leftMargin = DensityUtils.dip2px(context, 24);
        float topBottomMargin = DensityUtils.dip2px(context, 27);
        textParams.topMargin = textParams.bottomMargin = (int) topBottomMargin;
        textParams.addRule(RelativeLayout.CENTER_VERTICAL);
        textParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        textParams.addRule(RelativeLayout.LEFT_OF,buttonLayout.getId());
        containerLayout.addView(columnLayout, textParams);

        RelativeLayout.LayoutParams buttonRelParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        buttonRelParams.addRule(RelativeLayout.CENTER_VERTICAL);
        buttonRelParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        buttonRelParams.rightMargin = DensityUtils.dip2px(context, 15);
        containerLayout.addView(buttonLayout, buttonRelParams);

        AdMaterialInfo advertData = adConfig.getPositionConfig();
        if (advertData != null) {
            AdReporter.bindTitle(getContext(), adConfig, titleView, advertData.getBrief());
        }
        //设置副标题
        descView.setText(getDescText(adConfig));
        actionButton.reset();
        actionButton.refreshStyle();
        actionButton.setText(AdTextUtils.getButtonText(getContext(), adConfig));
    }

    @Override
    public int getDefaultHeight() {
        // The card height is fixed at 90dp, for example 270px when dip2px gives 3px per dp.
        return DensityUtils.dip2px(getContext(),90);
    }


    @Override
    public int getDefaultWidth() {
        // Width is the smaller of 360dp and the shorter screen side, minus 15dp on each side. For
        // example, if 360dp is 1080px and 15dp is 45px, a 1080x2400 screen gives 1080 - 90 =
        // 990px.
        return Math.min(DensityUtils.dip2px(getContext(),360),Math.min(SystemInfoUtils.getScreenWidth(),SystemInfoUtils.getScreenHeight())) - 2 * DensityUtils.dip2px(getContext(),15);
    }

    @Override
    public JSONObject getAdCompntInfo() {
        // Describes the whole card view as JSON.
        return ViewPropertyUtil.buildViewInfoJson(this);
    }

    @Override
    public JSONArray getBtnCompntInfos() {
        JSONArray array = new JSONArray();
        // A one-element array, because only the action button is reported, not the link overlay.
        array.put(ViewPropertyUtil.buildViewInfoJson(actionButton));
        return array;
    }

    @Override
    public JSONObject getCloseCompntInfo() {
        // Reports the close icon, even when a close-info view has taken over its clicks.
        return ViewPropertyUtil.buildViewInfoJson(closeView);
    }

    /**
     * Shared by the action button, the link overlay and each click helper. It reads actionListener
     * when a tap happens, so a listener set after binding still receives clicks.
     */
    private final AdWidgetClickListener widgetClickListener = new AdWidgetClickListener() {
        @Override
        public void onWidgetClick(View v, AdRequest event) {
            if (actionListener != null) {
                actionListener.onButtonClick(v, adModel, event);
            }
        }
    };
    /**
     * Shared by the close icon and the close-info view; it does nothing while actionListener is
     * null.
     */
    private final View.OnClickListener closeClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (actionListener != null) {
                actionListener.onCloseClick();
            }
        }
    };

    /**
     * The three strings are decoded once per instance, as the field initializers run.
     */
    private String tagText = StringDecryptor.decryptString(new byte[]{},27);
    private String prefixText = StringDecoder2.decode(new byte[]{},248);
    private String separatorText = StringDecoder2.decode(new byte[]{},70);
}
