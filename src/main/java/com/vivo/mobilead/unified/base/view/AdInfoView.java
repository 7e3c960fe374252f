/*
 * Builds a single horizontal, centered ad-information strip: three AdInfo values followed by three
 * underlined links, with a 1dp bar between each pair of neighbors. Construction creates and styles
 * the children and wires the links to AdInfoDialog pages. setData stores the config and source
 * name, validates the config and applies a light or dark palette; applyMarginTheme is a third
 * palette that also narrows the bar spacing. The apply*Layout methods only retune the width caps
 * and line limits of the three info labels and do not touch data. Every palette method ends in
 * bindData, which fills the info labels and swallows any exception.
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

public class AdInfoView extends LinearLayout {
    private TextView titleView;
    private TextView subtitleView;
    private TextView detailView;
    /**
     * Kept as a field so applyMarginTheme can change the margins later. The same instance is
     * attached to all five separators, so any change applies to each of them.
     */
    private LinearLayout.LayoutParams separatorParams;
    private TextView permissionView;
    private TextView privacyView;
    private TextView complaintView;
    private View separator1;
    private View separator2;
    private View separator3;
    private View separator4;
    private View separator5;
    private AdConfig adData;
    private String sourceName;
    /**
     * Chooses which decoded prefix bindData puts before the detail text. Only the two-argument
     * constructor sets it; the other constructors leave it false.
     */
    private boolean useAltPrefix;

    public AdInfoView(Context context) {
        this(context, null);
    }

    public AdInfoView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AdInfoView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        initViews(context);
    }

    /**
     * Runs the full constructor chain first, so the children already exist when the flag is set.
     * The flag is read only at bind time, so setting it after initViews is enough.
     */
    public AdInfoView(Context context, boolean alternate) {
        this(context);
        this.useAltPrefix = alternate;
    }

    /**
     * Opens a new AdInfoDialog for the Activity resolved from this view's context, using the
     * config and source name last stored by setData, at the given page: 0 privacy, 1 permission, 2
     * complaint.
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
        // Removes TextView's extra font padding so each label's height stays close to its 9dp text
        // size.
        titleView.setIncludeFontPadding(false);
        subtitleView.setIncludeFontPadding(false);
        detailView.setIncludeFontPadding(false);
        permissionView.setIncludeFontPadding(false);
        privacyView.setIncludeFontPadding(false);
        complaintView.setIncludeFontPadding(false);
        // 单行 + ... 截断
        titleView.setMaxLines(1);
        titleView.setMaxEms(5);
        titleView.setEllipsize(TextUtils.TruncateAt.END);

        subtitleView.setMaxLines(1);
        subtitleView.setMaxEms(10);
        subtitleView.setEllipsize(TextUtils.TruncateAt.END);
        // DIP units keep all labels at 9 density-independent pixels regardless of the system font
        // scale.
        float textSize = 9;
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
        subtitleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
        detailView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
        permissionView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
        privacyView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
        complaintView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);

        // Adds the underline flag on top of the existing paint flags to mark the three link
        // labels.
        permissionView.setPaintFlags(permissionView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        privacyView.setPaintFlags(privacyView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        complaintView.setPaintFlags(complaintView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        permissionView.setText(StringDecryptor.decryptString(new byte[]{}, 231));
        privacyView.setText(StringDecryptor.decryptString(new byte[]{}, 244));
        complaintView.setText(StringDecryptor.decryptString(new byte[]{}, 89));
        separator1 = new View(context);
        separator2 = new View(context);
        separator3 = new View(context);
        separator4 = new View(context);
        separator5 = new View(context);
        // Each separator is 1dp wide and 10dp tall with 5dp on either side, 11dp in all. The five
        // bars therefore take 55dp of the row before any text.
        separatorParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        separatorParams.height = DensityUtils.dip2px(context, 10);
        separatorParams.width = DensityUtils.dip2px(context, 1);
        separatorParams.leftMargin = DensityUtils.dip2px(context, 5);
        separatorParams.rightMargin = DensityUtils.dip2px(context, 5);

        // Child order is fixed here: title, subtitle, detail, then privacy, permission and
        // complaint, with a bar between each pair. separator1 to separator5 follow that
        // left-to-right order.
        addView(titleView);
        addView(separator1, separatorParams);
        addView(subtitleView);
        addView(separator2, separatorParams);
        addView(detailView);
        addView(separator3, separatorParams);
        addView(privacyView);
        addView(separator4, separatorParams);
        addView(permissionView);
        addView(separator5, separatorParams);
        addView(complaintView);
        bindClickListeners();
    }

    /**
     * Returns early on a null config or a null AdInfo from getRewardConfig, leaving earlier text
     * in place. sourceName is not read.
     */
    private void bindData(AdConfig adData, String sourceName) {
        if (adData == null || adData.getRewardConfig() == null) {
            return;
        }

        // Any exception while reading AdInfo or decoding is ignored. Labels set before the failure
        // keep their new text, and later ones keep their old text.
        try {
            AdInfo adInfo = adData.getRewardConfig();
            titleView.setText(adInfo.getPackageName());
            subtitleView.setText(adInfo.getDeepLink());
            // The detail label is a decoded prefix, chosen by useAltPrefix, joined directly to the
            // getStatUrl value. StringBuilder.append writes "null" for a null value.
            detailView.setText(new StringBuilder().append(useAltPrefix
                    ? StringDecryptor.decryptString(new byte[]{}, 130)
                    : StringDecryptor.decryptString(new byte[]{}, 238)).append(adInfo.getStatUrl()).toString());
        } catch (Exception ignored) {
        }
    }

    /**
     * Each listener passes its fixed page to showDialog at click time, so the listeners keep
     * working across later setData calls without being rebound.
     */
    private void bindClickListeners() {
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
     * Unlike applyDarkTheme, this light palette first returns on a null config or AdInfo, leaving
     * colors unchanged. Every decoded value must parse with Color.parseColor, or it throws
     * IllegalArgumentException before bindData runs.
     */
    private void applyLightTheme(AdConfig adData, String sourceName) {
        if (adData == null || adData.getRewardConfig() == null) {
            return;
        }
        titleView.setTextColor(Color.parseColor(StringDecoder2.decode(new byte[]{}, 82)));
        subtitleView.setTextColor(Color.parseColor(StringDecoder2.decode(new byte[]{}, 123)));
        detailView.setTextColor(Color.parseColor(StringDecryptor.decryptString(new byte[]{}, 147)));
        permissionView.setTextColor(Color.parseColor(StringDecoder2.decode(new byte[]{}, 195)));
        privacyView.setTextColor(Color.parseColor(StringDecryptor.decryptString(new byte[]{}, 178)));
        complaintView.setTextColor(Color.parseColor(StringDecryptor.decryptString(new byte[]{}, 58)));
        separator1.setBackgroundColor(Color.parseColor(StringDecoder2.decode(new byte[]{}, 243)));
        separator2.setBackgroundColor(Color.parseColor(StringDecryptor.decryptString(new byte[]{}, 112)));
        separator3.setBackgroundColor(Color.parseColor(StringDecryptor.decryptString(new byte[]{}, 122)));
        separator4.setBackgroundColor(Color.parseColor(StringDecryptor.decryptString(new byte[]{}, 238)));
        separator5.setBackgroundColor(Color.parseColor(StringDecoder2.decode(new byte[]{}, 92)));
        bindData(adData, sourceName);
    }


    /**
     * Colors all eleven children (six labels and five bars) without a null check of its own, then
     * relies on bindData's check before any text is set.
     */
    private void applyDarkTheme(AdConfig adData, String sourceName) {
        titleView.setTextColor(Color.parseColor(StringDecryptor.decryptString(new byte[]{}, 38)));
        subtitleView.setTextColor(Color.parseColor(StringDecryptor.decryptString(new byte[]{}, 106)));
        detailView.setTextColor(Color.parseColor(StringDecryptor.decryptString(new byte[]{}, 255)));
        permissionView.setTextColor(Color.parseColor(StringDecryptor.decryptString(new byte[]{}, 17)));
        privacyView.setTextColor(Color.parseColor(StringDecoder2.decode(new byte[]{}, 186)));
        complaintView.setTextColor(Color.parseColor(StringDecryptor.decryptString(new byte[]{}, 122)));
        separator1.setBackgroundColor(Color.parseColor(StringDecryptor.decryptString(new byte[]{}, 149)));
        separator2.setBackgroundColor(Color.parseColor(StringDecryptor.decryptString(new byte[]{}, 179)));
        separator3.setBackgroundColor(Color.parseColor(StringDecoder2.decode(new byte[]{}, 234)));
        separator4.setBackgroundColor(Color.parseColor(StringDecryptor.decryptString(new byte[]{}, 80)));
        separator5.setBackgroundColor(Color.parseColor(StringDecryptor.decryptString(new byte[]{}, 192)));
        bindData(adData, sourceName);
    }

    /**
     * Forces single-line, end-ellipsized labels with caps of 5, 9 and 5 ems for title, subtitle
     * and detail. The subtitle cap drops from the initial 10 to 9, and detail gets its first
     * limit.
     */
    public void applySingleLineLayout() {
        titleView.setSingleLine();
        titleView.setMaxEms(5);
        titleView.setEllipsize(TextUtils.TruncateAt.END);

        subtitleView.setSingleLine();
        subtitleView.setMaxEms(9);
        subtitleView.setEllipsize(TextUtils.TruncateAt.END);

        detailView.setMaxEms(5);
        detailView.setEllipsize(TextUtils.TruncateAt.END);
        detailView.setSingleLine();
    }

    /**
     * Stores config and source before validating, so the links use them. An invalid config hides
     * the strip with GONE, and the valid branch does not change visibility.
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

    /**
     * Tightest caps: title 4 ems and subtitle 6 ems. detail receives a 27dp maximum width and a
     * 9-em maximum, on one line with an end ellipsis. Each setter replaces the limit an earlier
     * apply*Layout call left.
     */
    public void applyCompactLayout() {
        subtitleView.setMaxEms(6);
        titleView.setMaxEms(4);
        detailView.setMaxWidth(DensityUtils.dip2px(getContext(), 27));
        detailView.setMaxEms(9);
        detailView.setEllipsize(TextUtils.TruncateAt.END);
        detailView.setSingleLine();
    }

    /**
     * Uses the same detail calls as applyCompactLayout, but with much wider title (15 ems) and
     * subtitle (12 ems) caps.
     */
    public void applyWideLayout() {
        subtitleView.setMaxEms(12);
        titleView.setMaxEms(15);
        detailView.setMaxWidth(DensityUtils.dip2px(getContext(), 27));
        detailView.setMaxEms(9);
        detailView.setEllipsize(TextUtils.TruncateAt.END);
        detailView.setSingleLine();
    }

    /**
     * Third palette that bypasses setData: it neither validates nor stores the config, so the
     * links still open the dialog with the values from the last setData call. It first narrows
     * every separator's side margins to 4dp, so each bar takes 9dp and all five take 45dp instead
     * of 55dp. The margin change shows on the next layout pass.
     */
    public void applyMarginTheme(AdConfig adData, String sourceName) {
        this.separatorParams.leftMargin = DensityUtils.dip2px(getContext(), 4);
        this.separatorParams.rightMargin = DensityUtils.dip2px(getContext(), 4);
        titleView.setTextColor(Color.parseColor(StringDecryptor.decryptString(new byte[]{}, 220)));
        subtitleView.setTextColor(Color.parseColor(StringDecryptor.decryptString(new byte[]{}, 233)));
        detailView.setTextColor(Color.parseColor(StringDecryptor.decryptString(new byte[]{}, 251)));
        permissionView.setTextColor(Color.parseColor(StringDecryptor.decryptString(new byte[]{}, 45)));
        privacyView.setTextColor(Color.parseColor(StringDecoder2.decode(new byte[]{}, 184)));
        complaintView.setTextColor(Color.parseColor(StringDecoder2.decode(new byte[]{}, 235)));
        separator1.setBackgroundColor(Color.parseColor(StringDecryptor.decryptString(new byte[]{}, 30)));
        separator2.setBackgroundColor(Color.parseColor(StringDecryptor.decryptString(new byte[]{}, 136)));
        separator3.setBackgroundColor(Color.parseColor(StringDecoder2.decode(new byte[]{}, 49)));
        separator4.setBackgroundColor(Color.parseColor(StringDecoder2.decode(new byte[]{}, 36)));
        separator5.setBackgroundColor(Color.parseColor(StringDecryptor.decryptString(new byte[]{}, 210)));
        bindData(adData, sourceName);
    }

    /**
     * detail gets a 52dp pixel cap, twice the compact value, and no em cap is set here; title is
     * capped at 4 ems and subtitle at 8 ems.
     */
    public void applyMediumLayout() {
        subtitleView.setMaxEms(8);
        titleView.setMaxEms(4);
        detailView.setMaxWidth(DensityUtils.dip2px(getContext(), 52));
        detailView.setEllipsize(TextUtils.TruncateAt.END);
        detailView.setSingleLine();
    }

    /**
     * Uses the same 52dp detail cap as applyMediumLayout, with the title cap raised to 12 ems and
     * the subtitle cut to 6 ems.
     */
    public void applyLargeLayout() {
        subtitleView.setMaxEms(6);
        titleView.setMaxEms(12);
        detailView.setMaxWidth(DensityUtils.dip2px(getContext(), 52));
        detailView.setEllipsize(TextUtils.TruncateAt.END);
        detailView.setSingleLine();
    }
}
