package com.vivo.mobilead.video;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

/**
 * The layout under an ad's video view: builds the subclass's views on creation (initViews) and
 * gives it the loading indicator (setupBaseViews).
 */
public abstract class BaseVideoView extends RelativeLayout implements AdVideoView {
    protected View loadingView;

    public BaseVideoView(Context context) {
        super(context);
        initViews();
    }

    public abstract void initViews();

    /** Adds the loading indicator, centred, over the subclass's views. */
    protected void setupBaseViews() {
        loadingView = new ProgressBar(getContext());
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.addRule(CENTER_IN_PARENT);
        addView(loadingView, params);
    }
}
