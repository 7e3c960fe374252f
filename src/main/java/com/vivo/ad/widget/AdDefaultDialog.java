/*
 * An image view built on GifImageView that is its own click listener. It keeps a style value given
 * by its creator and records each gesture's down point as ints. It can show a still image decoded
 * from bytes or a file. onClick does nothing here; the stored point and listener are left for
 * subclasses.
 */
package com.vivo.ad.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.vivo.ad.dialog2.GifImageView;
import com.vivo.mobilead.unified.base.bridge.AdWidgetClickListener;

import java.io.File;

/**
 * 点击组件基类：记录按下点，点击时由子类构建上报信息交给点击监听。
 */
public class AdDefaultDialog extends GifImageView implements View.OnClickListener {
    protected int adId;
    protected int adType;
    protected int adSource;
    protected int positionCode;
    protected int style;
    protected AdWidgetClickListener clickListener;

    public AdDefaultDialog(Context context, int style) {
        super(context);
        this.style = style;
        setOnClickListener(this);
    }

    /**
     * Only an exact ACTION_DOWN is recorded, so a second finger's pointer-down does not overwrite
     * the first point. The values are stored before the event is passed to the superclass.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // 记录按下点：adId/adType 为屏幕坐标，adSource/positionCode 为组件内坐标，点击时写入上报信息
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            adId = (int) event.getRawX();
            adType = (int) event.getRawY();
            adSource = (int) event.getX();
            positionCode = (int) event.getY();
        }
        return super.dispatchTouchEvent(event);
    }

    /** 图片数据（如 GIF 的原始字节，显示首帧），无字节时读文件。 */
    public void setImageData(byte[] data, File file) {
        Bitmap bitmap = null;
        // Non-empty bytes win over the file. An empty or null array falls through to the file,
        // which is read only if it exists.
        if (data != null && data.length > 0) {
            bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
        } else if (file != null && file.exists()) {
            bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
        }
        // A failed decode or a missing source leaves the current image unchanged instead of
        // clearing it.
        if (bitmap != null) {
            setImageBitmap(bitmap);
        }
    }

    public void setOnADWidgetClickListener(AdWidgetClickListener listener) {
        this.clickListener = listener;
    }

    @Override
    public void onClick(View v) {
    }
}
