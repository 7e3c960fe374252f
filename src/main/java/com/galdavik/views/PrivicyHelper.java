/*
 * Gates startup on privacy consent. check compares the consent flag and version code stored in
 * shared preferences with the running app's version; if consent was already given for this
 * version, the confirm listener runs at once, and otherwise the dialog appears. The dialog's
 * statement gets two colored, 18dp clickable labels that open the user agreement and the privacy
 * policy. Tapping the statement view runs the listener, dismisses the dialog and saves consent
 * with the current version, so every new app version asks again. Set the confirm listener before
 * calling check.
 */
package com.galdavik.views;

import app.core.util.LogWriter;
import app.crypto.StringDecoderA;
import app.crypto.StringDecryptor;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.DmF.workers.VigameManager;
import com.galdavik.utils.DeviceInfoUtils;
import com.galdavik.utils.ResourceIdUtils;
import com.galdavik.utils.SharedPrefsUtils;

public class PrivicyHelper {

    private OnSweetClickListener mConfirmClickListener;
    private OnSweetClickListener mCancelClickListener;

    /**
     * These are static, so their values are shared by every instance and persist between calls.
     */
    private static boolean isCheckPrivacy;
    private static long versionCode;
    /**
     * Written only by check, so confirming a dialog opened without check saves whatever value this
     * last held, which is 0 at first.
     */
    private static long currentVersionCode;
    private static String SP_VERSION_CODE = "sp_version_code";
    private static String SP_PRIVACY = "sp_privacy";

    private Context act;

    public PrivicyHelper(Context act){
        this.act = act;
    }

    public void check(){
        currentVersionCode = DeviceInfoUtils.getAppVersionCode(act);
        // The default is 0L, so the stored value must be a Long for this cast to succeed.
        versionCode = (long) SharedPrefsUtils.get(act, SP_VERSION_CODE,0L);
        isCheckPrivacy = (boolean) SharedPrefsUtils.get(act, SP_PRIVACY,false);
        // Example: consent saved under version 5 while the app now reports 6 fails the equality
        // test, so the dialog is shown again.
        if (isCheckPrivacy==true && versionCode == currentVersionCode){
            if (mConfirmClickListener!=null){
                mConfirmClickListener.onClick();
            }
        } else {
            showPrivacy();
        }
    }

    public void showPrivacy(){
        LogWriter.log(StringDecoderA.decryptString(new byte[]{}, 6), StringDecoderA.decryptString(new byte[]{}, 29));
        showPrivacy(true);
    }

    public void showPrivacy(boolean needcheck) {

        LogWriter.log(StringDecryptor.decryptString(new byte[]{}, 165), StringDecryptor.decryptString(new byte[]{}, 45));
        final PrivacyDialog dialog = new PrivacyDialog(act);
        TextView tv_config = (TextView) dialog.findViewById(ResourceIdUtils.getId(act.getApplicationContext(), StringDecryptor.decryptString(new byte[]{}, 25)));
        TextView tv_content = (TextView) dialog.findViewById(ResourceIdUtils.getId(act.getApplicationContext(), StringDecryptor.decryptString(new byte[]{}, 190)));
        TextView sl_statement = dialog.findViewById(ResourceIdUtils.getId(act.getApplicationContext(), StringDecoderA.decryptString(new byte[]{}, 195)));
        // The views were found before show, which works because the constructor already set the
        // content view.
        dialog.show();
        final String stmt = act.getResources().getString(ResourceIdUtils.getStringId(act.getApplicationContext(), StringDecryptor.decryptString(new byte[]{}, 238)));
        final String lable6 = act.getResources().getString(ResourceIdUtils.getStringId(act.getApplicationContext(), StringDecryptor.decryptString(new byte[]{}, 109)));
        final String label7 = act.getResources().getString(ResourceIdUtils.getStringId(act.getApplicationContext(), StringDecryptor.decryptString(new byte[]{}, 8)));
        // Both labels must occur in the statement; indexOf returns -1 otherwise, and setSpan then
        // throws on the negative start.
        int start = stmt.indexOf(lable6);
        int start7 = stmt.indexOf(label7);
        SpannableString spannable = new SpannableString(stmt);
        spannable.setSpan(new ForegroundColorSpan(act.getResources().getColor(ResourceIdUtils.getColorId(act.getApplicationContext(), StringDecryptor.decryptString(new byte[]{}, 24)))), start, start + lable6.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        spannable.setSpan(new ForegroundColorSpan(act.getResources().getColor(ResourceIdUtils.getColorId(act.getApplicationContext(), StringDecryptor.decryptString(new byte[]{}, 235)))), start7, start7 + label7.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        // The true flag makes 18 a dp size, so the labels scale with screen density.
        spannable.setSpan(new AbsoluteSizeSpan(18, true), start, start + lable6.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        spannable.setSpan(new AbsoluteSizeSpan(18, true), start7, start7 + label7.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

        spannable.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                VigameManager.getInstance().openUserAgreement();
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);
            }
        }, start, start + lable6.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

        spannable.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                VigameManager.getInstance().openPrivacyPolicy();
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);
            }
        }, start7, start7 + label7.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

        // LinkMovementMethod routes taps to the ClickableSpans, and the transparent highlight
        // hides the tint a tapped span would otherwise show.
        tv_config.setHighlightColor(Color.TRANSPARENT);
        tv_config.setMovementMethod(LinkMovementMethod.getInstance());
        tv_config.setText(spannable);

        /*设置dialog对话框的宽度*/
        WindowManager windowManager = (WindowManager) act.getSystemService(StringDecryptor.decryptString(new byte[]{}, 191));
        Display display = windowManager.getDefaultDisplay();
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();

        // Example: on a 1080x1920 display the dialog is 864 pixels wide and y = -288, which lifts
        // it above its default centered position.
        lp.width = (int) (display.getWidth() * 0.8); //设置宽度0.8
        lp.y = -(int) (display.getHeight() * 0.15); //设置偏移
        dialog.getWindow().setAttributes(lp);

        sl_statement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mConfirmClickListener != null) {
                    mConfirmClickListener.onClick();
                }
                dialog.dismiss();
                // Consent is saved only after the listener has run and the dialog is dismissed.
                SharedPrefsUtils.put(act, SP_VERSION_CODE, currentVersionCode);
                SharedPrefsUtils.put(act, SP_PRIVACY, true);
            }
        });
    }

    public PrivicyHelper setCancelClickListener(OnSweetClickListener listener) {
        this.mCancelClickListener = listener;
        // Both setters return this helper, so calls can be chained before check.
        return PrivicyHelper.this;
    }

    public PrivicyHelper setConfirmClickListener(OnSweetClickListener listener) {
        this.mConfirmClickListener = listener;
        return PrivicyHelper.this;
    }

    public interface OnSweetClickListener {
        void onClick();
    }
}
