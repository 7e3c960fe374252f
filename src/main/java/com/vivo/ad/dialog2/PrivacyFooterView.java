/*
 * Builds a horizontal footer row with 6 dip top padding: size text, divider, source text, divider,
 * and a PrivacyLinksView styled at size 9. The source text takes the remaining width and ends in
 * an ellipsis, while the size text wraps to its content. No method in this class sets text on the
 * size or source views, and the links view is reachable only through the protected field.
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

import com.vivo.mobilead.unified.base.annotation.Nullable;
import com.vivo.mobilead.util.ColorParser;
import com.vivo.mobilead.util.DensityUtils;
import com.vivo.mobilead.util.IdUtils;

public class PrivacyFooterView extends LinearLayout {

    private TextView sizeView;
    private TextView sourceView;

    protected PrivacyLinksView privacyLinksView;

    public PrivacyFooterView(Context context) {
        this(context, null);
    }

    public PrivacyFooterView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PrivacyFooterView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        DensityUtils.dp2px(context, 147);
        LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        setLayoutParams(layoutParams);
        // Only the top gets padding, which separates the row from whatever sits above it.
        setPadding(0, DensityUtils.dip2px(getContext(), 6), 0, 0);
        setGravity(Gravity.CENTER_VERTICAL);
        initViews();
    }

    private void initViews() {
        setOrientation(LinearLayout.HORIZONTAL);
        privacyLinksView = new PrivacyLinksView(getContext());
        setBottomPrivacy(getContext());
    }

    private void setBottomPrivacy(Context context) {
        sizeView = new TextView(context);
        sizeView.setTextColor(ColorParser.parse(StringDecryptor.decryptString(new byte[]{}, 40)));
        sizeView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 9);
        addView(sizeView);
        View view2 = new View(context);
        // Each divider is 1 dip wide and 8 dip tall, with 4 dip margins on both sides, and is
        // centred in the row.
        LayoutParams paramsL = new LayoutParams(DensityUtils.dip2px(context, 1f), DensityUtils.dip2px(context, 8f));
        paramsL.leftMargin = DensityUtils.dip2px(context, 4);
        paramsL.rightMargin = DensityUtils.dip2px(context, 4);
        paramsL.gravity = Gravity.CENTER_VERTICAL;
        view2.setBackgroundColor(Color.parseColor(StringDecryptor.decryptString(new byte[]{}, 223)));
        addView(view2, paramsL);
        // A weight of 1 with single line and end ellipsis lets the source text fill the leftover
        // width and truncate instead of pushing the links view off the row.
        LayoutParams params2 =
                new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, 1);
        sourceView = new TextView(getContext());
        sourceView.setTextColor(ColorParser.parse(StringDecoder.decryptString(new byte[]{}, 37)));
        sourceView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 9);
        sourceView.setEllipsize(TextUtils.TruncateAt.END);
        sourceView.setSingleLine();
        sourceView.setLayoutParams(params2);
        addView(sourceView);
        View view = new View(context);
        LayoutParams paramsV = new LayoutParams(DensityUtils.dip2px(context, 1f), DensityUtils.dip2px(context, 8f));
        paramsV.leftMargin = DensityUtils.dip2px(context, 4);
        paramsV.rightMargin = DensityUtils.dip2px(context, 4);
        paramsV.gravity = Gravity.CENTER_VERTICAL;
        view.setBackgroundColor(Color.parseColor(StringDecryptor.decryptString(new byte[]{}, 78)));
        addView(view, paramsV);
        // This instance, not the one from initViews, is the one added to the row and left in the
        // field.
        privacyLinksView = new PrivacyLinksView(getContext());
        privacyLinksView.setLinkStyle(Color.parseColor(StringDecoder.decryptString(new byte[]{}, 228)), 9);
        // A generated id lets other views refer to the links view.
        int privacyId = IdUtils.generateId();
        privacyLinksView.setId(privacyId);
        addView(privacyLinksView);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

}
