/*
 * Lays out a horizontal, vertically centred row of an icon, a single-line title and a single-line
 * description, added in that order. Callers style it with setBackgroundStyle and setTextStyle and
 * fill it with setContent; each of the three touches only its own views or the background, so they
 * may be called in any order and again later.
 */
package com.vivo.ad.dialog2;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 广告信息条：图标、标题与描述。
 */
public class AdInfoView extends LinearLayout {
    private final ImageView iconView;
    private final TextView titleView;
    private final TextView descView;

    public AdInfoView(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        iconView = new ImageView(context);
        titleView = new TextView(context);
        descView = new TextView(context);
        titleView.setSingleLine();
        descView.setSingleLine();
        addView(iconView);
        addView(titleView);
        addView(descView);
    }

    /** 纯色背景与各角半径。 */
    public void setBackgroundStyle(int color, float[] radii) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color);
        // GradientDrawable takes eight values, an x and a y radius per corner starting top-left
        // and going clockwise; null leaves square corners.
        if (radii != null) {
            drawable.setCornerRadii(radii);
        }
        // Replaces any background set earlier, including one from an earlier call to this method.
        setBackground(drawable);
    }

    /** 文字大小（dp）与颜色。 */
    public void setTextStyle(int sizeDp, int color) {
        // Title and description always share one size and one color; there is no way to style them
        // apart here.
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, sizeDp);
        descView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, sizeDp);
        titleView.setTextColor(color);
        descView.setTextColor(color);
    }

    /** 没有图标、标题或描述时隐去对应的视图。 */
    public void setContent(Bitmap icon, String title, String desc) {
        iconView.setImageBitmap(icon);
        // GONE rather than INVISIBLE, so a missing icon frees its space and the title moves to the
        // left edge.
        iconView.setVisibility(icon == null ? GONE : VISIBLE);
        titleView.setText(title);
        // isEmpty treats null and "" alike, so either hides the view.
        titleView.setVisibility(TextUtils.isEmpty(title) ? GONE : VISIBLE);
        descView.setText(desc);
        descView.setVisibility(TextUtils.isEmpty(desc) ? GONE : VISIBLE);
    }
}
