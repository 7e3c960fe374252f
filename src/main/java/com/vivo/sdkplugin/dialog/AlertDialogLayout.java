/*
 * Alert dialog content built entirely in code: a centred title, a content text, and a row of two
 * centred buttons that share the width equally. Callers fill the texts and set click handlers
 * through the getters and add the view with getDefaultLayoutParams.
 */
package com.vivo.sdkplugin.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The alert dialog's view: a title, a content text and a row of two buttons.
 */
public class AlertDialogLayout extends LinearLayout {

    public enum ButtonStyle {
        DEFAULT
    }

    private final TextView titleView;
    private final TextView contentView;
    private final TextView leftButton;
    private final TextView rightButton;

    public AlertDialogLayout(Context context) {
        this(context, ButtonStyle.DEFAULT);
    }

    /**
     * The children are added in this order, so the title is on top, the content is in the middle
     * and the buttons are at the bottom.
     */
    public AlertDialogLayout(Context context, ButtonStyle style) {
        super(context);
        setOrientation(VERTICAL);
        titleView = new TextView(context);
        titleView.setGravity(Gravity.CENTER);
        addView(titleView);
        contentView = new TextView(context);
        addView(contentView);
        LinearLayout buttons = new LinearLayout(context);
        leftButton = new TextView(context);
        leftButton.setGravity(Gravity.CENTER);
        // A width of 0 with weight 1 on both buttons makes each take exactly half the row,
        // whatever its text length.
        buttons.addView(leftButton, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        rightButton = new TextView(context);
        rightButton.setGravity(Gravity.CENTER);
        buttons.addView(rightButton, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        addView(buttons);
    }

    /**
     * Fills the parent's width and wraps its height, which suits placing the layout in a dialog
     * window.
     */
    public ViewGroup.LayoutParams getDefaultLayoutParams() {
        return new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public TextView getTitleTextView() {
        return titleView;
    }

    public TextView getContentView() {
        return contentView;
    }

    public TextView getLeftButton() {
        return leftButton;
    }

    public TextView getRightButton() {
        return rightButton;
    }
}
