/*
 * Shows a PopupWindow over an Activity at a gravity and offset, anchored to the given view or else
 * the window's decor view.
 */
package com.vivo.mobilead.util;

import android.app.Activity;
import android.view.View;
import android.widget.PopupWindow;

/**
 * 在 Activity 上显示浮层。
 */
public class PopupUtils {
    private static final String TAG = "PopupUtils";

    /** 未给出锚点时以 Activity 的根视图为锚点；Activity 已结束时不显示。 */
    public static void showAtLocation(Activity activity, PopupWindow popupWindow, View anchor, int gravity, int x, int y) {
        // A finishing or destroyed Activity has no usable window to show on, so such calls return
        // without showing anything.
        if (activity == null || popupWindow == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        View parent = anchor != null ? anchor : activity.getWindow().getDecorView();
        try {
            popupWindow.showAtLocation(parent, gravity, x, y);
        } catch (Exception e) {
            VADLog.w(TAG, "show popup failed: " + e.getMessage());
        }
    }
}
