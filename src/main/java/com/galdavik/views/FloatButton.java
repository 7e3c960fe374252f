/*
 * Draggable floating button drawn in its own window. The constructor inflates a layout, finds the
 * image view and registers itself as that view's touch listener; show adds the inflated view
 * through WindowManager and hide removes it. onTouch shares the press point and a drag flag across
 * DOWN, MOVE and UP, dragging the view once the finger strays past 10 pixels and forwarding a
 * release with no drag to the click listener. Call show before any drag and setOnClickListener
 * before the first tap.
 */
package com.galdavik.views;

import app.core.util.LogWriter;
import app.crypto.StringDecoderA;
import app.crypto.StringDecryptor;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

public class FloatButton implements View.OnTouchListener {

    private String TAG = StringDecoderA.decryptString(new byte[]{}, 179);

    private WindowManager mWindowManager;

    private View mFloatView;

    /**
     * Raw screen point of the last ACTION_DOWN; MOVE measures distance from here, and these are
     * not updated while dragging.
     */
    private float mLastX, mLastY;

    /**
     * Computed once in the constructor and subtracted from raw Y while dragging, since raw
     * coordinates include the status bar.
     */
    private int mStatusBarHeight;

    private Context mContext;

    private ImageView mImageView;

    private View.OnClickListener mClickListener;

    /**
     * Reset on each DOWN, set once a MOVE passes the 10-pixel threshold, and read on UP to tell a
     * tap from a drag.
     */
    private boolean isMove;

    public FloatButton(Context context, int layoutId, int floatId) {

        mContext = context;

        mWindowManager = (WindowManager) mContext
                .getSystemService(StringDecryptor.decryptString(new byte[]{}, 43));

        mStatusBarHeight = getStatusBarHeight();

        // Inflated with a null parent, so the view has no layout params until show attaches it to
        // the window manager.
        mFloatView = LayoutInflater.from(mContext).inflate(
                layoutId, null);

        mImageView = (ImageView) mFloatView.findViewById(floatId);

        // The listener sits on the image view, so only touches on the image drag or click the
        // button.
        mImageView.setOnTouchListener(this);
    }

    /**
     * Resolves a dimension resource by name through getIdentifier; a lookup result of 0 means not
     * found, and the height then stays 0.
     */
    private int getStatusBarHeight() {
        int result = 0;

        int resourceId = mContext.getResources().getIdentifier(StringDecryptor.decryptString((new byte[]{}),
                206), StringDecryptor.decryptString((new byte[]{}), 217), StringDecryptor.decryptString((new byte[]{}), 220));
        if (resourceId > 0) {
            result = mContext.getResources().getDimensionPixelSize(
                    resourceId);
        }
        return result;
    }

    /**
     * 更新浮动球位置
     */
    private void updateViewPosition(int x, int y) {
        // These are the params handed to addView in show, so this cast only works after show has
        // attached the view.
        WindowManager.LayoutParams params = (WindowManager.LayoutParams) mFloatView
                .getLayoutParams();
        params.x = x;
        params.y = y;
        mWindowManager.updateViewLayout(mFloatView, params);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                mLastX = event.getRawX();
                mLastY = event.getRawY();
                mImageView.setAlpha(0.5f);
                isMove = false;
                break;
            case MotionEvent.ACTION_MOVE:
                int x = (int) event.getRawX();
                // The view's corner jumps to the finger itself rather than keeping the grab
                // offset; for example, a raw Y of 500 with a 60-pixel status bar gives y = 440.
                int y = (int) event.getRawY() - mStatusBarHeight;
                float distanceX = event.getRawX() - mLastX;
                float distanceY = event.getRawY() - mLastY;
                // Example: a press at (100,200) and a finger at (105,208) stays under the
                // threshold, so a release still counts as a click; at (100,215) the view moves.
                if (Math.abs(distanceX) > 10.0f || Math.abs(distanceY) > 10.0f) {
                    updateViewPosition(x, y);
                    isMove = true;
                }
                break;
            case MotionEvent.ACTION_UP:
                mImageView.setAlpha(1f);
                if (!isMove) {
                    mClickListener.onClick(v);
                }
                break;
            default:
                break;
        }
        // Consuming every event keeps the MOVE and UP of the same gesture coming to this listener.
        return true;
    }

    /**
     * 显示悬浮球
     */
    public void show(int x, int y) {
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        String MODEL_MI = android.os.Build.MODEL;
        LogWriter.log(TAG, StringDecryptor.decryptString(new byte[]{}, 118) + MODEL_MI);
        // Only a device whose model matches this decoded name gets the overlay window type; every
        // other device gets an application window tied to the app's own window.
        if (MODEL_MI.equalsIgnoreCase(StringDecryptor.decryptString(new byte[]{}, 226))) {
            params.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            params.type = WindowManager.LayoutParams.TYPE_APPLICATION;
        }

        params.format = PixelFormat.RGBA_8888;
        // The button never takes focus, so key input keeps going to the window behind it.
        params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        // With top-left gravity, x and y here and in updateViewPosition are offsets from the
        // screen's top-left corner.
        params.gravity = Gravity.LEFT | Gravity.TOP;
        params.x = x;
        params.y = y;
        params.width = WindowManager.LayoutParams.WRAP_CONTENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        mWindowManager.addView(mFloatView, params);
    }

    /**
     * 隐藏悬浮球
     */
    public void hide() {
        // The view must currently be attached, so call this only after show.
        mWindowManager.removeView(mFloatView);
    }

    public ImageView getmImageView() {
        return mImageView;
    }

    public void setOnClickListener(View.OnClickListener click) {
        mClickListener = click;
    }
}
