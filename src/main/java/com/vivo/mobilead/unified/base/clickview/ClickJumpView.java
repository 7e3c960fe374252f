/*
 * Reports clicks on a jump button. Its three constructors chain down to the three-argument one,
 * filling in null attributes and a zero default style. When a listener is set, onClick runs the
 * inherited pending-click handling and builds an AdRequest from the stored touch coordinates with
 * action type 1, a -1.0 metric, and NativeManager's area and jump handling for the view. It then
 * passes the request on. setText(AdConfig) shows the label AdTextUtils derives.
 */
package com.vivo.mobilead.unified.base.clickview;

import crypto.StringDecoder2;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.vivo.ad.model.AdConfig;
import com.vivo.mobilead.model.AdRequest;
import com.vivo.mobilead.model.AdSource;
import com.vivo.mobilead.nnative.NativeManager;
import com.vivo.mobilead.nnative.viewcallback.S2View;
import com.vivo.mobilead.unified.base.view.BaseClickView;
import com.vivo.mobilead.util.AdTextUtils;

public class ClickJumpView extends BaseClickView implements S2View {

    // 解码后的字符串，本类中未被读取
    private String decodedTag = StringDecoder2.decode(new byte[]{-53}, 250);
    private String decodedLabel = StringDecoder2.decode(new byte[]{74}, 126);
    private String decodedExtra = StringDecoder2.decode(new byte[]{64}, 117);

    public ClickJumpView(Context context) {
        this(context, null);
    }

    public ClickJumpView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ClickJumpView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onClick(View v) {
        if (clickListener != null) {
            handlePendingClick(pendingClick);
            // Kept as an empty request when building throws, so the listener is still called with
            // a non-null request.
            AdRequest adRequest = new AdRequest();
            try {
               adRequest = AdRequest.create(rawX, rawY, touchX, touchY, true, ((AdSource) null).current).setActionType(1)
                        .setPrimaryMetric(-1.0).setPrimaryMetric(-1.0)
                        .setArea(NativeManager.getInstance().getArea(v))
                        .setHandlerJump(NativeManager.getInstance().handlerJump(v));
            } catch (Throwable e) {
            }
            clickListener.onClick(v, adRequest);
        }
    }


    /** 显示广告的按钮文字。 */
    public void setText(AdConfig adConfig) {
        setText(AdTextUtils.getButtonText(getContext(), adConfig));
    }
}
