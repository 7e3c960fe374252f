/*
 * A centered vertical column for a load failure: an image, a white 14sp title below it, and a
 * white 16sp retry label with a rounded background further down, all built in the constructor.
 * setReryClickListener is the only hook, wiring a handler to the retry label.
 */
package com.vivo.mobilead.unified.base.view;

import crypto.StringDecoder2;
import app.crypto.StringDecryptor;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vivo.ad.ui.shape.ShapeFactory;
import com.vivo.mobilead.unified.base.annotation.Nullable;
import com.vivo.mobilead.util.DensityUtils;
import com.vivo.mobilead.util.DrawableUtils;

public class LoadFailView extends LinearLayout {

    private ImageView icon;
    private TextView titleText;
    private TextView retryButton;

    public LoadFailView(Context context) {
        this(context, null);
    }

    public LoadFailView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoadFailView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    /**
     * Children are added last, in the order icon, title, retry, which fixes their top-to-bottom
     * order in the vertical layout.
     */
    private void initViews(Context context) {
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        icon = new ImageView(context);
        titleText = new TextView(context);
        retryButton = new TextView(context);

        icon.setImageBitmap(DrawableUtils.getBitmap(context, StringDecoder2.decode(new byte[]{}, 207)));
        // The icon box is 65 wide by 70 high.
        LinearLayout.LayoutParams iconSize = new LinearLayout.LayoutParams(DensityUtils.dip2px(context, 65), DensityUtils.dip2px(context, 70));

        titleText.setText(StringDecoder2.decode(new byte[]{}, 202));
        titleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        titleText.setTextColor(Color.WHITE);
        LinearLayout.LayoutParams titleTextSize = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        titleTextSize.topMargin = DensityUtils.dip2px(context, 30);

        retryButton.setText(StringDecryptor.decrypt(new byte[]{}, 15));
        retryButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        retryButton.setTextColor(Color.WHITE);

        // The background is a rounded rectangle with radius argument 20.67 and a color string from
        // StringDecryptor.
        retryButton.setBackground(ShapeFactory.createRoundRect(context, 20.67f, StringDecryptor.decrypt(new byte[]{}, 185)));
        int paddingH = DensityUtils.dip2px(context, 12.67f);
        int paddingV = DensityUtils.dip2px(context, 69.71f);
        // Left and right take the 69.71 value and top and bottom the 12.67 value, making the label
        // wide and short.
        retryButton.setPadding(paddingV, paddingH, paddingV, paddingH);
        LinearLayout.LayoutParams retryButtonSize = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        retryButtonSize.topMargin = DensityUtils.dip2px(context, 20);
        addView(icon, iconSize);
        addView(titleText, titleTextSize);
        addView(retryButton, retryButtonSize);
    }

    public void setReryClickListener(View.OnClickListener listener) {
        // The listener replaces any earlier one, and passing null clears it.
        if (retryButton != null) {
            retryButton.setOnClickListener(listener);
        }
    }
}
