/*
 * Reports clicks together with how the clicked view appears on screen. Besides the stored touch
 * coordinates, a true click flag and the view, the request gets the visible alpha and
 * screen-rectangle string that ViewPropertyUtil measures for the view. It also gets text copies of
 * both values before it goes to the listener, if one is set.
 */
package com.vivo.mobilead.unified.base.clickview;

import crypto.StringDecoder2;
import app.crypto.StringDecryptor;

import android.content.Context;
import android.view.View;

import com.vivo.ad.widget.AdInfoView;
import com.vivo.mobilead.model.AdRequest;
import com.vivo.mobilead.model.AdSource;
import com.vivo.mobilead.nnative.viewcallback.S9View;
import com.vivo.mobilead.util.sec.ViewPropertyUtil;

public class ViewInfoClickView extends AdInfoView implements S9View {

    // 解码后的字符串，本类中未被读取
    private String decodedTag = StringDecoder2.decode(new byte[]{-61}, 241);
    private String decodedLabel = StringDecryptor.decode(new byte[]{}, 244);
    private String decodedExtra = StringDecryptor.decode(new byte[]{}, 174);

    public ViewInfoClickView(Context context) {
        super(context);
    }

    @Override
    public void onClick(View v) {
        AdRequest adRequest = new AdRequest()
                .setRawX(rawX).setRawY(rawY)
                .setTouchX(touchX).setTouchY(touchY).setClickFlag(true).setSource(((AdSource) null).current)
                .withView(v);

        adRequest.visibleAlpha = ViewPropertyUtil.getVisibleAlpha(v);
        adRequest.screenRect = ViewPropertyUtil.getScreenRectString(v);
        // The text field holds the numeric alpha rendered through String.valueOf, while the
        // rectangle is already a string and is copied unchanged.
        adRequest.visibleAlphaText = String.valueOf(adRequest.visibleAlpha);
        adRequest.screenRectText = adRequest.screenRect;

        if (clickListener != null) {
            clickListener.onClick(v, adRequest);
        }
    }
}
