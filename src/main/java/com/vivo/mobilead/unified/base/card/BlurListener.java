/*
 * Blur callback for a card background: on success it puts the blurred bitmap behind the card and
 * frees the input bitmap, on failure it does nothing.
 */
package com.vivo.mobilead.unified.base.card;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import com.vivo.mobilead.util.BlurUtils;

/**
 * 卡片背景图的模糊结果：成功则把模糊图设为卡片的背景（并放掉缩放用的中间图），失败保持原样。
 */
public class BlurListener implements BlurUtils.BlurCallback {
    private final AdBaseView view;
    private final Context context;
    private final Bitmap source;

    public BlurListener(AdBaseView view, Context context, Bitmap source) {
        this.view = view;
        this.context = context;
        this.source = source;
    }

    @Override
    public void onFailed() {
    }

    @Override
    public void onSuccess(Bitmap bitmap) {
        // The background is set only when both view and result exist; the source is still freed
        // below either way.
        if (view != null && bitmap != null) {
            view.setBackground(new BitmapDrawable(context.getResources(), bitmap));
        }
        // Not recycled when the blur returned the same bitmap object, since that object now backs
        // the background, nor a second time.
        if (source != null && source != bitmap && !source.isRecycled()) {
            source.recycle();
        }
    }
}
