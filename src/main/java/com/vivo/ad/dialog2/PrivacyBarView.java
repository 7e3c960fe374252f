/*
 * Builds a single horizontal row of small 9-dip texts: deep link text, divider, source text,
 * divider, size text, divider, and a PrivacyLinksView. setAdData fills the three texts from the
 * config's reward info when AdCheckUtils accepts the config, and hides the whole row otherwise.
 * The style methods apply one color or size to the three texts and the links view, while the
 * dividers keep their own colors.
 */
package com.vivo.ad.dialog2;

import crypto.StringDecoder;
import app.crypto.StringDecryptor;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vivo.ad.model.AdConfig;
import com.vivo.ad.model.AdInfo;
import com.vivo.mobilead.unified.base.annotation.Nullable;
import com.vivo.mobilead.util.AdCheckUtils;
import com.vivo.mobilead.util.ColorParser;
import com.vivo.mobilead.util.DensityUtils;
import com.vivo.mobilead.util.IdUtils;

public class PrivacyBarView extends LinearLayout {

    private TextView sourceView;
    private TextView sizeView;
    private TextView deepLinkView;

    /**
     * After construction this holds the instance added by setBottomPrivacy. setAdData,
     * setDialogListener and the style methods forward to it.
     */
    protected PrivacyLinksView privacyLinksView;

    public PrivacyBarView(Context context) {
        this(context, null);
    }

    public PrivacyBarView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PrivacyBarView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // These wrap-content params apply only until a parent adds the bar with its own params.
        LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        setLayoutParams(layoutParams);
        setGravity(Gravity.CENTER_VERTICAL);
        initViews();
    }

    private void initViews() {
        setOrientation(LinearLayout.HORIZONTAL);
        privacyLinksView = new PrivacyLinksView(getContext());
        setBottomPrivacy(getContext());
    }

    private void setBottomPrivacy(Context context) {
        // A weight of 1 gives the deep link text any spare row width. setMaxEms(6) with end
        // ellipsis limits how long it can grow.
        LayoutParams params2 =
                new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, 1);
        deepLinkView = new TextView(getContext());
        deepLinkView.setTextColor(ColorParser.parse(StringDecryptor.decryptString(new byte[]{}, 60)));
        deepLinkView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 9);
        deepLinkView.setEllipsize(TextUtils.TruncateAt.END);
        deepLinkView.setMaxEms(6);
        deepLinkView.setSingleLine();
        deepLinkView.setLayoutParams(params2);
        addView(deepLinkView);
        View view = new View(context);
        // Each divider is 1 dip wide and 8 dip tall, with 4 dip margins, and is vertically
        // centred.
        LayoutParams paramsV = new LayoutParams(DensityUtils.dip2px(context, 1f), DensityUtils.dip2px(context, 8f));
        paramsV.leftMargin = DensityUtils.dip2px(context, 4);
        paramsV.rightMargin = DensityUtils.dip2px(context, 4);
        paramsV.gravity = Gravity.CENTER_VERTICAL;
        view.setBackgroundColor(Color.parseColor(StringDecryptor.decryptString(new byte[]{}, 253)));
        addView(view, paramsV);
        sourceView = new TextView(context);
        sourceView.setTextColor(ColorParser.parse(StringDecryptor.decryptString(new byte[]{}, 214)));
        sourceView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 9);
        sourceView.setMaxEms(7);
        sourceView.setSingleLine();
        addView(sourceView);
        View view2 = new View(context);
        LayoutParams paramsL = new LayoutParams(DensityUtils.dip2px(context, 1f), DensityUtils.dip2px(context, 8f));
        paramsL.leftMargin = DensityUtils.dip2px(context, 4);
        paramsL.rightMargin = DensityUtils.dip2px(context, 4);
        paramsL.gravity = Gravity.CENTER_VERTICAL;
        view2.setBackgroundColor(Color.parseColor(StringDecryptor.decryptString(new byte[]{}, 190)));
        addView(view2, paramsL);
        sizeView = new TextView(context);
        sizeView.setTextColor(ColorParser.parse(StringDecoder.decryptString(new byte[]{}, 43)));
        sizeView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 9);
        sizeView.setMaxEms(5);
        sizeView.setSingleLine();
        addView(sizeView);
        View view3 = new View(context);
        // The last divider has only a left margin, so the links view starts right after it.
        LayoutParams paramsR = new LayoutParams(DensityUtils.dip2px(context, 1f), DensityUtils.dip2px(context, 8f));
        paramsR.leftMargin = DensityUtils.dip2px(context, 4);
        paramsR.gravity = Gravity.CENTER_VERTICAL;
        view3.setBackgroundColor(Color.parseColor(StringDecoder.decryptString(new byte[]{}, 141)));
        addView(view3, paramsR);
        privacyLinksView = new PrivacyLinksView(getContext());
        privacyLinksView.setLinkStyle(Color.parseColor(StringDecoder.decryptString(new byte[]{}, 188)), 9);
        // A generated id lets other views refer to the links view.
        int privacyId = IdUtils.generateId();
        privacyLinksView.setId(privacyId);
        addView(privacyLinksView);
    }

    public void setAdData(AdConfig adData, String from) {
        // The links view gets the config even when the row is then hidden.
        privacyLinksView.setAdData(adData, from);
        boolean videoAd = AdCheckUtils.isValid(adData);
        if (videoAd) {
            AdInfo videoUrl = adData.getRewardConfig();
            setVisibility(VISIBLE);
            // Integer division by 1024 of the long value, then cast to int. Example: 3072 gives 3.
            // 500 gives 0, which is clamped to 1, so the size text never shows 0 or less.
            int duration = (int)(videoUrl.getDuration() / 1024L);
            if(duration <=0)
            {
                duration = 1;
            }
            sizeView.setText(duration + StringDecoder.decryptString(new byte[]{}, 6));
            deepLinkView.setText(videoUrl.getDeepLink());
            // The stat URL is appended to a fixed prefix string.
            sourceView.setText(StringDecryptor.decryptString(new byte[]{}, 255) + videoUrl.getStatUrl());
        }else{
            setVisibility(GONE);
        }
    }

    public void applyTextShadows() {
        // Each text gets a shadow with 1 dp radius, 0 x offset and 1 dp y offset. Each view has
        // its own shadow color.
        privacyLinksView.setTextShadow(DensityUtils.dp2px(getContext(), 1), 0, DensityUtils.dp2px(getContext(), 1), Color.parseColor(StringDecryptor.decryptString(new byte[]{}, 247)));
        deepLinkView.setShadowLayer(DensityUtils.dp2px(getContext(), 1), 0, DensityUtils.dp2px(getContext(), 1), Color.parseColor(StringDecryptor.decryptString(new byte[]{}, 99)));
        sourceView.setShadowLayer(DensityUtils.dp2px(getContext(), 1), 0, DensityUtils.dp2px(getContext(), 1), Color.parseColor(StringDecryptor.decryptString(new byte[]{}, 142)));
        sizeView.setShadowLayer(DensityUtils.dp2px(getContext(), 1), 0, DensityUtils.dp2px(getContext(), 1), Color.parseColor(StringDecryptor.decryptString(new byte[]{}, 18)));
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setDialogListener(AdInfoDialog.DialogCallback listener) {
        privacyLinksView.setDialogListener(listener);
    }

    public void setTextColor(int textColor) {
        // Replaces the constructor's per-view colors. The divider backgrounds are unchanged.
        deepLinkView.setTextColor(textColor);
        sourceView.setTextColor(textColor);
        sizeView.setTextColor(textColor);
        privacyLinksView.setTextColor(textColor);
    }

    public void setTextSize(float textSize) {
        // Sizes are in dip units, matching the 9 dip set at construction.
        deepLinkView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
        sourceView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
        sizeView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
        privacyLinksView.setTextSize(textSize);
    }
}
