/*
 * Dialog whose theme and layout are looked up by resource name; the theme goes on the context
 * before the content view is set, and neither back press nor outside touch dismisses it, so only
 * code closes it.
 */
package com.galdavik.views;

import app.crypto.StringDecryptor;

import android.app.Dialog;
import android.content.Context;

import com.galdavik.utils.ResourceIdUtils;

public class PrivacyDialog extends Dialog {

    public PrivacyDialog(Context context) {
        super(context);

        int styleId = ResourceIdUtils.getStyleId(getContext(), StringDecryptor.decryptString(new byte[]{}, 197));
        getContext().setTheme(styleId);

        int layoutId = ResourceIdUtils.getLayoutId(getContext(), StringDecryptor.decryptString((new byte[]{}),
                201));
        setContentView(layoutId);

        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }
}
