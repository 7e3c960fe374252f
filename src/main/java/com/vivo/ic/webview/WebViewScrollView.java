package com.vivo.ic.webview;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

/**
 * The scroll view around a header and a web view: it takes the scroll while the header shows or
 * the web view is at its top, and leaves it to the web view otherwise.
 */
public class WebViewScrollView extends ScrollView {

    public interface OnScrollChangeListener extends View.OnScrollChangeListener {
    }

    private boolean recLayoutShow = true;
    private boolean webViewOnTop = true;

    public WebViewScrollView(Context context) {
        super(context);
    }

    public void setIsRecLayoutShow(boolean show) {
        this.recLayoutShow = show;
    }

    public void setIsWebViewOnTop(boolean onTop) {
        this.webViewOnTop = onTop;
    }

    public void setOnScrollChangeListener(OnScrollChangeListener listener) {
        super.setOnScrollChangeListener(listener);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!recLayoutShow && !webViewOnTop) {
            return false;
        }
        return super.onInterceptTouchEvent(ev);
    }
}
