/*
 * Builds a fixed-width modal with a title and a cancel/confirm button row, and sends each tap
 * either to reporting or to link opening. The constructor creates the Dialog, installs a
 * DialogContentView as its content, sizes the window and wires both button listeners, so the
 * object is ready before showDialog is called. Cancel reports event 2 through AdReportUtils and
 * then dismisses. Confirm dismisses and then hands the stored link, AdConfig and reportEnabled
 * flag to CommonHelper.openLink.
 */
package com.vivo.mobilead.unified.base.view;

import crypto.StringDecoder;
import app.crypto.StringDecryptor;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vivo.ad.model.AdConfig;
import com.vivo.mobilead.util.AdReportUtils;
import com.vivo.mobilead.util.CommonHelper;
import com.vivo.mobilead.util.ContextUtils;
import com.vivo.mobilead.util.DensityUtils;
import com.vivo.mobilead.util.IdUtils;
import com.vivo.mobilead.util.ShowCallback;

/**
 * @Description: 带取消、确认按钮的确认弹窗
 */
public class ConfirmDialog {


    private AdConfig ad;
    private Context context;
    private String link;
    private Dialog dialog;
    /**
     * Passed on to AdReportUtils.report and CommonHelper.openLink; this class never branches on it
     * itself.
     */
    private boolean reportEnabled;
    private DialogContentView contentView;


    public ConfirmDialog(Context context, String title, String link, AdConfig adConfig, boolean reportEnabled) {
        this.context = context;
        this.link = link;
        this.reportEnabled = reportEnabled;
        this.ad = adConfig;
        this.dialog = new Dialog(context);
        // Must come before setContentView, because Android rejects window feature requests once
        // content has been added.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        contentView = new DialogContentView(context, title);
        dialog.setContentView(contentView);
        Window win = dialog.getWindow();
        // When getWindow returns null, the background and size setup is skipped and the dialog
        // keeps its default window.
        if (win != null) {
            win.setBackgroundDrawable(IdUtils.getDialogBackground(context));
            WindowManager.LayoutParams params = win.getAttributes();
            if (params != null) {
                params.height = WindowManager.LayoutParams.WRAP_CONTENT;
                // Width is fixed at 328dp in pixels, about 984px at density 3.0, while the height
                // follows the content.
                params.width = DensityUtils.dip2px(context, 328);
                win.setAttributes(params);
            }
        }
        // Outside taps do not close the dialog, so only the buttons or the back key close it.
        this.dialog.setCanceledOnTouchOutside(false);
        contentView.setCancelClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the cancel path calls report here, with code 2, and it does so before the
                // dialog closes.
                AdReportUtils.report(ConfirmDialog.this.ad, ConfirmDialog.this.reportEnabled, 2);
                dismissDialog();
            }
        });
        contentView.setConfirmClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed first, and then openLink receives the link captured from
                // the constructor.
                dismissDialog();
                CommonHelper.openLink(link, ConfirmDialog.this.ad, ConfirmDialog.this.reportEnabled);
            }
        });

    }

    /**
     * Dismisses only while ContextUtils.isValid accepts the stored context; otherwise the call
     * does nothing.
     */
    public void dismissDialog() {
        if (dialog != null) {
            if (ContextUtils.isValid(context)) {
                dialog.dismiss();
            }
        }
    }

    /**
     * Skips the request if the dialog is already showing or no context was given; dialog.show()
     * itself runs only inside the ShowCallback handed to ContextUtils.safeShow.
     */
    public void showDialog() {
        if (dialog != null && !dialog.isShowing() && context != null) {
            ContextUtils.safeShow(new ShowCallback() {
                @Override
                public void show() {
                    dialog.show();
                }
            }, context);
        }
    }


    /**
     * Vertical layout with a bold centered title above a horizontal row of cancel, a short divider
     * and confirm. Only the (Context, String) constructor builds these children; the other two
     * leave the buttons null, so the listener setters do nothing on such an instance.
     */
    public static class DialogContentView extends LinearLayout {

        private TextView titleView;
        private LinearLayout buttonRow;
        private TextView cancelButton;
        private TextView confirmButton;

        private String title;

        public DialogContentView(Context context) {
            this(context, null, 0);
        }

        public DialogContentView(Context context, AttributeSet attrs, int defStyleAttr) {
            super(context, attrs, defStyleAttr);
        }

        /**
         * A null or empty title uses a fixed string; otherwise String.format inserts the title
         * into a fixed pattern. The title is stored before initViews because initViews reads it.
         */
        public DialogContentView(Context context, String title) {
            this(context);
            if (TextUtils.isEmpty(title)) {
                this.title = StringDecryptor.decryptString(new byte[]{}, 252);
            } else {
                this.title = String.format(StringDecoder.decode(new byte[]{}, 188), title);
            }
            initViews(context);
        }

        private void initViews(Context context) {
            setOrientation(LinearLayout.VERTICAL);
            setBackgroundColor(Color.WHITE);
            titleView = new TextView(context);
            buttonRow = new LinearLayout(context);
            buttonRow.setOrientation(LinearLayout.HORIZONTAL);
            cancelButton = new TextView(context);
            confirmButton = new TextView(context);

            titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
            titleView.setTextColor(Color.parseColor(StringDecoder.decode(new byte[]{}, 192)));
            titleView.setIncludeFontPadding(false);
            titleView.setTypeface(Typeface.DEFAULT_BOLD);
            // The title gets 26.67dp of padding on each side, 32dp above and 20dp below.
            int dp4 = DensityUtils.dip2px(context, 26.67f);
            titleView.setPadding(dp4, DensityUtils.dip2px(context, 32), dp4, DensityUtils.dip2px(context, 20));
            titleView.setGravity(Gravity.CENTER);
            titleView.setText(title);
            titleView.setMaxLines(2);
            titleView.setEllipsize(TextUtils.TruncateAt.END);
            addView(titleView);
            addView(buttonRow);

            // One LayoutParams instance is shared by both buttons, and the equal weight of 1 gives
            // cancel and confirm the same width.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            params.weight = 1;

            // 17.3dp above and below each button's text sets the height of the row.
            int paddingHor = DensityUtils.dip2px(context, 17.3f);
            cancelButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
            cancelButton.setTextColor(Color.parseColor(StringDecryptor.decryptString(new byte[]{}, 31)));
            cancelButton.setIncludeFontPadding(false);
            cancelButton.setText(StringDecryptor.decryptString(new byte[]{}, 166));
            cancelButton.setGravity(Gravity.CENTER);
            cancelButton.setPadding(0, paddingHor, 0, paddingHor);
            buttonRow.addView(cancelButton, params);

            // A 1dp by 20dp divider sits between the buttons, aligned to the row bottom and raised
            // 16dp from it.
            View stroke = new View(context);
            stroke.setBackgroundColor(Color.parseColor(StringDecryptor.decryptString(new byte[]{}, 22)));
            LinearLayout.LayoutParams strokeP = new LayoutParams(DensityUtils.dip2px(context, 1), DensityUtils.dip2px(context, 20));
            strokeP.gravity = Gravity.BOTTOM;
            strokeP.bottomMargin = DensityUtils.dip2px(context, 16);

            buttonRow.addView(stroke, strokeP);
            confirmButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
            confirmButton.setTextColor(Color.parseColor(StringDecoder.decode(new byte[]{}, 120)));
            confirmButton.setIncludeFontPadding(false);
            confirmButton.setText(StringDecryptor.decryptString(new byte[]{}, 63));
            confirmButton.setGravity(Gravity.CENTER);
            confirmButton.setPadding(0, paddingHor, 0, paddingHor);
            buttonRow.addView(confirmButton, params);

        }

        public void setCancelClickListener(View.OnClickListener listener) {
            if (cancelButton != null) {
                cancelButton.setOnClickListener(listener);
            }
        }

        public void setConfirmClickListener(View.OnClickListener listener) {
            if (confirmButton != null) {
                confirmButton.setOnClickListener(listener);
            }
        }
    }

}
