/*
 * Hosts a single-button dialog inside a BaseActivity. When the handler is shown, it reads a
 * message from the params map and falls back to a default text when that value is empty. The only
 * button ends the current process through Helpers.killCurrentProcess. Back presses are consumed at
 * two levels: the handler logs and returns true, and the dialog's onBackPressed does nothing.
 * Because the base class also disables outside touches, neither back nor an outside touch closes
 * the dialog.
 */
package com.vivo.sdkplugin.dialog;

import app.crypto.StringDecoder;
import app.crypto.StringDecryptor;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.vivo.unionsdk.ui.BaseActivity;
import com.vivo.unionsdk.utils.Helpers;
import com.vivo.unionsdk.utils.LOG;

import java.util.Map;

public class KillProcessDialogHandler extends BaseActivity {
    public KillProcessDialogHandler(Activity activity, Map<String, String> params) {
        super(activity, params);
    }

    @Override
    public int getDialogType() {
        return 1;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        LOG.d(StringDecryptor.decode(new byte[]{}, 2), StringDecryptor.decode(new byte[]{}, 50));
    }

    @Override
    public void onShow() {
        super.onShow();
        // The value is null when the key is absent; setupContent replaces null or empty text with
        // a default message.
        String v = params.get(StringDecryptor.decode(new byte[]{}, 106));

        // A new dialog is built on every onShow call, and the handler keeps no reference to it.
        KillProcessDialog dialog = new KillProcessDialog(activity, v);
        dialog.show();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean handleBackPressed() {
        LOG.d(StringDecoder.decode(new byte[]{}, 166), StringDecryptor.decode(new byte[]{}, 93));
        return true;
    }

    public static class KillProcessDialog extends BaseAlertDialog {
        /**
         * Message text, replaced by the default when it is empty before it is displayed.
         */
        public String v;

        public KillProcessDialog(Context context, String info) {
            super(context);
            this.v = info;
            // setupContent runs after super(context) has built and bound the views, so setTitle,
            // setContent and setRightButton find non-null targets.
            setupContent();
        }

        @Override
        public void createLayout() {
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // Same as the base createLayout except that the layout uses ButtonStyle.DEFAULT. It
            // still assigns dialogLayout so that the base constructor's bindViews can cache the
            // views.
            AlertDialogLayout layout = new AlertDialogLayout(context, AlertDialogLayout.ButtonStyle.DEFAULT);
            setContentView(layout, layout.getDefaultLayoutParams());
            dialogLayout = layout;
        }

        public void setupContent() {
            setTitle(StringDecoder.decode(new byte[]{}, 54));
            if (TextUtils.isEmpty(v)) {
                v = StringDecryptor.decode(new byte[]{}, 103);
            }
            setContent(v);
            View contentView = getContentView();
            if (contentView instanceof TextView) {
                // Converts 16 dp to pixels for the current screen density, for example 32 px at
                // density 2.0, and applies it as left padding only.
                int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16,
                        context.getResources().getDisplayMetrics());
                contentView.setPadding(padding, 0, 0, 0);
            }

            TextView button = setRightButton(StringDecryptor.decode(new byte[]{}, 111));
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Helpers.killCurrentProcess();
                }
            });
        }

        @Override
        public void onBackPressed() {
            // Do nothing, should always kill process
        }
    }
}
