/*
 * Builds a two-row ad information strip. The top row shows three values from the config's reward
 * AdInfo, separated by thin dividers, and the bottom row shows three underlined links. The
 * constructor creates and lays out every child view once. update (or setData, which forces the
 * light palette) stores the config and source tag, then either applies a colour set and fills the
 * text or hides the view when AdCheckUtils rejects the config. A link click goes through the
 * static openDialog into showDialog, which builds an AdInfoDialog from the stored config, tag and
 * callback. So update and setDialogListener must run before a click for the dialog to receive
 * them.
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
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vivo.ad.dialog2.AdInfoDialog;
import com.vivo.ad.model.AdConfig;
import com.vivo.ad.model.AdInfo;
import com.vivo.mobilead.unified.base.annotation.Nullable;
import com.vivo.mobilead.unified.base.error2.ActivityUtils;
import com.vivo.mobilead.util.AdCheckUtils;
import com.vivo.mobilead.util.DensityUtils;

public class AppInfoDetailView extends LinearLayout {

    private TextView appNameText;
    private TextView permissionLink;
    private TextView developerText;
    private TextView versionText;
    private TextView functionLink;
    private TextView privacyLink;

    private View dividerOne;
    private View dividerTwo;
    private View dividerThree;
    private View dividerFour;

    /**
     * Config from the last update call. It is stored even when invalid and handed to AdInfoDialog
     * as-is, and it stays null until update runs.
     */
    private AdConfig adInfo;
    private String sourceTag;
    /**
     * Callback given to every dialog opened from any of the three links. It stays null until
     * setDialogListener is called.
     */
    private AdInfoDialog.DialogCallback dialogListener;

    public AppInfoDetailView(Context context) {
        this(context,null);
    }

    public AppInfoDetailView(Context context, @Nullable AttributeSet attributeSet) {
        this(context,attributeSet,0);
    }

    /**
     * The shorter constructors chain here with a null attribute set and style 0. Vertical
     * orientation stacks the two rows that initViews adds.
     */
    public AppInfoDetailView(Context context, @Nullable AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        setOrientation(LinearLayout.VERTICAL);
        setGravity(Gravity.CENTER);
        initViews(context);
    }

    private void initViews(Context context) {
        developerText = new TextView(context);
        appNameText = new TextView(context);
        versionText = new TextView(context);

        permissionLink = new TextView(context);
        privacyLink = new TextView(context);
        functionLink = new TextView(context);

        developerText.setIncludeFontPadding(false);
        appNameText.setIncludeFontPadding(false);
        versionText.setIncludeFontPadding(false);
        // Version and developer text are each capped at 64dp and the app name at 136dp, each
        // ending in an ellipsis, so the top row stays on one line.
        versionText.setMaxWidth(DensityUtils.dip2px(context,64));
        versionText.setEllipsize(TextUtils.TruncateAt.END);
        versionText.setSingleLine();

        permissionLink.setIncludeFontPadding(false);
        privacyLink.setIncludeFontPadding(false);
        functionLink.setIncludeFontPadding(false);

        developerText.setMaxLines(1);
        developerText.setMaxWidth(DensityUtils.dip2px(context,64));
        developerText.setEllipsize(TextUtils.TruncateAt.END);

        appNameText.setMaxLines(1);
        appNameText.setMaxWidth(DensityUtils.dip2px(context,136));
        appNameText.setEllipsize(TextUtils.TruncateAt.END);

        developerText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 9);
        appNameText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 9);
        versionText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 9);

        permissionLink.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 9);
        privacyLink.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 9);
        functionLink.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 9);

        // OR-ing in UNDERLINE_TEXT_FLAG keeps the existing paint flags and adds an underline. Only
        // these three links get click listeners.
        permissionLink.setPaintFlags(permissionLink.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        privacyLink.setPaintFlags(privacyLink.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        functionLink.setPaintFlags(functionLink.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

        // Link labels are set once here from StringDecryptor. Later theme calls change only their
        // colours.
        permissionLink.setText(StringDecryptor.decrypt(new byte[]{}, 196));
        privacyLink.setText(StringDecryptor.decrypt(new byte[]{}, 208));
        functionLink.setText(StringDecryptor.decrypt(new byte[]{}, 49));

        dividerOne = new View(context);
        dividerTwo = new View(context);
        dividerThree = new View(context);
        dividerFour = new View(context);

        // One params object is shared by all four dividers: each is a 1dp by 10dp bar with 5dp on
        // both sides, centred vertically. Changing these fields changes every divider.
        LinearLayout.LayoutParams lineParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        lineParams.gravity = Gravity.CENTER_VERTICAL;
        lineParams.height = DensityUtils.dip2px(context,10);
        lineParams.width = DensityUtils.dip2px(context,1);
        lineParams.leftMargin = DensityUtils.dip2px(context,5);
        lineParams.rightMargin = DensityUtils.dip2px(context,5);

        LinearLayout linearLayoutOne = new LinearLayout(context);
        linearLayoutOne.setGravity(Gravity.CENTER);
        linearLayoutOne.setOrientation(LinearLayout.HORIZONTAL);

        linearLayoutOne.addView(developerText);
        linearLayoutOne.addView(dividerOne,lineParams);
        linearLayoutOne.addView(appNameText);
        linearLayoutOne.addView(dividerTwo,lineParams);
        linearLayoutOne.addView(versionText);

        // The top row runs, left to right: developerText, divider, appNameText, divider,
        // versionText.
        addView(linearLayoutOne,new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT));

        LinearLayout linearLayoutTwo = new LinearLayout(context);
        linearLayoutTwo.setGravity(Gravity.CENTER);
        linearLayoutTwo.setOrientation(LinearLayout.HORIZONTAL);

        linearLayoutTwo.addView(privacyLink);
        linearLayoutTwo.addView(dividerThree,lineParams);
        linearLayoutTwo.addView(permissionLink);
        linearLayoutTwo.addView(dividerFour,lineParams);
        linearLayoutTwo.addView(functionLink);

        LinearLayout.LayoutParams paramsTwo = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        // A 5dp gap separates the link row from the top row.
        paramsTwo.topMargin = DensityUtils.dip2px(context,5);
        addView(linearLayoutTwo,paramsTwo);

        // Each link passes a fixed index to openDialog: privacy 0, permission 1, function 2. The
        // bottom row orders them privacy, permission, function, so the index matches each link's
        // position from left to right.
        permissionLink.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                openDialog(AppInfoDetailView.this, 1);
            }
        });
        privacyLink.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                openDialog(AppInfoDetailView.this, 0);
            }
        });
        functionLink.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                openDialog(AppInfoDetailView.this, 2);
            }
        });
    }

    /**
     * Static entry point the listeners use. It forwards to the instance's private showDialog, so
     * passing a null view throws NullPointerException.
     */
    public static void openDialog(AppInfoDetailView appInfoDetailView, int showAt) {
        appInfoDetailView.showDialog(showAt);
    }
    /**
     * Each call builds a new AdInfoDialog from the activity found for this view's context plus the
     * adInfo and sourceTag saved by update. A click before update therefore passes a null config
     * and tag.
     */
    private void showDialog(int showAt) {
        AdInfoDialog dialog = new AdInfoDialog(ActivityUtils.getActivity(getContext()), adInfo, sourceTag);
        dialog.setCallback(dialogListener);
        if(!dialog.isShowing()) {
            dialog.showAt(showAt);
        }
    }
    /**
     * Text is filled only when the config and its reward AdInfo are both non-null; otherwise the
     * previous text stays. developerText gets the package name, appNameText the deep link, and
     * versionText a decoded prefix followed by the stat URL. The concatenation turns a null URL
     * into the text "null".
     */
    private void bindAppInfo(AdConfig adConfig, String sourceTag) {
        if(adConfig != null && adConfig.getRewardConfig() != null){
            AdInfo adInfo = adConfig.getRewardConfig();
            developerText.setText(adInfo.getPackageName());
            appNameText.setText(adInfo.getDeepLink());
            versionText.setText(StringDecoder2.decrypt(new byte[]{}, 230) + adInfo.getStatUrl());
        }
    }

    /**
     * Sets the light palette on all six texts and four dividers, then binds the text.
     * Color.parseColor throws IllegalArgumentException if a decoded value is not a valid colour
     * string, and nothing here catches it.
     */
    private void applyLightTheme(AdConfig adConfig, String sourceTag) {
        developerText.setTextColor(Color.parseColor(StringDecryptor.decrypt(new byte[]{}, 27)));
        appNameText.setTextColor(Color.parseColor(StringDecoder2.decrypt(new byte[]{}, 85)));
        versionText.setTextColor(Color.parseColor(StringDecoder2.decrypt(new byte[]{}, 72)));
        permissionLink.setTextColor(Color.parseColor(StringDecoder2.decrypt(new byte[]{}, 126)));
        privacyLink.setTextColor(Color.parseColor(StringDecryptor.decrypt(new byte[]{}, 114)));
        functionLink.setTextColor(Color.parseColor(StringDecoder2.decrypt(new byte[]{}, 63)));

        dividerOne.setBackgroundColor(Color.parseColor(StringDecryptor.decrypt(new byte[]{}, 203)));
        dividerTwo.setBackgroundColor(Color.parseColor(StringDecryptor.decrypt(new byte[]{}, 179)));
        dividerThree.setBackgroundColor(Color.parseColor(StringDecryptor.decrypt(new byte[]{}, 146)));
        dividerFour.setBackgroundColor(Color.parseColor(StringDecoder2.decrypt(new byte[]{}, 33)));

        bindAppInfo(adConfig,sourceTag);
    }
    /**
     * Same steps as applyLightTheme but with the dark palette; the two differ only in their colour
     * strings.
     */
    private void applyDarkTheme(AdConfig adConfig, String sourceTag) {
        developerText.setTextColor(Color.parseColor(StringDecryptor.decrypt(new byte[]{}, 63)));
        appNameText.setTextColor(Color.parseColor(StringDecoder2.decrypt(new byte[]{}, 107)));
        versionText.setTextColor(Color.parseColor(StringDecoder2.decrypt(new byte[]{}, 178)));
        permissionLink.setTextColor(Color.parseColor(StringDecoder2.decrypt(new byte[]{}, 123)));
        privacyLink.setTextColor(Color.parseColor(StringDecoder2.decrypt(new byte[]{}, 246)));
        functionLink.setTextColor(Color.parseColor(StringDecryptor.decrypt(new byte[]{}, 13)));

        dividerOne.setBackgroundColor(Color.parseColor(StringDecoder2.decrypt(new byte[]{}, 145)));
        dividerTwo.setBackgroundColor(Color.parseColor(StringDecryptor.decrypt(new byte[]{}, 34)));
        dividerThree.setBackgroundColor(Color.parseColor(StringDecryptor.decrypt(new byte[]{}, 200)));
        dividerFour.setBackgroundColor(Color.parseColor(StringDecoder2.decrypt(new byte[]{}, 62)));

        bindAppInfo(adConfig,sourceTag);
    }
    /**
     * Config and tag are saved before the validity check, so a dialog uses them even when the view
     * is hidden. A valid config picks the dark or light palette from isNightTheme. An invalid one
     * makes the view INVISIBLE, which keeps its layout space. This method never sets the view back
     * to VISIBLE.
     */
    public void update(AdConfig adConfig, boolean isNightTheme, String sourceTag) {
        this.adInfo = adConfig;
        this.sourceTag = sourceTag;
        if(AdCheckUtils.isValid(adConfig)){
            if (isNightTheme) {
                applyDarkTheme(adConfig,sourceTag);
            }else{
                applyLightTheme(adConfig,sourceTag);
            }
        }else{
            setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Equivalent to update with isNightTheme false, so it always applies the light palette.
     */
    public void setData(AdConfig adConfig, String sourceTag) {
        update(adConfig, false, sourceTag);
    }

    public void setDialogListener(AdInfoDialog.DialogCallback callback){
        this.dialogListener = callback;
    }
}
