/*
 * Shows three small tappable text links side by side and opens an ad-information view at the page
 * matching the tapped link. Each click handler stores its position (0, 1 or 2) in selectedIndex,
 * sends a privacy-click report and calls showDialog, which reads that index. Nothing opens until
 * setAdData supplies a non-null ad. That ad then decides between launching
 * PrivacyPermissionActivity and building an AdInfoDialog that gets the callback from
 * setDialogListener. The other public methods restyle all three links at once, and setLinkStyle
 * also inserts thin divider views between them.
 */
package com.vivo.ad.dialog2;

import crypto.StringDecoder2;
import app.crypto.StringDecryptor;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vivo.ad.model.AdConfig;
import com.vivo.mobad.host.R;
import com.vivo.mobilead.adinterface.PluginResoures;
import com.vivo.mobilead.unified.base.annotation.NonNull;
import com.vivo.mobilead.unified.base.annotation.Nullable;
import com.vivo.mobilead.unified.base.error2.ActivityUtils;
import com.vivo.mobilead.util.AdReportUtils;
import com.vivo.mobilead.util.DensityUtils;
import com.vivo.mobilead.util.dialogactivity.PrivacyPermissionActivity;

public class PrivacyLinksView extends LinearLayout {

    private TextView privacyView;
    private TextView permissionView;
    private TextView thirdView;
    /**
     * A click handler writes this just before calling showDialog, so showDialog reads the link
     * just tapped: 0 for privacy, 1 for permission, 2 for the third link.
     */
    private int selectedIndex;
    private AdConfig adInfo;
    /**
     * Empty rather than null until setAdData, which may overwrite it with any value, null
     * included.
     */
    private String adSource = "";
    private AdInfoDialog.DialogCallback dialogListener;
    /**
     * Replaced by a fresh dialog on every non-cached click; only the latest is kept.
     */
    private AdInfoDialog dialog;

    public PrivacyLinksView(@NonNull Context context) {
        this(context, null);
    }

    /**
     * Private, so outside code can only use the one-argument constructor, which passes null
     * attributes and style 0.
     */
    private PrivacyLinksView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private PrivacyLinksView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    /**
     * The links are added in the order privacy, permission, third, which fixes their child indexes
     * at 0, 1 and 2; setLinkStyle relies on this when inserting dividers. The default 3.5dp side
     * margins put 7dp between neighbouring links, and the text is 11dp.
     */
    private void initViews(){
        setOrientation(LinearLayout.HORIZONTAL);
        setGravity(Gravity.CENTER);
        LayoutParams privacyParams;
        LayoutParams permissionParams;
        LayoutParams thirdParams;
        privacyView = new TextView(getContext());
        permissionView = new TextView(getContext());
        thirdView = new TextView(getContext());

        privacyView.setTextColor(Color.parseColor(StringDecryptor.decryptString(new byte[]{}, 157)));
        privacyView.setText(StringDecryptor.decryptString(new byte[]{}, 109));
        privacyView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11);

        permissionView.setTextColor(Color.parseColor(StringDecryptor.decryptString(new byte[]{}, 81)));
        permissionView.setText(StringDecoder2.decodeString(new byte[]{}, 189));
        permissionView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11);

        thirdView.setTextColor(Color.parseColor(StringDecryptor.decryptString(new byte[]{}, 134)));
        thirdView.setText(StringDecryptor.decryptString(new byte[]{}, 99));
        thirdView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11);

        privacyParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        privacyParams.gravity = Gravity.CENTER_VERTICAL;

        privacyParams.rightMargin = DensityUtils.dp2px(getContext(), 3.5f);
        permissionParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        permissionParams.gravity = Gravity.CENTER_VERTICAL;
        permissionParams.leftMargin = DensityUtils.dp2px(getContext(), 3.5f);
        permissionParams.rightMargin = DensityUtils.dp2px(getContext(), 3.5f);
        thirdParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        permissionParams.gravity = Gravity.CENTER_VERTICAL;
        thirdParams.leftMargin = DensityUtils.dp2px(getContext(), 3.5f);

        addView(privacyView, privacyParams);
        addView(permissionView, permissionParams);
        addView(thirdView, thirdParams);

        // The report call comes before the null check in showDialog, so it runs on every tap even
        // when no dialog follows.
        privacyView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedIndex = 0;
                AdReportUtils.reportPrivacyClick(adInfo, adSource);
                showDialog();
            }
        });
        permissionView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedIndex = 1;
                AdReportUtils.reportPrivacyClick(adInfo, adSource);
                showDialog();
            }
        });
        thirdView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedIndex = 2;
                AdReportUtils.reportPrivacyClick(adInfo, adSource);
                showDialog();
            }
        });

        // Only a 7dp left inset; the other sides stay at zero.
        setPadding(DensityUtils.dp2px(getContext(), 7f), 0, 0,0);
    }

    /**
     * Returns silently when there is no ad data. Cached ads open PrivacyPermissionActivity with
     * the same index. Other ads get a new AdInfoDialog built on the context from
     * ActivityUtils.getActivityContext, with the callback attached if one was set, and it opens at
     * that index.
     */
    private void showDialog() {
        if(adInfo == null) {
            return;
        }
        if(adInfo.isCachedFlag()) {
            PrivacyPermissionActivity.launch(getContext(), adInfo, adSource, selectedIndex);
        } else {
            dialog = new AdInfoDialog(ActivityUtils.getActivityContext(getContext()), adInfo, adSource);
            if (dialogListener != null) {
                dialog.setCallback(dialogListener);
            }
            if (!dialog.isShowing()) {
                dialog.showAt(selectedIndex);
            }
        }
    }

    /**
     * Applies the same shadow to all three links; on a TextView a radius of 0 removes the shadow.
     */
    public void setTextShadow(float radius, float distanceX, float distanceY, int color){
        if (privacyView != null){
            privacyView.setShadowLayer(radius, distanceX, distanceY, color);
        }
        if (permissionView != null){
            permissionView.setShadowLayer(radius, distanceX, distanceY, color);
        }
        if (thirdView != null){
            thirdView.setShadowLayer(radius, distanceX, distanceY, color);
        }
    }

    /**
     * Gives each link the color and a size in dp, underlines it, and sets its side margins to
     * zero, because the inserted 1dp by 8dp dividers carry their own 4dp margins instead.
     */
    public void setLinkStyle(int color, int fontSize) {
        Paint paint;
        if(privacyView != null) {
            privacyView.setTextColor(color);
            privacyView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, fontSize);
            // getPaint is the TextView's own paint, so the color and underline set on it affect
            // how the link text is drawn.
            paint = privacyView.getPaint();
            paint.setColor(color);
            paint.setAntiAlias(true);
            paint.setUnderlineText(true);
            paint.setFlags(Paint.UNDERLINE_TEXT_FLAG);
            LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            params.gravity = Gravity.CENTER_VERTICAL;
            params.leftMargin = 0;
            params.rightMargin = 0;
            privacyView.setLayoutParams(params);
        }
        Context context = getContext();
        View divider = new View(context);
        LayoutParams dividerParams = new LayoutParams(DensityUtils.dip2px(context, 1), DensityUtils.dip2px(context, 8));
        dividerParams.leftMargin = DensityUtils.dip2px(context, 4);
        dividerParams.rightMargin = DensityUtils.dip2px(context, 4);
        dividerParams.gravity = Gravity.CENTER_VERTICAL;
        divider.setBackgroundColor(Color.parseColor(StringDecoder2.decodeString(new byte[]{}, 76)));
        // Index 1 puts this divider right after the privacy link. The permission link then moves
        // to index 2, so the second divider goes to index 3, ahead of the third link: the order
        // becomes privacy, divider, permission, divider, third.
        addView(divider,1, dividerParams);

        if(permissionView != null) {
            permissionView.setTextColor(color);
            permissionView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, fontSize);
            paint = permissionView.getPaint();
            paint.setColor(color);
            paint.setAntiAlias(true);
            paint.setUnderlineText(true);
            paint.setFlags(Paint.UNDERLINE_TEXT_FLAG);
            LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            params.gravity = Gravity.CENTER_VERTICAL;
            params.leftMargin = 0;
            params.rightMargin = 0;
            permissionView.setLayoutParams(params);
        }

        View divider2 = new View(context);
        LayoutParams dividerParams2 = new LayoutParams(DensityUtils.dip2px(context, 1), DensityUtils.dip2px(context, 8));
        dividerParams2.leftMargin = DensityUtils.dip2px(context, 4);
        dividerParams2.rightMargin = DensityUtils.dip2px(context, 4);
        dividerParams2.gravity = Gravity.CENTER_VERTICAL;
        divider2.setBackgroundColor(Color.parseColor(StringDecryptor.decryptString(new byte[]{}, 103)));
        addView(divider2,3, dividerParams2);

        if(thirdView != null) {
            thirdView.setTextColor(color);
            thirdView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, fontSize);
            paint = thirdView.getPaint();
            paint.setColor(color);
            paint.setAntiAlias(true);
            paint.setUnderlineText(true);
            paint.setFlags(Paint.UNDERLINE_TEXT_FLAG);
            LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            params.gravity = Gravity.CENTER_VERTICAL;
            params.leftMargin = 0;
            params.rightMargin = 0;
            thirdView.setLayoutParams(params);
        }
    }

    public void setAdData(AdConfig adInfo, String adSource) {
        this.adInfo = adInfo;
        this.adSource = adSource;
    }

    /**
     * Uses LinearLayout's built-in divider drawing between children, separate from the divider
     * views that setLinkStyle adds. Passing false clears both the drawable and the mode.
     */
    public void setDividersVisible(boolean visible) {
        Drawable divider = PluginResoures.getInstance().getDrawable(getContext(), R.drawable.divider_gray);
        setDividerDrawable(visible ? divider : null);
        setShowDividers(visible ? SHOW_DIVIDER_MIDDLE : SHOW_DIVIDER_NONE);
    }

    /**
     * Only used when showDialog builds a new AdInfoDialog, so it does not reach a dialog that is
     * already open; cached ads never use it.
     */
    public void setDialogListener(AdInfoDialog.DialogCallback callback){
        dialogListener = callback;
    }

    /**
     * Same effect as setTextSize: all three links, the third included, get the size in dp.
     */
    public void setPrivacyAndPermissionFontSize(float size) {
        if (privacyView != null) {
            privacyView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, size);
        }
        if (permissionView != null) {
            permissionView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, size);
        }
        if (thirdView != null) {
            thirdView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, size);
        }
    }

    /**
     * Changes only the text color; unlike setLinkStyle it leaves the paint's underline and the
     * margins as they are.
     */
    public void setTextColor(int color){
        if (privacyView != null){
            privacyView.setTextColor(color);
        }
        if (permissionView != null) {
            permissionView.setTextColor(color);
        }
        if (thirdView != null) {
            thirdView.setTextColor(color);
        }
    }

    public void setTextSize(float size){
        if (privacyView != null){
            privacyView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, size);
        }
        if (permissionView != null) {
            permissionView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, size);
        }
        if (thirdView != null) {
            thirdView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, size);
        }
    }
}
