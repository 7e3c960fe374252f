/*
 * Builds a dialog with a transparent window background and an AlertDialogLayout as its content,
 * then caches that layout's title, content and two button views so subclasses can fill them in.
 * The constructor runs createLayout, bindViews and removeDivider in that order. A subclass that
 * overrides createLayout must assign dialogLayout before bindViews reads it. The public
 * actionTaken flag is shared state that subclasses can use to ignore repeat clicks, and
 * clearActionTaken resets it.
 */
package com.vivo.sdkplugin.dialog;

import app.crypto.StringDecoder;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

public class BaseAlertDialog extends Dialog {
    public Context context;
    public AlertDialogLayout dialogLayout;
    public boolean actionTaken = false;

    private TextView leftButton;
    private TextView rightButton;
    private TextView titleView;
    private TextView contentView;

    public BaseAlertDialog(Context context) {
        super(context);
        this.context = context;
        // Touches outside the window do not dismiss the dialog.
        setCanceledOnTouchOutside(false);
        createLayout();
        bindViews();
        removeDivider();
    }

    public void createLayout(){
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        AlertDialogLayout layout = new AlertDialogLayout(context);
        setContentView(layout, layout.getDefaultLayoutParams());
        dialogLayout = layout;
    }

    private void bindViews() {
        // If a subclass's createLayout leaves dialogLayout null, the cached views stay null:
        // setTitle and setContent then do nothing, while setLeftButton and setRightButton would
        // throw a NullPointerException.
        if (dialogLayout == null) {
            return;
        }
        titleView = dialogLayout.getTitleTextView();
        contentView = dialogLayout.getContentView();
        leftButton = dialogLayout.getLeftButton();
        rightButton = dialogLayout.getRightButton();
    }

    private void removeDivider() {
        try {
            // Any exception from the resource lookup or from a missing view is swallowed, leaving
            // the dialog as built.
            int id = getContext().getResources().getIdentifier(StringDecoder.decode(new byte[]{}, 199), null, null);
            findViewById(id).setBackgroundColor(Color.TRANSPARENT);
        } catch (Exception e) {
            // Do nothing
        }
    }

    /**
     * Returns the button view so callers can chain setOnClickListener onto it.
     */
    public TextView setRightButton(String text) {
        rightButton.setText(text);
        return rightButton;
    }

    public TextView setLeftButton(String text) {
        leftButton.setText(text);
        return leftButton;
    }

    public void setTitle(String text) {
        if (titleView != null) {
            // The text is parsed as HTML, so any markup in it is rendered rather than shown
            // literally.
            titleView.setText(Html.fromHtml(text));
        }
    }

    public View getContentView() {
        return contentView;
    }

    public void setContent(String text) {
        if (contentView != null) {
            contentView.setText(Html.fromHtml(text));
        }
    }

    public Context getOwnerContext() {
        return context;
    }

    public void clearActionTaken() {
        actionTaken = false;
    }
}
