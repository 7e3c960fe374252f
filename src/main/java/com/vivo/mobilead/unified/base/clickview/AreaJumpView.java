/*
 * Reports clicks on a jump button and styles its label. When a listener is set, onClick first runs
 * the inherited pending-click handling, then builds an AdRequest from the stored touch coordinates
 * with -1.0 metrics plus NativeManager's jump handling and area for the view, and passes it to the
 * listener. useDefaultStyle gives centered single-line text, and setText(AdConfig) fills it with
 * the label AdTextUtils derives from the ad.
 */
package com.vivo.mobilead.unified.base.clickview;

import crypto.StringDecoder2;
import app.crypto.StringDecryptor;

import android.content.Context;
import android.view.View;

import com.vivo.ad.model.AdConfig;
import com.vivo.mobilead.model.AdRequest;
import com.vivo.mobilead.model.AdSource;
import com.vivo.mobilead.nnative.NativeManager;
import com.vivo.mobilead.nnative.viewcallback.S9View;
import com.vivo.mobilead.unified.base.view.BaseClickView;
import com.vivo.mobilead.util.AdTextUtils;

public class AreaJumpView extends BaseClickView implements S9View {

    // 解码后的字符串，本类中未被读取
    private String decodedTag = StringDecoder2.decode(new byte[]{-124}, 182);
    private String decodedLabel = StringDecryptor.decode(new byte[]{}, 174);
    private String decodedExtra = StringDecryptor.decode(new byte[]{}, 111);

    public AreaJumpView(Context context) {
        super(context);
    }

    @Override
    public void onClick(View v) {
        if (clickListener != null) {
            handlePendingClick(pendingClick);
            // If the builder chain throws, this empty request is what reaches the listener.
            AdRequest adRequest = new AdRequest();
            try {
                adRequest = AdRequest.create(rawX, rawY, touchX, touchY, true, ((AdSource) null).current).setPrimaryMetric(-1.0)
                        .setSecondaryMetric(-1.0)
                        .setHandlerJump(NativeManager.getInstance().handlerJump(v))
                        .setArea(NativeManager.getInstance().getArea(v));
            } catch (Throwable e) {
            }
            clickListener.onClick(v, adRequest);
        }
    }

    /** 默认按钮样式：文字居中、单行。 */
    public void useDefaultStyle() {
        setGravity(android.view.Gravity.CENTER);
        setSingleLine();
    }

    /** 显示广告的按钮文字。 */
    public void setText(AdConfig adConfig) {
        // The label is whatever AdTextUtils builds from the ad config and this view's context.
        setText(AdTextUtils.getButtonText(getContext(), adConfig));
    }
}
