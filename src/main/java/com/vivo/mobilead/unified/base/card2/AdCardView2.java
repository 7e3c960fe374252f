/*
 * Builds an ad card of fixed size and fills it from an AdConfig, with a landscape or a portrait
 * layout chosen by the constructor flag. The constructor runs the init methods, which create the
 * icon, title, rating row, bottom info texts, ad tag and action button. Each is added to the
 * inherited container with RelativeLayout rules anchored on the icon and title ids.
 * updateCloseVisibility then stores the config and ad id, loads the icon asynchronously, and fills
 * or hides each view. Later state changes and click listeners go to the action button, while the
 * bottom info texts and the container report clicks using the stored config and id.
 */
package com.vivo.mobilead.unified.base.card2;

import crypto.StringDecoder2;
import app.crypto.StringDecryptor;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vivo.ad.dialog2.RoundImageView;
import com.vivo.ad.model.AdMaterialBase;
import com.vivo.ad.model.AdConfig;
import com.vivo.ad.model.AdInfo;
import com.vivo.ad.model.InteractionConfig;
import com.vivo.ad.view.rating.StarRatingView;
import com.vivo.mobilead.model.AdRequest;
import com.vivo.mobilead.unified.base.bridge.AdWidgetClickListener;
import com.vivo.mobilead.util.AdCheckUtils;
import com.vivo.mobilead.util.AdDataUtils;
import com.vivo.mobilead.util.AdReportUtils;
import com.vivo.mobilead.util.AdTagUtils;
import com.vivo.mobilead.util.DensityUtils;
import com.vivo.mobilead.util.IdUtils;
import com.vivo.mobilead.util.imageload.ImageLoader2;
import com.vivo.mobilead.util.imageload.listener.ImageLoadListener;
import com.vivo.mobilead.util.sec.ViewPropertyUtil;

import java.io.File;

import org.json.JSONObject;

public class AdCardView2 extends AdLabelLayout {

    private RoundImageView iconView;
    private TextView titleText;
    private TextView adTagText;
    /**
     * Holds ratingBar and ratingText; it stays invisible until updateCloseVisibility finds a
     * reward config.
     */
    private LinearLayout infoRow;
    private StarRatingView ratingBar;
    private TextView ratingText;
    /**
     * First of the six small detail texts built by initBottomInfo: in landscape they form two rows
     * of three, in portrait a single row.
     */
    private TextView developerText;
    private TextView sizeText;
    private TextView versionText;
    private TextView permissionText;
    private TextView policyText;
    private TextView privacyText;
    /**
     * Pinned to the container bottom; it receives state updates, the config, and the listener
     * passed to setOnAdWidgetClickListener.
     */
    private ActionButtonView actionButton;

    /**
     * isLand goes to the superclass, and every init method reads the inherited landscape field, so
     * the views are built once for the orientation given here.
     */
    public AdCardView2(Context context, boolean isLand) {
        super(context, isLand);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        initViews();
    }

    /**
     * Creates the 60dp square icon and passes 12dp as the RoundImageView's second argument.
     * Clearing the listener and clickability keeps the icon from consuming taps. Landscape puts it
     * at the top left (32dp down, 18dp in); portrait centers it 16.16dp from the top. Its
     * generated id anchors the title, rating row, bottom info and ad tag, so it must be created
     * first.
     */
    private void initIcon() {
        int size = DensityUtils.dip2px(getContext(), 60);
        iconView = new RoundImageView(getContext(), DensityUtils.dip2px(getContext(), 12));
        iconView.setId(IdUtils.generateViewId());
        iconView.setOnClickListener(null);
        iconView.setClickable(false);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(size, size);
        if (landscape) {
            params.topMargin = DensityUtils.dip2px(getContext(), 32);
            params.leftMargin = DensityUtils.dip2px(getContext(), 18);
        } else {
            params.topMargin = DensityUtils.dip2px(getContext(), 16.16f);
            params.addRule(RelativeLayout.CENTER_HORIZONTAL);
        }
        container.addView(iconView, params);
    }

    /**
     * The title is 19dp, one line, and ellipsized at the end past 8 ems in landscape or 11 in
     * portrait. Landscape places it right of the icon, top-aligned with an 8dp gap; portrait
     * centers it 15.66dp below the icon. The landscape bottom info aligns to its left edge, so it
     * must exist before initBottomInfo runs.
     */
    private void initTitle() {
        titleText = new TextView(getContext());
        titleText.setId(IdUtils.generateViewId());
        titleText.setIncludeFontPadding(false);
        titleText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 19);
        titleText.setTextColor(0xff333333);
        titleText.setSingleLine(true);
        titleText.setMaxEms(landscape ? 8 : 11);
        titleText.setEllipsize(TextUtils.TruncateAt.END);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        if (landscape) {
            params.addRule(RelativeLayout.ALIGN_TOP, iconView.getId());
            params.addRule(RelativeLayout.RIGHT_OF, iconView.getId());
            params.leftMargin = DensityUtils.dip2px(getContext(), 8);
        } else {
            params.addRule(RelativeLayout.CENTER_HORIZONTAL);
            params.addRule(RelativeLayout.BELOW, iconView.getId());
            params.topMargin = DensityUtils.dip2px(getContext(), 15.66f);
        }
        container.addView(titleText, params);
    }

    /**
     * The tag label is always centered horizontally below the icon, 15.33dp down in landscape and
     * 80.66dp in portrait. Its visibility is decided later in updateCloseVisibility.
     */
    private void initAdTag() {
        adTagText = new TextView(getContext());
        adTagText.setId(IdUtils.generateViewId());
        adTagText.setIncludeFontPadding(false);
        adTagText.setText(StringDecryptor.decryptString(new byte[]{}, 84));
        adTagText.setTextColor(0xff999999);
        adTagText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_HORIZONTAL);
        if (landscape) {
            params.addRule(RelativeLayout.BELOW, iconView.getId());
            params.topMargin = DensityUtils.dip2px(getContext(), 15.33f);
        } else {
            params.addRule(RelativeLayout.BELOW, iconView.getId());
            params.topMargin = DensityUtils.dip2px(getContext(), 80.66f);
        }
        container.addView(adTagText, params);
    }

    /**
     * The button spans the container width minus 4dp margins on every side and is pinned to the
     * bottom. It is 123.67dp tall in landscape and 103dp in portrait. The background is a rounded
     * rectangle with a 14dp radius, filled black at alpha 0x0D (13 of 255, about 5 percent).
     */
    private void initActionButton() {
        actionButton = new ActionButtonView(getContext());
        actionButton.setBigCardMode(1);
        actionButton.setBackground(IdUtils.createRoundRectDrawable((float[]) null, DensityUtils.dp2px(getContext(), 14), 0x0D000000));
        RelativeLayout.LayoutParams buttonParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dip2px(getContext(), landscape ? 123.67f : 103));
        int margin = DensityUtils.dip2px(getContext(), 4);
        buttonParams.setMargins(margin, margin, margin, margin);
        buttonParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        container.addView(actionButton, buttonParams);
    }

    /**
     * Builds a horizontal row holding a star bar (10 by 10 stars, starting at rating 0) and a
     * numeric text 3dp to its right. In landscape the row wraps its content and sits right of the
     * icon with a 9dp gap, 55dp from the container top. In portrait it spans the full width and is
     * centered 42.66dp below the icon. It is added invisible.
     */
    private void initInfoRow() {
        infoRow = new LinearLayout(getContext());
        infoRow.setOrientation(HORIZONTAL);
        infoRow.setGravity(Gravity.CENTER);
        infoRow.setId(IdUtils.generateViewId());
        ratingBar = new StarRatingView(getContext());
        ratingBar.setFirstNoMargin(true);
        ratingBar.setStarSize(10, 10);
        ratingBar.setRating(0f);
        infoRow.addView(ratingBar);
        LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        textParams.setMargins(DensityUtils.dip2px(getContext(), 3), 0, 0, 0);
        ratingText = new TextView(getContext());
        ratingText.setIncludeFontPadding(false);
        ratingText.setTextColor(Color.parseColor(StringDecoder2.decodeString(new byte[]{}, 224)));
        ratingText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
        infoRow.addView(ratingText, textParams);
        RelativeLayout.LayoutParams infoRowParams;
        if (landscape) {
            infoRowParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            infoRowParams.addRule(RelativeLayout.RIGHT_OF, iconView.getId());
            infoRowParams.leftMargin = DensityUtils.dip2px(getContext(), 9);
            infoRowParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            infoRowParams.topMargin = DensityUtils.dip2px(getContext(), 55);
        } else {
            infoRowParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            infoRowParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            infoRowParams.addRule(RelativeLayout.BELOW, iconView.getId());
            infoRowParams.topMargin = DensityUtils.dip2px(getContext(), 42.66f);
        }
        container.addView(infoRow, infoRowParams);
        infoRow.setVisibility(INVISIBLE);
    }

    /**
     * Order matters: the icon comes before everything anchored to its id, and the title comes
     * before initBottomInfo, which aligns to the title in landscape. The action button is added
     * last, so it draws above any earlier child it overlaps.
     */
    private void initViews() {
        initIcon();
        initTitle();
        initInfoRow();
        initBottomInfo();
        initAdTag();
        initActionButton();
    }

    /**
     * Passes the state code and downloading flag to the action button unchanged.
     * updateCloseVisibility also calls this with the InteractionConfig's getColumns value and
     * false.
     */
    @Override
    public void onStateChanged(int state, boolean isDownloading) {
        this.actionButton.updateState(state, isDownloading);
    }

    /**
     * The super call always runs. The rest runs only when the config, its slot config and its
     * layout options are non-null and the options report supported display; otherwise no view of
     * this class changes. adId and adItem are stored here because the bottom info click handlers
     * read them at tap time.
     */
    @Override
    public void updateCloseVisibility(AdConfig adConfig, String adId) {
        super.updateCloseVisibility(adConfig, adId);
        if (null != adConfig && null != adConfig.getSlotConfig()) {
            AdMaterialBase materialBase = adConfig.getLayoutOptions();
            if (null != materialBase && materialBase.isSupportedDisplay()) {
                this.adId = adId;
                this.adItem = adConfig;
                int playerMode = adConfig.getPlayerMode();
                // Player mode 6 is the only value that sets the first updateLabel flag. The same
                // mode feeds setCommonActionText when the options are not an InteractionConfig.
                updateLabel(playerMode == 6, false);
                // A null or empty URL skips loading and leaves the icon's current image. The
                // listener accepts either a decoded bitmap or raw bytes with their file, whichever
                // the loader delivers.
                String icon = AdDataUtils.getIconUrl(this.adItem);
                if (!TextUtils.isEmpty(icon)) {
                    ImageLoader2.getInstance().loadImage(icon, new ImageLoadListener() {
                        @Override
                        public void onImageLoaded(String url, Bitmap bitmap) {
                            iconView.setImageBitmap(bitmap);
                        }

                        @Override
                        public void onFileLoaded(String url, byte[] bytes, File file) {
                            iconView.setImageData(bytes, file);
                        }
                    });
                }
                // The tag shows only when the config is a web scene and tagging is enabled for it;
                // in every other case it is INVISIBLE.
                this.adTagText.setVisibility(this.adItem.isSceneWeb() && AdTagUtils.isTagEnabled(this.adItem) ? VISIBLE : INVISIBLE);
                this.titleText.setText(AdDataUtils.getTitle(this.adItem));
                // The row is visible exactly when a reward config exists. Its scale drives both
                // the stars and the text, which uses String.valueOf, so 4.5f shows "4.5" and 4f
                // shows "4.0".
                final AdInfo rewardConfig = this.adItem.getRewardConfig();
                this.infoRow.setVisibility(rewardConfig != null ? VISIBLE : INVISIBLE);
                if (rewardConfig != null) {
                    float scale = rewardConfig.getScale();
                    this.ratingBar.setRating(scale);
                    this.ratingText.setText(String.valueOf(scale));
                }
                // The detail texts are filled only for a web scene that has a reward config and
                // passes AdCheckUtils.isValid; otherwise all six detail views are hidden.
                if (this.adItem.isSceneWeb() && null != rewardConfig && AdCheckUtils.isValid(this.adItem)) {
                    // The size line below uses long division, so a getDuration of 2,500,000
                    // becomes 2441 with the fraction dropped, before a suffix from decryptString
                    // is appended. The version line puts a decoded prefix before getStatUrl.
                    this.developerText.setText(rewardConfig.getDeepLink());
                    // size is shown in KB
                    this.sizeText.setText(rewardConfig.getDuration() / 1024L + StringDecryptor.decryptString(new byte[]{}, 179));
                    this.versionText.setText(StringDecoder2.decodeString(new byte[]{}, 106) + rewardConfig.getStatUrl());
                    this.permissionText.setVisibility(VISIBLE);
                    this.privacyText.setVisibility(VISIBLE);
                    this.policyText.setVisibility(VISIBLE);
                } else {
                    this.developerText.setVisibility(INVISIBLE);
                    this.sizeText.setVisibility(INVISIBLE);
                    this.versionText.setVisibility(INVISIBLE);
                    this.permissionText.setVisibility(INVISIBLE);
                    this.privacyText.setVisibility(INVISIBLE);
                    this.policyText.setVisibility(INVISIBLE);
                }
                // The button gets the config before its text or state is set. An InteractionConfig
                // supplies the state through getColumns with downloading false; any other options
                // type falls back to the player-mode text.
                this.actionButton.setAdConfig(adConfig);
                if (materialBase instanceof InteractionConfig) {
                    onStateChanged(((InteractionConfig) materialBase).getColumns(), false);
                } else {
                    setCommonActionText(playerMode);
                }
                // A container listener is installed only when the options report click action. It
                // tags the request with click type 1001, then forwards to clickListener. That
                // field is read at tap time, so a listener set after this call is still used, and
                // the null checks let a tap pass without a request or a listener.
                if (materialBase.isClickAction()) {
                    container.setOnADWidgetClickListener(new AdWidgetClickListener() {
                        @Override
                        public void onWidgetClick(View v, AdRequest adRequest) {
                            // tag clicks that come from the card area
                            if (adRequest != null) {
                                adRequest.setClickType(1001);
                            }
                            if (clickListener != null) {
                                clickListener.onWidgetClick(v, adRequest);
                            }
                        }
                    });
                }
            }
        }
    }

    /**
     * Describes the action button as JSON through ViewPropertyUtil.buildViewInfoJson.
     */
    @Override
    public JSONObject getBtnCompntInfo() {
        return ViewPropertyUtil.buildViewInfoJson(actionButton);
    }

    /**
     * The card is 269dp tall in landscape and 301.33dp in portrait. Its width is 304dp in both,
     * and its corner radius is 18dp; each value is converted with dip2px.
     */
    @Override
    public int getContainerHeight() {
        return DensityUtils.dip2px(getContext(), landscape ? 269 : 301.33f);
    }

    @Override
    public int getContainerRadius() {
        return DensityUtils.dip2px(getContext(), 18);
    }

    @Override
    public int getContainerWidth() {
        return DensityUtils.dip2px(getContext(), 304);
    }

    /**
     * Creates six 9dp texts in black at alpha 0x59 (89 of 255, about 35 percent). Developer, size,
     * permission and privacy each get a trailing drawable from createCloseBackground with 4dp
     * padding; version gets one only in portrait, and policy never does. initViews calls this
     * after initTitle, which the landscape rules depend on.
     */
    public void initBottomInfo() {
        developerText = new TextView(getContext());
        developerText.setId(IdUtils.generateViewId());
        developerText.setIncludeFontPadding(false);
        developerText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 9);
        developerText.setTextColor(0x59000000);
        developerText.setSingleLine(true);
        developerText.setMaxEms(5);
        developerText.setEllipsize(TextUtils.TruncateAt.END);
        developerText.setCompoundDrawables(null, null, createCloseBackground(), null);
        developerText.setCompoundDrawablePadding(DensityUtils.dip2px(getContext(), 4));
        sizeText = new TextView(getContext());
        sizeText.setId(IdUtils.generateViewId());
        sizeText.setIncludeFontPadding(false);
        sizeText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 9);
        sizeText.setTextColor(0x59000000);
        // One line, centered, capped at 4 ems and ellipsized in the middle, so a long value keeps
        // both its start and its end.
        sizeText.setMaxLines(1);
        sizeText.setGravity(Gravity.CENTER);
        sizeText.setMaxEms(4);
        sizeText.setEllipsize(TextUtils.TruncateAt.MIDDLE);
        sizeText.setCompoundDrawables(null, null, createCloseBackground(), null);
        sizeText.setCompoundDrawablePadding(DensityUtils.dip2px(getContext(), 4));
        versionText = new TextView(getContext());
        versionText.setId(IdUtils.generateViewId());
        versionText.setIncludeFontPadding(false);
        versionText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 9);
        versionText.setTextColor(0x59000000);
        versionText.setSingleLine(true);
        versionText.setMaxEms(4);
        versionText.setEllipsize(TextUtils.TruncateAt.END);
        // In landscape the version text ends the first row, so only the portrait row, where
        // permission follows it, gives it a trailing drawable.
        if (!landscape) {
            versionText.setCompoundDrawables(null, null, createCloseBackground(), null);
            versionText.setCompoundDrawablePadding(DensityUtils.dip2px(getContext(), 4));
        }
        permissionText = new TextView(getContext());
        permissionText.setId(IdUtils.generateViewId());
        permissionText.setIncludeFontPadding(false);
        permissionText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 9);
        permissionText.setTextColor(0x59000000);
        permissionText.setText(StringDecryptor.decryptString(new byte[]{}, 188));
        permissionText.setCompoundDrawables(null, null, createCloseBackground(), null);
        permissionText.setCompoundDrawablePadding(DensityUtils.dip2px(getContext(), 4));
        // The three link texts share one pattern: report an info click with the stored adItem and
        // adId, then call reportClick with 0 for permission, 1 for privacy and 2 for policy.
        // Before updateCloseVisibility stores a config, they report with whatever those fields
        // hold.
        permissionText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                AdReportUtils.reportInfoClick(adItem, adId);
                reportClick(0);
            }
        });
        privacyText = new TextView(getContext());
        privacyText.setId(IdUtils.generateViewId());
        privacyText.setIncludeFontPadding(false);
        privacyText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 9);
        privacyText.setTextColor(0x59000000);
        privacyText.setText(StringDecoder2.decodeString(new byte[]{}, 197));
        privacyText.setCompoundDrawables(null, null, createCloseBackground(), null);
        privacyText.setCompoundDrawablePadding(DensityUtils.dip2px(getContext(), 4));
        privacyText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                AdReportUtils.reportInfoClick(adItem, adId);
                reportClick(1);
            }
        });
        // Unlike its siblings, policyText gets no generated id; no layout rule anchors to it.
        policyText = new TextView(getContext());
        policyText.setIncludeFontPadding(false);
        policyText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 9);
        policyText.setTextColor(0x59000000);
        policyText.setText(StringDecoder2.decodeString(new byte[]{}, 183));
        policyText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                AdReportUtils.reportInfoClick(adItem, adId);
                reportClick(2);
            }
        });
        // Landscape builds two rows under the title's left edge. Developer sits 74dp from the top,
        // with size and version chained to its right (4dp gaps, tops aligned). Permission sits
        // directly below developer, with privacy and policy chained to its right. These RIGHT_OF
        // and BELOW rules are why every text except policy needs an id.
        if (landscape) {
            RelativeLayout.LayoutParams developerParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            developerParams.addRule(RelativeLayout.ALIGN_LEFT, titleText.getId());
            developerParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            developerParams.topMargin = DensityUtils.dip2px(getContext(), 74);
            container.addView(developerText, developerParams);

            RelativeLayout.LayoutParams sizeParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            sizeParams.addRule(RelativeLayout.ALIGN_TOP, developerText.getId());
            sizeParams.addRule(RelativeLayout.RIGHT_OF, developerText.getId());
            sizeParams.leftMargin = DensityUtils.dip2px(getContext(), 4);
            container.addView(sizeText, sizeParams);

            RelativeLayout.LayoutParams versionParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            versionParams.addRule(RelativeLayout.ALIGN_TOP, developerText.getId());
            versionParams.addRule(RelativeLayout.RIGHT_OF, sizeText.getId());
            versionParams.leftMargin = DensityUtils.dip2px(getContext(), 4);
            container.addView(versionText, versionParams);

            RelativeLayout.LayoutParams permissionParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            permissionParams.addRule(RelativeLayout.ALIGN_LEFT, developerText.getId());
            permissionParams.addRule(RelativeLayout.BELOW, developerText.getId());
            container.addView(permissionText, permissionParams);

            RelativeLayout.LayoutParams privacyParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            privacyParams.addRule(RelativeLayout.RIGHT_OF, permissionText.getId());
            privacyParams.addRule(RelativeLayout.ALIGN_TOP, permissionText.getId());
            privacyParams.leftMargin = DensityUtils.dip2px(getContext(), 4);
            container.addView(privacyText, privacyParams);

            RelativeLayout.LayoutParams policyParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            policyParams.addRule(RelativeLayout.RIGHT_OF, privacyText.getId());
            policyParams.addRule(RelativeLayout.ALIGN_TOP, privacyText.getId());
            policyParams.leftMargin = DensityUtils.dip2px(getContext(), 4);
            container.addView(policyText, policyParams);
        } else {
            // Portrait puts all six texts in one horizontal LinearLayout centered 62dp below the
            // icon. One params object with a 4dp left margin is shared by every text except
            // developer, so the first item sits flush and each later one has a 4dp gap.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.leftMargin = DensityUtils.dip2px(getContext(), 4);
            LinearLayout bottomInfoLayout = new LinearLayout(getContext());
            bottomInfoLayout.setId(IdUtils.generateViewId());
            bottomInfoLayout.setOrientation(HORIZONTAL);
            bottomInfoLayout.addView(developerText);
            bottomInfoLayout.addView(sizeText, params);
            bottomInfoLayout.addView(versionText, params);
            bottomInfoLayout.addView(permissionText, params);
            bottomInfoLayout.addView(privacyText, params);
            bottomInfoLayout.addView(policyText, params);
            RelativeLayout.LayoutParams bottomInfoParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            bottomInfoParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            bottomInfoParams.addRule(RelativeLayout.BELOW, iconView.getId());
            bottomInfoParams.topMargin = DensityUtils.dip2px(getContext(), 62);
            container.addView(bottomInfoLayout, bottomInfoParams);
        }
    }

    /**
     * Lets the action button pick its text from the player mode; updateCloseVisibility calls this
     * for non-InteractionConfig options.
     */
    public void setCommonActionText(int playerMode) {
        this.actionButton.setCommonActionText(playerMode);
    }

    /**
     * After the super call, the button receives the inherited clickListener field, not the
     * argument directly. Both the button and the container listener then forward taps to whatever
     * that field holds.
     */
    @Override
    public void setOnAdWidgetClickListener(AdWidgetClickListener listener) {
        super.setOnAdWidgetClickListener(listener);
        actionButton.setOnADWidgetClickListener(clickListener);
    }
}
