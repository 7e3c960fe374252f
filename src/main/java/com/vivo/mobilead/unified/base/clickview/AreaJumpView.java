package com.vivo.mobilead.unified.base.clickview;

import crypto.StringDecoder2;
import app.crypto.StringDecryptor;

import android.content.Context;
import android.view.View;

import com.vivo.mobilead.model.AdRequest;
import com.vivo.mobilead.model.AdSource;
import com.vivo.mobilead.nnative.NativeManager;
import com.vivo.mobilead.nnative.viewcallback.S9View;
import com.vivo.mobilead.unified.base.view.BaseClickView;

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
}
