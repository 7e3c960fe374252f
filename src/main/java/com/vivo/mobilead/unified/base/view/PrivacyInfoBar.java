/*
 * Builds one horizontal strip showing the app name from the config's reward AdInfo, followed by
 * three underlined links with thin dividers between them. The constructor lays out the views and
 * attaches the click listeners once. update stores the config and source tag, then either sets the
 * colours and name or removes the bar from layout when AdCheckUtils rejects the config. A link
 * click runs the static openDialog into showDialog, which opens an AdInfoDialog with the stored
 * config, tag and the callback from setPermissionDialogListener.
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

public class PrivacyInfoBar extends LinearLayout {

    private TextView permissionText;
    private TextView appNameText;
    private TextView functionText;
    private TextView privacyText;

    private View dividerOne;
    private View dividerTwo;
    private View dividerThree;

    private AdConfig adInfo;
    private String sourceTag;
    /**
     * Callback given to dialogs opened from all three links, not only the permission link. It
     * stays null until setPermissionDialogListener is called.
     */
    private AdInfoDialog.DialogCallback permissionListener;

    public PrivacyInfoBar(Context context) {
        this(context,null);
    }

    public PrivacyInfoBar(Context context, @Nullable AttributeSet attributeSet) {
        this(context,attributeSet,0);
    }

    public PrivacyInfoBar(Context context, @Nullable AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        setOrientation(LinearLayout.HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL|Gravity.CENTER_HORIZONTAL);
        initViews(context);
    }

    private void initViews(Context context) {
        appNameText = new TextView(context);
        permissionText = new TextView(context);

        privacyText = new TextView(context);
        functionText = new TextView(context);

        appNameText.setIncludeFontPadding(false);
        permissionText.setIncludeFontPadding(false);
        privacyText.setIncludeFontPadding(false);
        functionText.setIncludeFontPadding(false);

        appNameText.setMaxLines(1);
        // The name starts capped at 20 ems; update narrows it to 12 when isShortVideoFlow is
        // false.
        appNameText.setMaxEms(20);
        appNameText.setEllipsize(TextUtils.TruncateAt.END);

        appNameText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 9);
        permissionText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 9);
        privacyText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 9);
        functionText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 9);

        permissionText.setPaintFlags(permissionText.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        privacyText.setPaintFlags(privacyText.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        functionText.setPaintFlags(functionText.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

        permissionText.setText(StringDecryptor.decrypt(new byte[]{}, 70));
        privacyText.setText(StringDecoder2.decrypt(new byte[]{}, 246));
        functionText.setText(StringDecoder2.decrypt(new byte[]{}, 251));

        dividerOne = new View(context);
        dividerTwo = new View(context);
        dividerThree = new View(context);

        // One params object is shared by the three dividers: each is 1dp wide and 10dp high with a
        // 5dp margin on each side. No per-divider gravity is set, so vertical placement comes from
        // the bar's own CENTER_VERTICAL gravity.
        LinearLayout.LayoutParams lineParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        lineParams.height = DensityUtils.dip2px(context,10);
        lineParams.width = DensityUtils.dip2px(context,1);
        lineParams.leftMargin = DensityUtils.dip2px(context,5);
        lineParams.rightMargin = DensityUtils.dip2px(context,5);

        // Order from left to right: app name, privacy link, permission link, function link.
        addView(appNameText);
        addView(dividerOne,lineParams);
        addView(privacyText);
        addView(dividerTwo,lineParams);
        addView(permissionText);
        addView(dividerThree,lineParams);
        addView(functionText);

        bindClickListeners();
    }

    /**
     * Each link sends a fixed index: permission 1, privacy 0, function 2. Given the layout order,
     * the index rises from left to right across the links.
     */
    private void bindClickListeners(){
        permissionText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                openDialog(PrivacyInfoBar.this, 1);
            }
        });
        privacyText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                openDialog(PrivacyInfoBar.this, 0);
            }
        });
        functionText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                openDialog(PrivacyInfoBar.this, 2);
            }
        });
    }

    public static void openDialog(PrivacyInfoBar privacyInfoBar, int showAt) {
        privacyInfoBar.showDialog(showAt);
    }
    /**
     * Builds a new AdInfoDialog on each click from the activity for this context and the adInfo
     * and sourceTag saved by update. Before update runs, both are null.
     */
    private void showDialog(int showAt) {
        AdInfoDialog dialog = new AdInfoDialog(ActivityUtils.getActivity(getContext()), adInfo, sourceTag);
        dialog.setCallback(permissionListener);
        if(!dialog.isShowing()) {
            dialog.showAt(showAt);
        }
    }
    /**
     * The name is set only when the config and its reward AdInfo are both non-null, using the deep
     * link value. Any exception while reading or setting it is swallowed, leaving the old text.
     */
    private void bindAppName(AdConfig adConfig, String sourceTag) {
        if(adConfig != null && adConfig.getRewardConfig() != null){
            try {
                AdInfo adInfo = adConfig.getRewardConfig();
                appNameText.setText(adInfo.getDeepLink());
            } catch (Exception e) {
            }
        }
    }

    /**
     * Config and tag are saved before the check, so dialogs use them either way. With a valid
     * config, fixed colours are applied, the name width drops to 12 ems unless isShortVideoFlow is
     * true, and then the name is bound. Once narrowed, the width is not restored to 20 by a later
     * call. With an invalid config the bar becomes GONE and frees its layout space, and nothing
     * here sets it visible again.
     */
    public void update(AdConfig adConfig, boolean isShortVideoFlow, String sourceTag) {
        this.adInfo = adConfig;
        this.sourceTag = sourceTag;
        if(AdCheckUtils.isValid(adConfig)){
            // Color.parseColor throws IllegalArgumentException on an unparseable decoded string,
            // and nothing here catches it.
            appNameText.setTextColor(Color.parseColor(StringDecoder2.decrypt(new byte[]{}, 103)));
            permissionText.setTextColor(Color.parseColor(StringDecoder2.decrypt(new byte[]{}, 255)));
            privacyText.setTextColor(Color.parseColor(StringDecryptor.decrypt(new byte[]{}, 200)));
            functionText.setTextColor(Color.parseColor(StringDecoder2.decrypt(new byte[]{}, 149)));

            dividerOne.setBackgroundColor(Color.parseColor(StringDecoder2.decrypt(new byte[]{}, 167)));
            dividerTwo.setBackgroundColor(Color.parseColor(StringDecoder2.decrypt(new byte[]{}, 20)));
            dividerThree.setBackgroundColor(Color.parseColor(StringDecryptor.decrypt(new byte[]{}, 41)));

            if(!isShortVideoFlow) {
                appNameText.setMaxEms(12);
            }
            bindAppName(adConfig,sourceTag);
        }else{
            setVisibility(View.GONE);
        }
    }

    public void setPermissionDialogListener(AdInfoDialog.DialogCallback listener) {
        this.permissionListener = listener;
    }
}
