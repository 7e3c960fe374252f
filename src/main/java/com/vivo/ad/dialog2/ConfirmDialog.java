/*
 * Builds and shows a rounded two-button confirmation dialog for an ad action. The constructor sets
 * up a transparent full-screen window and builds the view tree once, keeping the message text view
 * so setMessageAndListener can fill it later. A tap on the confirm widget dismisses the dialog,
 * clears the confirmed flag, forwards the click with the report token attached to its request, and
 * reports the click using the ad data from setAdData. Cancel only dismisses. The confirm handler
 * reads the ad data, token and listener at click time, so callers must set them before the user
 * can tap confirm.
 */
package com.vivo.ad.dialog2;

import crypto.StringDecoder2;
import app.crypto.StringDecryptor;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vivo.ad.model.AdConfig;
import com.vivo.mobilead.model.AdRequest;
import com.vivo.mobilead.unified.base.annotation.NonNull;
import com.vivo.mobilead.unified.base.bridge.AdWidgetClickListener;
import com.vivo.mobilead.unified.base.clickview.ViewInfoClickView;
import com.vivo.mobilead.util.AdReportUtils;
import com.vivo.mobilead.util.DensityUtils;
import com.vivo.mobilead.util.ShowCallback;
import com.vivo.mobilead.util.ThreadUtils2;

public class ConfirmDialog extends Dialog {
    /**
     * Field initializers run after the Dialog super constructor returns, so getContext is already
     * valid here; the value is 20dp converted to pixels.
     */
    private float cornerRadius = DensityUtils.dp2px(getContext(), 20);
    private float[] cornerRadii;

    private AdConfig adInfo;
    private String adSource;
    private String reportToken;

    private Context context;

    /**
     * Starts true and stays true after a cancel tap, back press or outside tap; only the confirm
     * widget's click sets it false.
     */
    private boolean confirmed = true;
    private AdWidgetClickListener confirmListener;

    private TextView messageView;

    public ConfirmDialog(@NonNull Context context) {
        this(context, 0);
    }

    public ConfirmDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window win = getWindow();
        win.getDecorView().setPadding(0, 0, 0, 0);
        win.getDecorView().setFitsSystemWindows(true);
        // Read before the flags are added and written back after setContentView.
        WindowManager.LayoutParams params = win.getAttributes();

        win.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        win.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // GradientDrawable takes an x and a y radius for each of the four corners, so eight equal
        // values round every corner by 20dp. This must be filled before buildContentView, which
        // passes the array to the background.
        cornerRadii = new float[]{cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius};
        // The window itself is transparent, so only the rounded content background shows and the
        // corners stay see-through.
        win.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setContentView(buildContentView());
        win.setAttributes(params);

        setCanceledOnTouchOutside(true);
        setCancelable(true);
    }

    private Drawable createBackground(int color, float[] radii) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color);
        drawable.setCornerRadii(radii);
        return drawable;
    }

    /**
     * Stacks the title 40dp from the top, the message 28dp below it and the button row last, all
     * with 28dp side margins; it also assigns messageView.
     */
    private LinearLayout buildContentView() {
        LinearLayout view = new LinearLayout(getContext());
        view.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        view.setLayoutParams(params);

        view.setBackgroundDrawable(createBackground(
                Color.parseColor(StringDecryptor.decryptString(new byte[]{}, 8)), cornerRadii));

        TextView titleView = new TextView(getContext());
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        titleView.setText(StringDecryptor.decryptString(new byte[]{}, 226));
        titleView.setGravity(Gravity.CENTER_HORIZONTAL);
        titleView.setTextColor(0xFF171616);

        int dp28 = DensityUtils.dip2px(getContext(), 28);
        LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        titleParams.gravity = Gravity.CENTER_HORIZONTAL;
        titleParams.topMargin = DensityUtils.dip2px(getContext(), 40);
        titleParams.leftMargin = dp28;
        titleParams.rightMargin = dp28;
        view.addView(titleView, titleParams);

        // Kept in a field so text can be set after construction; long text stops at five lines.
        messageView = new TextView(getContext());
        messageView.setTextColor(Color.BLACK);
        messageView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        messageView.setMaxLines(5);
        LinearLayout.LayoutParams messageParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        messageParams.gravity = Gravity.CENTER_HORIZONTAL;
        messageParams.leftMargin = dp28;
        messageParams.rightMargin = dp28;
        messageParams.topMargin = dp28;
        view.addView(messageView, messageParams);

        LinearLayout btnLayout = new LinearLayout(getContext());
        btnLayout.setOrientation(LinearLayout.HORIZONTAL);
        TextView cancel = new TextView(getContext());
        cancel.setTextColor(Color.parseColor(StringDecoder2.decodeString(new byte[]{}, 71)));
        cancel.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        cancel.setText(StringDecryptor.decryptString(new byte[]{}, 77));
        cancel.setGravity(Gravity.CENTER);
        cancel.setIncludeFontPadding(false);
        // Setting true here clears a false left by an earlier confirm tap if the same dialog is
        // shown again.
        cancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                confirmed = true;
                dismiss();
            }
        });

        ViewInfoClickView confirm = new ViewInfoClickView(getContext());
        confirm.setTextColor(Color.parseColor(StringDecoder2.decodeString(new byte[]{}, 113)));
        confirm.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        confirm.setText(StringDecoder2.decodeString(new byte[]{}, 241));
        confirm.setGravity(Gravity.CENTER);
        confirm.setIncludeFontPadding(false);
        // The flag and dismiss come before the listener runs, so the listener already sees
        // isConfirmed false. The token is copied onto the request only when the widget supplies
        // one. The click report is sent even when no listener is set, using whatever setAdData
        // stored.
        confirm.setOnADWidgetClickListener((view1, req) -> {
            confirmed = false;
            dismiss();
            if (confirmListener != null) {
                view1.setTag(538120240, 538120240);
                if (req != null) {
                    req.setReportToken(reportToken);
                }
                confirmListener.onClick(view1, req);
            }
            AdReportUtils.reportClick(adInfo, adSource, 4, 1);
        });

        // Equal 0.5 weights split the row in half, and the 10dp right margin on cancel plus the
        // 10dp left margin on confirm leave a 20dp gap between the buttons.
        LinearLayout.LayoutParams cancelParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        cancelParams.weight = 0.5f;
        cancelParams.rightMargin = DensityUtils.dip2px(getContext(), 10);
        LinearLayout.LayoutParams confirmParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        confirmParams.weight = 0.5f;
        confirmParams.leftMargin = DensityUtils.dip2px(getContext(), 10);
        btnLayout.addView(cancel, cancelParams);
        btnLayout.addView(confirm, confirmParams);
        LinearLayout.LayoutParams btnLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DensityUtils.dip2px(getContext(), 46));
        btnLayoutParams.weight = 1;
        btnLayoutParams.topMargin = DensityUtils.dip2px(getContext(), 32);
        btnLayoutParams.bottomMargin = DensityUtils.dip2px(getContext(), 16);
        btnLayoutParams.leftMargin = dp28;
        btnLayoutParams.rightMargin = dp28;
        view.addView(btnLayout, btnLayoutParams);

        return view;
    }

    public void setAdData(AdConfig adInfo, String adSource) {
        this.adInfo = adInfo;
        this.adSource = adSource;
    }

    public void setReportToken(String token) {
        this.reportToken = token;
    }

    /**
     * The listener is read when confirm is tapped, so it can be swapped while the dialog is open.
     * Passing null leaves only the click report.
     */
    public void setMessageAndListener(String text, AdWidgetClickListener listener) {
        if (messageView != null) {
            messageView.setText(text);
        }
        confirmListener = listener;
    }

    public boolean isConfirmed() {
        return confirmed;
    }

    /**
     * The real Dialog.show is reached only through the ShowCallback given to ThreadUtils2.safeShow
     * with the constructor's context. ConfirmDialog.super is needed because the callback is an
     * inner class.
     */
    @Override
    public void show() {
        // 只有当前不是显示状态的时候才可以展示
        if (!isShowing()) {
            ThreadUtils2.safeShow(new ShowCallback() {
                @Override
                public void show() {
                    ConfirmDialog.super.show();
                }
            }, context);
        }
    }
}
