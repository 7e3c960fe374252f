/*
 * An ImageView that is its own click listener and records each gesture's down point in screen and
 * view coordinates. It can show a still image decoded from bytes or from a file. onClick does
 * nothing here; the stored point and listener are left for subclasses. setGifImage goes through
 * the same decode path as setImageData.
 */
package com.vivo.ad.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.vivo.mobilead.unified.base.bridge.AdWidgetClickListener;

import java.io.File;

/**
 * 可点击的广告图片基类：记录按下点，点击时由子类构建上报信息交给点击监听。
 */
public class AdClickView extends ImageView implements View.OnClickListener {
    protected int rawX;
    protected int rawY;
    protected int touchX;
    protected int touchY;
    protected AdWidgetClickListener clickListener;

    public AdClickView(Context context) {
        super(context);
        setOnClickListener(this);
    }

    /**
     * Only an exact ACTION_DOWN is recorded, so a second finger's pointer-down does not move the
     * saved point. The point is saved before the superclass dispatches the event.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // 记录按下点：屏幕坐标与组件内坐标，点击时写入上报信息
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            rawX = (int) event.getRawX();
            rawY = (int) event.getRawY();
            touchX = (int) event.getX();
            touchY = (int) event.getY();
        }
        return super.dispatchTouchEvent(event);
    }

    /** 图片数据（如 GIF 的原始字节，显示首帧），无字节时读文件。 */
    public void setImageData(byte[] data, File file) {
        Bitmap bitmap = null;
        // Bytes take priority, so the file is ignored whenever a non-empty array is given. An
        // empty array counts as absent and falls through to the file.
        if (data != null && data.length > 0) {
            bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
        } else if (file != null && file.exists()) {
            bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
        }
        // If decoding fails or neither source is usable, the image already shown stays in place
        // rather than being cleared.
        if (bitmap != null) {
            setImageBitmap(bitmap);
        }
    }

    public void setGifImage(byte[] data, File file) {
        setImageData(data, file);
    }

    public void setOnADWidgetClickListener(AdWidgetClickListener listener) {
        this.clickListener = listener;
    }

    @Override
    public void onClick(View v) {
    }
}
