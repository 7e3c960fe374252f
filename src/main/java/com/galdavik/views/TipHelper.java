/*
 * Shows a tip dialog that cannot be cancelled by the user. showTip2 finds the title, content and
 * confirm views in a new TipDialog, shows it, fills in the text and resizes the window. Tapping
 * the confirm view runs the optional confirm listener and then dismisses the dialog. The setters
 * return the helper for chaining.
 */
package com.galdavik.views;

import app.crypto.StringDecoderA;
import app.crypto.StringDecryptor;

import android.content.Context;
import android.graphics.Color;
import android.text.method.LinkMovementMethod;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.galdavik.utils.ResourceIdUtils;

public class TipHelper {

    private OnSweetClickListener mConfirmClickListener;
    private OnSweetClickListener mCancelClickListener;

    private Context act;

    public TipHelper(Context act){
        this.act = act;
    }



    public void showTip(String title,String content) {

    }


    public void showTip2(String title,String content) {

        // A new dialog is built on each call, so repeated calls stack separate dialogs.
        final TipDialog dialog = new TipDialog(act);
        TextView tv_title = (TextView) dialog.findViewById(ResourceIdUtils.getId(act.getApplicationContext(), StringDecoderA.decryptString(new byte[]{}, 146)));
        TextView tv_content = (TextView) dialog.findViewById(ResourceIdUtils.getId(act.getApplicationContext(), StringDecoderA.decryptString(new byte[]{}, 190)));
        TextView confirm = (TextView) dialog.findViewById(ResourceIdUtils.getId(act.getApplicationContext(), StringDecoderA.decryptString(new byte[]{}, 72)));

        dialog.show();

        tv_title.setText(title);

        // LinkMovementMethod makes any clickable spans in the content respond to taps, and the
        // transparent highlight hides the tint on press.
        tv_content.setHighlightColor(Color.TRANSPARENT);
        tv_content.setMovementMethod(LinkMovementMethod.getInstance());
        tv_content.setText(content);

        /*设置dialog对话框的宽度*/
        WindowManager windowManager = (WindowManager) act.getSystemService(StringDecryptor.decryptString(new byte[]{}, 64));
        Display display = windowManager.getDefaultDisplay();
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();

        // Example: on a 1080x1920 display the dialog is 864 pixels wide and y = -288, which lifts
        // it above its default centered position.
        lp.width = (int)(display.getWidth() * 0.8); //设置宽度0.8
        lp.y = -(int)(display.getHeight() * 0.15); //设置偏移
        dialog.getWindow().setAttributes(lp);

        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener is optional; without one, the tap only dismisses the dialog.
                if (mConfirmClickListener!=null){
                    mConfirmClickListener.onClick();
                }
                dialog.dismiss();
            }
        });
    }

    public TipHelper setCancelClickListener(OnSweetClickListener listener) {
        this.mCancelClickListener = listener;
        return TipHelper.this;
    }

    public TipHelper setConfirmClickListener(OnSweetClickListener listener) {
        this.mConfirmClickListener = listener;
        // Returns this helper so a listener can be set in the same expression that builds it.
        return TipHelper.this;
    }

    public interface OnSweetClickListener {
        void onClick();
    }
}
