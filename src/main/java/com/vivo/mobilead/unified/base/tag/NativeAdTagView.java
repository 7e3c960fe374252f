/*
 * Builds a horizontal ad tag strip: an icon image followed by a framed two-line text label, both
 * backed by bitmaps loaded during construction. After construction, bindAd uses the ad
 * configuration and the device check to decide whether the label shows the slot configuration's
 * extra-params text or is hidden. A click anywhere on the view packs the inherited ad size, type
 * and style values into an AdRequest and passes it, with the clicked view, to the listener set
 * through setDownloadListener. Without a listener, clicks do nothing. setScaleType only affects
 * the icon.
 */
package com.vivo.mobilead.unified.base.tag;

import crypto.StringDecoder2;
import app.crypto.StringDecryptor;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.vivo.ad.model.AdConfig;
import com.vivo.ad.model.AdConfig2;
import com.vivo.ad.model.AppInfo2;
import com.vivo.ic.SystemUtils;
import com.vivo.mobilead.config.AdBaseView;
import com.vivo.mobilead.model.AdRequest;
import com.vivo.mobilead.model.AdSource.AdRequestConfig;
import com.vivo.mobilead.nnative.viewcallback.S4View;
import com.vivo.mobilead.unified.base.annotation.Nullable;
import com.vivo.mobilead.unified.base.bridge.AdWidgetClickListener;
import com.vivo.mobilead.util.CommonHelper;
import com.vivo.mobilead.util.DensityUtils;
import com.vivo.mobilead.util.AdDataUtils;
import com.vivo.mobilead.util.DrawableUtils;
import com.vivo.mobilead.util.ColorParser;

public class NativeAdTagView extends AdBaseView implements S4View {
    private ImageView iconView;
    private ViewGroup containerLayout;
    private TextView titleView;
    private AdWidgetClickListener downloadListener;
    private String labelTextA = StringDecoder2.decodeString(new byte[]{}, 142);
    private String labelTextB = StringDecryptor.decryptString(new byte[]{}, 60);
    private String labelTextC = StringDecryptor.decryptString(new byte[]{}, 196);

    public NativeAdTagView(Context context) {
        this(context, null);
    }

    /**
     * Chains to the three-argument constructor first, so the click handler exists before the
     * children are created. The icon, container and label fields are assigned only in this
     * constructor, so bindAd and setScaleType depend on construction going through it.
     */
    public NativeAdTagView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);

        setOrientation(HORIZONTAL);
        iconView = new ImageView(context);
        Bitmap thumbnailAppIcon = DrawableUtils.loadBitmap(context, StringDecoder2.decodeString(new byte[]{}, 155));
        iconView.setBackground(new BitmapDrawable(context.getResources(), thumbnailAppIcon));
        // The icon is fixed at 52 by 60 dp, and the label container added below shares the 60 dp
        // height so both line up in the row.
        LayoutParams iconLayoutParams = new LayoutParams(DensityUtils.dp2px(context, 52.0F), DensityUtils.dp2px(context, 60.0F));
        addView(iconView, iconLayoutParams);

        FrameLayout titleContainerLayout = new FrameLayout(context);
        titleContainerLayout.setPadding(0, 0, DensityUtils.dip2px(context, 6.0F), 0);
        containerLayout = titleContainerLayout;

        Bitmap thumbnailAppTitle = DrawableUtils.loadBitmap(context, StringDecoder2.decodeString(new byte[]{}, 167));
        titleContainerLayout.setBackground(new BitmapDrawable(context.getResources(), thumbnailAppTitle));
        addView(titleContainerLayout, new LayoutParams(LayoutParams.WRAP_CONTENT, DensityUtils.dp2px(context, 60.0f)));

        titleView = new TextView(context);
        titleView.setTextColor(ColorParser.parse(StringDecoder2.decodeString(new byte[]{}, 251)));
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
        titleView.setGravity(Gravity.CENTER_VERTICAL);
        // A 36 dp maximum width with exactly two lines wraps a longer tag onto a second line and
        // keeps the label's height fixed.
        titleView.setMaxWidth(DensityUtils.dip2px(context, 36.0f));
        titleView.setLines(2);

        FrameLayout.LayoutParams labelLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        labelLayoutParams.gravity = Gravity.CENTER;
        titleContainerLayout.addView(titleView, labelLayoutParams);
    }

    public NativeAdTagView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {

                if (downloadListener != null) {
                    // The request is built at click time, so it carries the values the inherited
                    // size, type and style fields hold at that moment rather than at construction.
                    AdRequest adRequest = AdRequest.create(adWidth, adHeight, adType, adStyle, true, AdRequestConfig.config).attachView(view);
                    downloadListener.onWidgetClick(view, adRequest);
                }
            }
        });
    }

    public void bindAd(AdConfig adConfig, Context context) {
        // Only a vivo device with a non-null config may show the label; in every other case the
        // container and text are hidden.
        if (!SystemUtils.isVivoPhone() || adConfig == null) {
            containerLayout.setVisibility(GONE);
            titleView.setVisibility(GONE);
        } else {
            boolean isAppInstalled = false;
            // The install check is skipped in the multi and eight scenes, which leaves
            // isAppInstalled false. A missing reward config means an empty package name is
            // checked.
            if (!adConfig.isSceneMulti() && !adConfig.isSceneEight()) {
                AppInfo2 rewardInfo = adConfig.getRewardConfig();
                String packageName = "";
                if (rewardInfo != null) {
                    packageName = rewardInfo.getPackageName();
                }
                isAppInstalled = CommonHelper.isAppInstalled(context, packageName);
            }
            String adTag = "";
            // Tag text is taken from the slot config only for an uninstalled app outside the
            // multi, eight and nine scenes. For example, a nine-scene config with an uninstalled
            // app still ends with an empty tag and is hidden below.
            if (!isAppInstalled && !adConfig.isSceneMulti()&& !adConfig.isSceneEight()&& !adConfig.isSceneNine()) {
                AdConfig2 slotConfig = adConfig.getSlotConfig();
                if (AdDataUtils.isValid(slotConfig)) {
                    if (slotConfig != null) {
                        adTag = slotConfig.getExtraParams();
                    }
                }

            }
            // Neither branch sets the views back to visible, so a view hidden by an earlier call
            // stays hidden even if a later call supplies text.
            if (!TextUtils.isEmpty(adTag)) {
                titleView.setText(adTag);
            } else {
                containerLayout.setVisibility(GONE);
                titleView.setVisibility(GONE);
            }
        }
    }

    /**
     * Passing null turns off click forwarding, because the click handler checks for null.
     */
    public void setDownloadListener(AdWidgetClickListener downloadListener) {
        this.downloadListener = downloadListener;
    }

    public void setScaleType(ImageView.ScaleType type) {
        iconView.setScaleType(type);
    }
}
