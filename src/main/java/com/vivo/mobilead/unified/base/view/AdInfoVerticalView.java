/*
 * Builds a two-row, centered ad-information strip. The upper row shows three AdInfo values
 * separated by thin vertical bars. The lower row shows three underlined links that open
 * AdInfoDialog at page 0, 1 or 2. The constructors build and style all children once; setData then
 * stores the config and source name, checks the config with AdCheckUtils.isValid, and either hides
 * the strip or runs the light or dark color pass, which ends by filling the upper row through
 * bindData. Clicks read the fields setData stored, so setData should run before the links are
 * used.
 */
package com.vivo.mobilead.unified.base.view;

import crypto.StringDecoder2;
import app.crypto.StringDecryptor;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vivo.ad.model.AdConfig;
import com.vivo.ad.model.AdInfo;
import com.vivo.ad.dialog2.AdInfoDialog;
import com.vivo.mobilead.unified.base.annotation.Nullable;
import com.vivo.mobilead.unified.base.error2.ActivityUtils;
import com.vivo.mobilead.util.AdCheckUtils;
import com.vivo.mobilead.util.DensityUtils;

public class AdInfoVerticalView extends LinearLayout {
    private TextView titleView;
    private TextView subtitleView;
    private TextView detailView;
    private TextView permissionView;
    private TextView privacyView;
    private TextView complaintView;
    private View separator1;
    private View separator2;
    private View separator3;
    private View separator4;
    /**
     * Set by setData and read only by showDialog, so a link opens the dialog with whatever config
     * the last setData call passed, or null before any call.
     */
    private AdConfig adData;
    private String sourceName;

    public AdInfoVerticalView(Context context) {
        this(context, null);
    }

    public AdInfoVerticalView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * All three constructors end here, so the child views exist as soon as the object is built.
     * Text content and colors are left to setData.
     */
    public AdInfoVerticalView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        initViews(context);
    }

    /**
     * Builds a new AdInfoDialog for the Activity that ActivityUtils.getActivity returns for this
     * view's context, using the stored config and source name, and opens it at the given page:
     * privacyView passes 0, permissionView 1 and complaintView 2.
     */
    private void showDialog(final int page) {
        AdInfoDialog dialog = new AdInfoDialog(ActivityUtils.getActivity(getContext()), adData, sourceName);
        if (dialog.isShowing()) {
            return;
        }
        dialog.showAt(page);
    }

    private void initViews(Context context) {
        titleView = new TextView(context);
        subtitleView = new TextView(context);
        detailView = new TextView(context);
        permissionView = new TextView(context);
        privacyView = new TextView(context);
        complaintView = new TextView(context);
        // Removes TextView's extra ascent and descent padding so each row stays close to its 9dp
        // text height.
        titleView.setIncludeFontPadding(false);
        subtitleView.setIncludeFontPadding(false);
        detailView.setIncludeFontPadding(false);
        permissionView.setIncludeFontPadding(false);
        privacyView.setIncludeFontPadding(false);
        complaintView.setIncludeFontPadding(false);
        // 单行 + ... 截断
        titleView.setMaxLines(1);
        // With one line and END ellipsizing, a title wider than 5 ems is cut and ends in an
        // ellipsis instead of wrapping. subtitleView gets the same treatment at 10 ems, while
        // detailView has no width limit.
        titleView.setMaxEms(5);
        titleView.setEllipsize(TextUtils.TruncateAt.END);

        subtitleView.setMaxLines(1);
        subtitleView.setMaxEms(10);
        subtitleView.setEllipsize(TextUtils.TruncateAt.END);
        // COMPLEX_UNIT_DIP fixes all six labels at 9 density-independent pixels, so they do not
        // grow with the system font-scale setting the way sp units would.
        float textSize = 9;
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
        subtitleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
        detailView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
        permissionView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
        privacyView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
        complaintView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);

        // OR-ing the flag keeps the paint's existing flags and adds only the underline, marking
        // the three lower labels as links.
        permissionView.setPaintFlags(permissionView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        privacyView.setPaintFlags(privacyView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        complaintView.setPaintFlags(complaintView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        // The link captions are set once at build time from the decoders and never change later;
        // only their colors depend on the theme.
        permissionView.setText(StringDecoder2.decode(new byte[]{}, 199));
        privacyView.setText(StringDecryptor.decryptString(new byte[]{}, 51));
        complaintView.setText(StringDecoder2.decode(new byte[]{}, 59));
        separator1 = new View(context);
        separator2 = new View(context);
        separator3 = new View(context);
        separator4 = new View(context);
        // One LayoutParams instance is shared by all four separators. Each is a 1dp by 10dp bar
        // with 5dp on either side, so every bar takes 11dp of row width.
        LinearLayout.LayoutParams separatorParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        separatorParams.height = DensityUtils.dip2px(context, 10);
        separatorParams.width = DensityUtils.dip2px(context, 1);
        separatorParams.leftMargin = DensityUtils.dip2px(context, 5);
        separatorParams.rightMargin = DensityUtils.dip2px(context, 5);
        LinearLayout topLayout = new LinearLayout(context);
        topLayout.setGravity(Gravity.CENTER);
        topLayout.setOrientation(HORIZONTAL);
        topLayout.addView(titleView);
        topLayout.addView(separator1, separatorParams);
        topLayout.addView(subtitleView);
        topLayout.addView(separator2, separatorParams);
        topLayout.addView(detailView);
        addView(topLayout, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        LinearLayout bottomLayout = new LinearLayout(context);
        bottomLayout.setGravity(Gravity.CENTER);
        bottomLayout.setOrientation(HORIZONTAL);
        bottomLayout.addView(privacyView);
        bottomLayout.addView(separator3, separatorParams);
        bottomLayout.addView(permissionView);
        bottomLayout.addView(separator4, separatorParams);
        bottomLayout.addView(complaintView);
        // The 5dp top margin spaces the link row below the info row.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        layoutParams.topMargin = DensityUtils.dip2px(context, 5);
        addView(bottomLayout, layoutParams);
        // Listeners are attached once here. They call showDialog, which reads adData and
        // sourceName at click time, so later setData calls need no rebinding.
        permissionView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                showDialog(1);
            }
        });
        privacyView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                showDialog(0);
            }
        });
        complaintView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                showDialog(2);
            }
        });
    }

    /**
     * Fills the upper row from the AdInfo returned by getRewardConfig. A null config or a null
     * AdInfo returns early and leaves the previous text untouched. sourceName is not read here.
     */
    private void bindData(AdConfig adData, String sourceName) {
        if (adData == null || adData.getRewardConfig() == null) {
            return;
        }
        AdInfo adInfo = adData.getRewardConfig();
        titleView.setText(adInfo.getPackageName());
        subtitleView.setText(adInfo.getDeepLink());
        // detailView shows a decoded prefix joined directly to getStatUrl's value with nothing
        // between them; string concatenation turns a null value into the text "null".
        detailView.setText(StringDecryptor.decryptString(new byte[]{}, 98) + adInfo.getStatUrl());
    }

    /**
     * Colors every label and separator for the light theme, then binds the text. Each decoded
     * value must be a color string that Color.parseColor accepts; otherwise parseColor throws
     * IllegalArgumentException and bindData is never reached.
     */
    private void applyLightTheme(AdConfig adData, String sourceName) {
        titleView.setTextColor(Color.parseColor(StringDecoder2.decode(new byte[]{}, 145)));
        subtitleView.setTextColor(Color.parseColor(StringDecryptor.decryptString(new byte[]{}, 108)));
        detailView.setTextColor(Color.parseColor(StringDecoder2.decode(new byte[]{}, 3)));
        permissionView.setTextColor(Color.parseColor(StringDecryptor.decryptString(new byte[]{}, 59)));
        privacyView.setTextColor(Color.parseColor(StringDecoder2.decode(new byte[]{}, 51)));
        complaintView.setTextColor(Color.parseColor(StringDecryptor.decryptString(new byte[]{}, 252)));
        separator1.setBackgroundColor(Color.parseColor(StringDecoder2.decode(new byte[]{}, 189)));
        separator2.setBackgroundColor(Color.parseColor(StringDecryptor.decryptString(new byte[]{}, 173)));
        separator3.setBackgroundColor(Color.parseColor(StringDecryptor.decryptString(new byte[]{}, 3)));
        separator4.setBackgroundColor(Color.parseColor(StringDecoder2.decode(new byte[]{}, 17)));
        bindData(adData, sourceName);
    }

    /**
     * Same sequence as applyLightTheme with the dark palette. Any child view added to one palette
     * method also needs a color in the other.
     */
    private void applyDarkTheme(AdConfig adData, String sourceName) {
        titleView.setTextColor(Color.parseColor(StringDecryptor.decryptString(new byte[]{}, 49)));
        subtitleView.setTextColor(Color.parseColor(StringDecoder2.decode(new byte[]{}, 40)));
        detailView.setTextColor(Color.parseColor(StringDecryptor.decryptString(new byte[]{}, 255)));
        permissionView.setTextColor(Color.parseColor(StringDecryptor.decryptString(new byte[]{}, 117)));
        privacyView.setTextColor(Color.parseColor(StringDecryptor.decryptString(new byte[]{}, 104)));
        complaintView.setTextColor(Color.parseColor(StringDecryptor.decryptString(new byte[]{}, 236)));
        separator1.setBackgroundColor(Color.parseColor(StringDecoder2.decode(new byte[]{}, 147)));
        separator2.setBackgroundColor(Color.parseColor(StringDecryptor.decryptString(new byte[]{}, 102)));
        separator3.setBackgroundColor(Color.parseColor(StringDecryptor.decryptString(new byte[]{}, 113)));
        separator4.setBackgroundColor(Color.parseColor(StringDecoder2.decode(new byte[]{}, 50)));
        bindData(adData, sourceName);
    }

    /**
     * Stores both values before validating, so they are kept even when the config is rejected.
     * Only a config accepted by AdCheckUtils.isValid gets colors and text; otherwise the whole
     * strip is set to GONE. The valid branch does not change visibility.
     */
    public void setData(AdConfig adData, boolean isDarkTheme, String sourceName) {
        this.adData = adData;
        this.sourceName = sourceName;
        if (AdCheckUtils.isValid(adData)) {
            if (isDarkTheme) {
                applyDarkTheme(adData, sourceName);
            } else {
                applyLightTheme(adData, sourceName);
            }
        } else {
            setVisibility(View.GONE);
        }
    }
}
