/*
 * Builds an ad card's view tree in code and forwards clicks on it to the inherited clickListener.
 * There are two entry points. bindAd picks a vertical layout (video) or a horizontal one and adds
 * a bold footer row below it. buildCard adds a horizontal layout with a text label under it. Both
 * first write the size fields (spacing, sideMargin, imageSize, textSize) that the layout builders
 * read, so they must run before any builder. Each icon is loaded asynchronously, and the bitmap or
 * GIF result is posted back to this view before it is applied.
 */
package com.vivo.mobilead.unified.base.view;

import crypto.StringDecoder;
import app.crypto.StringDecryptor;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vivo.ad.widget.AdClickView;
import com.vivo.ad.model.AdConfig;
import com.vivo.ad.model.AdInfo;
import com.vivo.mobilead.model.AdRequest;
import com.vivo.mobilead.model.AdSource;
import com.vivo.mobilead.model.GalbeTecError;
import com.vivo.mobilead.nnative.NativeManager;
import com.vivo.mobilead.unified.base.annotation.NonNull;
import com.vivo.mobilead.unified.base.annotation.Nullable;
import com.vivo.mobilead.unified.base.bridge.AdWidgetClickListener;
import com.vivo.mobilead.unified.base.clickview.JumpAreaView;
import com.vivo.mobilead.unified.base.clickview.JumpTrackView;
import com.vivo.mobilead.unified.interstitial.view.BaseAdView;
import com.vivo.mobilead.util.AdDataUtils;
import com.vivo.mobilead.util.AdTextUtils;
import com.vivo.mobilead.util.AdViewBinder;
import com.vivo.mobilead.util.ColorParser;
import com.vivo.mobilead.util.DensityUtils;
import com.vivo.mobilead.util.DrawableUtils;
import com.vivo.mobilead.util.IdUtils;
import com.vivo.mobilead.util.SystemInfoUtils;
import com.vivo.mobilead.util.imageload.ImageLoader2;
import com.vivo.mobilead.util.imageload.listener.ImageLoadListener;
import com.vivo.mobilead.util.thread.SafeRunnable;

import java.io.File;

public class AdCardView extends BaseAdView {

    /**
     * Cached from getContext() in initView and used by every builder method afterwards.
     */
    private Context context;
    /**
     * Field initializers run after super() returns, so getContext() is already valid here. It
     * gives 16dp in pixels, used as the corner radius and as the action label's top margin.
     */
    private final int padding = DensityUtils.dip2px(getContext(), 16.0f);

    /**
     * Set to true only by bindAd and never reset. If buildCard runs on a fresh instance, it sees
     * false and gets a JumpAreaView icon; if it runs after bindAd, it gets a JumpTrackView.
     */
    private boolean compact;

    /**
     * Left margin of the horizontal layout's icon: 0 in bindAd, 11dp in buildCard.
     */
    private int sideMargin;
    /**
     * Base vertical gap: 12dp in bindAd, 11dp in buildCard. Text blocks use spacing plus 1dp.
     */
    private int spacing;
    /**
     * Icon width and height in pixels. If no layout is built after bindAd or buildCard sets it, it
     * stays 0 and the icon would have zero size.
     */
    private int imageSize;
    /**
     * Only createActionView reads this, as the label size in dip.
     */
    private float textSize;

    public AdCardView(Context context) {
        this(context, null);
    }

    public AdCardView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * All constructors funnel here, so initView runs exactly once per instance, after the base
     * view is built.
     */
    public AdCardView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * The radius here is replaced by 0 when bindAd runs. The generated id lets sibling views be
     * positioned relative to this card.
     */
    private void initView() {
        setRadius(padding);
        setId(IdUtils.generateId());
        setBackgroundColor(Color.WHITE);
        context = getContext();
    }

    /**
     * 垂直卡片方式 顶部居中描述居中样式
     */
    private LinearLayout createVerticalLayout(AdConfig adInfo) {
        // The order is icon first, then a centred text column of title, description and optional
        // rating row. The generated id lets bindAd place the footer row below this layout.
        LinearLayout linearLayout = new LinearLayout(getContext());
        linearLayout.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        linearLayout.setId(IdUtils.generateId());
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        linearLayout.setGravity(Gravity.CENTER_HORIZONTAL);

        final JumpTrackView jumpTrackView = new JumpTrackView(context, DensityUtils.dip2px(context, 14f));


        // Square icon sized by imageSize, with an 18dp gap above it.
        LinearLayout.LayoutParams imgLayoutParams = new LinearLayout.LayoutParams(imageSize, imageSize);
        imgLayoutParams.topMargin = DensityUtils.dip2px(context, 18);
        jumpTrackView.setLayoutParams(imgLayoutParams);

        // Forwards icon clicks unchanged. Unlike the horizontal layout, it does not set reportable
        // on the request.
        jumpTrackView.setOnADWidgetClickListener(new AdWidgetClickListener() {
            @Override
            public void onWidgetClick(View clickArea, AdRequest adRequest) {
                if (null != clickListener) {
                    clickListener.onWidgetClick(clickArea, adRequest);
                }
            }
        });

        // The same URL is reused below to decide the title's top margin when it is empty.
        final String iconUrl = AdDataUtils.getIconUrl(adInfo);

        // Bitmap and GIF results are posted to this view's message queue before they touch the
        // icon view. On error the icon turns INVISIBLE rather than GONE, so it keeps its space and
        // the text below does not move up.
        ImageLoader2.getInstance().loadImage(iconUrl, new ImageLoadListener() {
            @Override
            public void onError(GalbeTecError galbeTecError) {
                super.onError(galbeTecError);
                jumpTrackView.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onImageLoaded(String url, final Bitmap bitmap) {
                AdCardView.this.post(new SafeRunnable() {
                    @Override
                    public void safelyRun() {
                        jumpTrackView.setImageBitmap(bitmap);
                    }
                });
            }

            @Override
            public void onFileLoaded(String url, final byte[] bytes, File file) {
                AdCardView.this.post(new SafeRunnable() {
                    @Override
                    public void safelyRun() {
                        jumpTrackView.setGifImage(bytes, file);
                    }
                });
            }
        });
        linearLayout.addView(jumpTrackView);

        LinearLayout textLayout = new LinearLayout(context);
        textLayout.setOrientation(LinearLayout.VERTICAL);
        textLayout.setGravity(Gravity.CENTER_HORIZONTAL);

        TextView textTitle = new TextView(context);
        textTitle.setEnabled(false);
        textTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14.0f);
        textTitle.setTextColor(Color.BLACK);
        textTitle.setSingleLine();
        textTitle.setEllipsize(TextUtils.TruncateAt.END);
        textTitle.setText(AdDataUtils.getTitle(adInfo));
        TextView textDesc = new TextView(context);
        textDesc.setEnabled(false);
        textDesc.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14.0f);
        textDesc.setTextColor((ColorParser.parse(StringDecoder.decryptString(new byte[]{}, 209))));
        textDesc.setEllipsize(TextUtils.TruncateAt.END);
        textDesc.setText(AdDataUtils.getDesc(adInfo));

        // Title top margin. It stays 0 unless the scene is not web and there is no icon URL, in
        // which case it becomes 42.7dp to fill the empty icon area.
        int topMargin = 0;
        if (!adInfo.isSceneWeb()) {
            // Outside the web scene, the description drops to 11dip and may wrap to two lines. In
            // the web scene it is removed from layout entirely.
            textDesc.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11f);
            textTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f);
            textDesc.setVisibility(View.VISIBLE);
            textDesc.setMaxLines(2);
            if (TextUtils.isEmpty(iconUrl)) {
                topMargin = DensityUtils.dip2px(context, 42.7f);
            }
        } else {
            textDesc.setVisibility(View.GONE);
        }
        LinearLayout.LayoutParams lpTitle = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lpTitle.topMargin = topMargin;
        textLayout.addView(textTitle, lpTitle);

        LinearLayout.LayoutParams descLayoutParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

        descLayoutParams.topMargin = DensityUtils.dip2px(context, 4);
        textLayout.addView(textDesc, descLayoutParams);

        // createRatingRow returns null only when the reward config is null. Outside the web scene
        // it returns an empty row, which is still added.
        LinearLayout rating = createRatingRow(adInfo, adInfo.getRewardConfig());
        if (rating != null) {
            textLayout.addView(rating, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }
        LinearLayout.LayoutParams lpTex = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        // Text column sits spacing plus 1dp below the icon: 13dp under bindAd's 12dp spacing.
        lpTex.topMargin = spacing + DensityUtils.dip2px(context, 1);
        linearLayout.addView(textLayout, lpTex);

        return linearLayout;
    }


    /**
     * 横向布局
     */
    private LinearLayout createHorizontalLayout(AdConfig adInfo) {
        // Icon on the left, text column on the right. The generated id is what bindAd and
        // createActionView use in their BELOW rules.
        LinearLayout linearLayout = new LinearLayout(getContext());

        linearLayout.setId(IdUtils.generateId());
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);

        // 图标
        final AdClickView imgJump;

        // The compact flag chooses which clickable icon class is created. Both share the
        // AdClickView API used below.
        if (compact) {
            imgJump = new JumpTrackView(context, DensityUtils.dip2px(context, 14f));
        } else {
            imgJump = new JumpAreaView(context, DensityUtils.dip2px(context, 14f));
        }

        final AdClickView imgIconJump = imgJump;
        // The icon is offset by spacing from the top and sideMargin from the left, with a fixed
        // 10.7dp gap before the text.
        LinearLayout.LayoutParams imgLayoutParams = new LinearLayout.LayoutParams(imageSize, imageSize);
        imgLayoutParams.topMargin = spacing;
        imgLayoutParams.leftMargin = sideMargin;
        imgLayoutParams.rightMargin = DensityUtils.dip2px(context, 10.7f);
        imgIconJump.setLayoutParams(imgLayoutParams);

        // Marks the request reportable before forwarding. Nothing is changed when no listener is
        // set.
        imgIconJump.setOnADWidgetClickListener(new AdWidgetClickListener() {
            @Override
            public void onWidgetClick(View clickArea, AdRequest adRequest) {
                if (null != clickListener) {
                    adRequest.reportable = true;
                    clickListener.onWidgetClick(clickArea, adRequest);
                }
            }
        });
        final String iconUrl = AdDataUtils.getIconUrl(adInfo);


        // Same loading contract as the vertical layout: results are posted to this view, and on
        // error the icon becomes INVISIBLE so the text column keeps its horizontal position.
        ImageLoader2.getInstance().loadImage(iconUrl, new ImageLoadListener() {
            @Override
            public void onError(GalbeTecError galbeTecError) {
                super.onError(galbeTecError);
                imgIconJump.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onImageLoaded(String url, final Bitmap bitmap) {
                AdCardView.this.post(new SafeRunnable() {
                    @Override
                    public void safelyRun() {
                        imgIconJump.setImageBitmap(bitmap);
                    }
                });
            }

            @Override
            public void onFileLoaded(String url, final byte[] bytes, File file) {
                AdCardView.this.post(new SafeRunnable() {
                    @Override
                    public void safelyRun() {
                        imgIconJump.setGifImage(bytes, file);
                    }
                });
            }
        });
        linearLayout.addView(imgIconJump);

        LinearLayout textLayout = new LinearLayout(context);
        textLayout.setOrientation(LinearLayout.VERTICAL);


        TextView textTitle = new TextView(context);
        textTitle.setEnabled(false);
        textTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14.0f);
        textTitle.setTextColor(Color.BLACK);
        textTitle.setSingleLine();
        textTitle.setEllipsize(TextUtils.TruncateAt.END);
        textTitle.setText(AdDataUtils.getTitle(adInfo));
        textLayout.addView(textTitle);


        TextView textDesc = new TextView(context);
        textDesc.setEnabled(false);
        textDesc.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14.0f);
        textDesc.setTextColor(ColorParser.parse(StringDecoder.decryptString(new byte[]{}, 150)));
        // Unlike the vertical layout, the description here is always a single ellipsized line at
        // 14dip.
        textDesc.setSingleLine();
        textDesc.setEllipsize(TextUtils.TruncateAt.END);
        textDesc.setText(AdDataUtils.getDesc(adInfo));
        if (adInfo.isSceneWeb()) {
            textDesc.setVisibility(View.GONE);
        } else {
            textDesc.setVisibility(View.VISIBLE);
        }

        LinearLayout.LayoutParams descLayoutParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

        descLayoutParams.topMargin = DensityUtils.dip2px(context, 4);
        textLayout.addView(textDesc, descLayoutParams);
        // A null result means there is no reward config, so no rating row is added.
        LinearLayout rating = createRatingRow(adInfo, adInfo.getRewardConfig());

        if (rating != null) {
            textLayout.addView(rating, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }

        // WRAP_CONTENT width lets the text column take only the width it needs beside the icon.
        LinearLayout.LayoutParams lpTex = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lpTex.topMargin = spacing + DensityUtils.dip2px(context, 1);

        linearLayout.addView(textLayout, lpTex);
        return linearLayout;
    }

    /**
     * 创建评分行
     */
    public LinearLayout createRatingRow(AdConfig adInfo, AdInfo rewardConfig) {
        // With no reward config there is nothing to show, and callers skip adding the row.
        if (rewardConfig == null) {
            return null;
        }
        LinearLayout firstRow = new LinearLayout(context);
        firstRow.setOrientation(LinearLayout.HORIZONTAL);
        firstRow.setGravity(Gravity.CENTER_VERTICAL);

        // Only the web scene fills the row. The order is a 10dp image, the rounded score, a
        // 1dp-wide divider and the source text with an optional 10dp leading drawable.
        if (adInfo.isSceneWeb()) {
            final Bitmap shieldFalse = DrawableUtils.loadBitmap(context, StringDecoder.decryptString(new byte[]{}, 96));

            ImageView shieId = new ImageView(context);
            int dpImg = DensityUtils.dp2px(context, 10f);

            LinearLayout.LayoutParams lpShiel = new LinearLayout.LayoutParams(dpImg, dpImg);
            shieId.setImageBitmap(shieldFalse);

            firstRow.addView(shieId, lpShiel);

            TextView ratingTextView = new TextView(getContext());

            ratingTextView.setTextColor(Color.parseColor(StringDecryptor.decryptString(new byte[]{}, 34)));
            ratingTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12f);
            // Rounds to one decimal. For example, a scale of 4.56 gives 45.6, rounds to 46, and 46
            // divided by 10 is 4.6, shown as "4.6".
            float math = Math.round(rewardConfig.getScale() * 10) / 10f;
            String markStr = String.valueOf(math);
            ratingTextView.setText(markStr);

            ViewGroup.MarginLayoutParams marlpRvg = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            marlpRvg.setMargins(DensityUtils.dip2px(getContext(), 2), 0, 0, 0);
            firstRow.addView(ratingTextView, marlpRvg);

            View ratingLine = new View(getContext());
            ratingLine.setBackgroundColor(Color.parseColor(StringDecoder.decryptString(new byte[]{}, 35)));
            int wl = DensityUtils.dip2px(getContext(), 6);
            // The divider is 1dp wide and 6dp tall, with 6dp margins on both sides.
            ViewGroup.MarginLayoutParams marlpRv = new LinearLayout.LayoutParams(DensityUtils.dip2px(getContext(), 1), wl);
            marlpRv.setMargins(wl, 0, wl, 0);
            firstRow.addView(ratingLine, marlpRv);

            TextView style = new TextView(getContext());
            style.setTextColor(Color.parseColor(StringDecryptor.decryptString(new byte[]{}, 88)));
            style.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11);
            style.setText(AdDataUtils.getSourceText(rewardConfig));
            style.setLines(1);
            Drawable zeroStar = DrawableUtils.loadDrawable(context, StringDecoder.decryptString(new byte[]{}, 233));
            // If the drawable can't be loaded, the source text is shown without an icon.
            if (zeroStar != null) {
                zeroStar.setBounds(0,
                        0,
                        DensityUtils.dip2px(getContext(), 10),
                        DensityUtils.dip2px(getContext(), 10));
                style.setCompoundDrawables(zeroStar, null, null, null);
                style.setCompoundDrawablePadding(DensityUtils.dip2px(getContext(), 4));
            }
            firstRow.addView(style);

        }

        // Can be an empty row when the scene is not web.
        return firstRow;
    }

    /**
     * Each call adds new child views and does not remove earlier ones. Calling it again on the
     * same instance stacks duplicates.
     */
    public void bindAd(AdConfig adInfo, boolean isVideo) {

        // Sets compact mode, which createHorizontalLayout reads to choose JumpTrackView for the
        // icon.
        compact = true;

        setRadius(0);

        spacing = DensityUtils.dip2px(context, 12);

        sideMargin = 0;

        // Tablets get a 50dp icon and 14dip text. Other devices get 41.6dp and 16dip.
        if (SystemInfoUtils.isTablet(getContext())) {
            textSize = 14f;
            imageSize = DensityUtils.dip2px(context, 50);
        } else {
            textSize = 16f;
            imageSize = DensityUtils.dip2px(context, 41.6f);
        }

        // Video ads use the vertical layout; all others use the horizontal one.
        View contentView;
        if (isVideo) {
            contentView = createVerticalLayout(adInfo);
        } else {
            contentView = createHorizontalLayout(adInfo);
        }

        addView(contentView);

        LinearLayout titleLayout = createTitleRow(adInfo);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

        // The footer row depends on the content layout's generated id to sit 22dp below it.
        params.addRule(RelativeLayout.BELOW, contentView.getId());


        params.topMargin = DensityUtils.dip2px(context, (22));
        // Only the vertical layout's footer is centred, matching its centred icon and text.
        if (isVideo) {
            params.addRule(RelativeLayout.CENTER_HORIZONTAL);
        }
        addView(titleLayout, params);
    }

    /**
     * 卡片底部控件栏
     */
    public LinearLayout createTitleRow(AdConfig adData) {
        // Builds a bold label followed by a tag text. The label is limited to 4 ems and the tag to
        // 8 ems, and both are single ellipsized lines.
        LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
        linearLayout.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        TextView textTitle = new TextView(context);

        // Ids are generated so the tag's rules can reference this label.
        textTitle.setId(View.generateViewId());
        textTitle.setTextColor(Color.BLACK);

        textTitle.setText(StringDecryptor.decryptString(new byte[]{}, 112));
        textTitle.setSingleLine();
        textTitle.setEllipsize(TextUtils.TruncateAt.END);
        textTitle.setMaxEms(4);
        textTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        textTitle.setTypeface(Typeface.DEFAULT_BOLD);

        RelativeLayout.LayoutParams lp3 = new android.widget.RelativeLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp3.rightMargin = DensityUtils.dip2px(context, 10);
        linearLayout.addView(textTitle, lp3);

        TextView textTag = new TextView(context);
        textTag.setId(View.generateViewId());
        // The tag text is formatted from the ad data, and AdViewBinder later binds the same view
        // with the code 6.
        textTag.setText(AdTextUtils.format(context, adData));
        textTag.setTextColor(-15763457);
        textTag.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        textTag.setTypeface(Typeface.DEFAULT_BOLD);
        textTag.setSingleLine();
        textTag.setEllipsize(TextUtils.TruncateAt.END);
        textTag.setMaxEms(8);
        RelativeLayout.LayoutParams lp4 = new android.widget.RelativeLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

        lp4.addRule(RelativeLayout.RIGHT_OF, textTitle.getId());
        lp4.addRule(RelativeLayout.ALIGN_BASELINE, textTitle.getId());
        linearLayout.addView(textTag, lp4);
        AdViewBinder.bind(getContext(), 6, adData, textTag);

        return linearLayout;
    }

    /**
     * Builds the horizontal layout plus a text label beneath it. It does not touch the compact
     * flag or the radius, so both keep whatever earlier calls left.
     */
    public void buildCard(AdConfig infoJson) {
        spacing = DensityUtils.dip2px(context, 11);
        // Equal side margin and spacing, so the icon is inset 11dp from the top and left.
        sideMargin = spacing;

        if (SystemInfoUtils.isTablet(getContext())) {
            textSize = 14f;
            imageSize = DensityUtils.dip2px(context, 50);
        } else {
            textSize = 16f;
            imageSize = DensityUtils.dip2px(context, 41.6f);
        }
        LinearLayout ll = createHorizontalLayout(infoJson);
        // Must run after createHorizontalLayout, because the label's BELOW rule reads the layout's
        // generated id.
        TextView button = createActionView(ll);

        addView(ll);
        addView(button);
    }

    @NonNull
    private TextView createActionView(LinearLayout ll) {

        // Disabled and not given its own listener. The label only displays text at the textSize
        // chosen by buildCard.
        TextView button = new TextView(context);
        button.setEnabled(false);
        button.setTypeface(Typeface.DEFAULT_BOLD);

        button.setId(IdUtils.generateId());
        button.setTextColor(Color.BLACK);
        button.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
        button.setText(StringDecryptor.decryptString(new byte[]{}, 220));

        RelativeLayout.LayoutParams lpBt = new android.widget.RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

        // The 11dp left inset matches buildCard's sideMargin, and the top gap is the 16dp padding
        // field.
        lpBt.leftMargin = DensityUtils.dip2px(context, 11);
        lpBt.topMargin = padding;

        lpBt.addRule(RelativeLayout.BELOW, ll.getId());
        button.setLayoutParams(lpBt);
        return button;
    }

    @Override
    public void onClick(View v) {
        // Without a listener, clicks are ignored entirely.
        if (clickListener != null) {
            // Default request that is passed to the listener if building the full request below
            // throws.
            AdRequest adRequest = new AdRequest();
            try {
                // Fixed -999.0 coordinates are passed in place of a touch position. The jump type
                // and area come from NativeManager for the clicked view.
                adRequest = AdRequest.create(requestId,
                        sourceId, adSlot, adType, true, ((AdSource.AdRequestConfig) null).config)
                        .setDownX(-999.0)
                        .setDownY(-999.0)
                        .setJumpType(NativeManager.getInstance().handlerJump(v))
                        .setArea(NativeManager.getInstance().getArea(v));
            } catch (Throwable e) {

            }
            // Runs whether or not the build above succeeded, so every click with a listener is
            // forwarded exactly once.
            clickListener.onWidgetClick(v, adRequest);
        }
    }
}
