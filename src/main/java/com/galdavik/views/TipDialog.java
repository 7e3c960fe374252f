/*
 * Dialog whose theme and layout are looked up by resource name; the theme goes on the context
 * before the content view is set, and neither back press nor outside touch dismisses it, so only
 * code closes it.
 */
package com.galdavik.views;

import app.crypto.StringDecoderA;
import app.crypto.StringDecryptor;

import android.app.Dialog;
import android.content.Context;

import com.galdavik.utils.ResourceIdUtils;

public class TipDialog extends Dialog {

    public TipDialog(Context context) {
        super(context);

        int styleId = ResourceIdUtils.getStyleId(getContext(), StringDecoderA.decryptString(new byte[]{}, 105));
        getContext().setTheme(styleId);

        int layoutId = ResourceIdUtils.getLayoutId(getContext(), StringDecryptor.decryptString(new byte[]{}, 52));
        setContentView(layoutId);

        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }
}
