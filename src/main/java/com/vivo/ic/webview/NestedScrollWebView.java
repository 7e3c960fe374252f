package com.vivo.ic.webview;

import android.content.Context;
import android.webkit.WebView;

/**
 * A web view inside a scroll view: tells its listener when it is scrolled to its top (or not),
 * so the outer view knows whether to take the scroll.
 */
public class NestedScrollWebView extends WebView {

    public interface OnOverScrollListener {
        void onOverScrolled(NestedScrollWebView webView, boolean top);
    }

    private OnOverScrollListener onOverScrollListener;

    public NestedScrollWebView(Context context) {
        super(context);
    }

    public void setOnOverScrollListener(OnOverScrollListener listener) {
        this.onOverScrollListener = listener;
    }

    @Override
    protected void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY) {
        super.onOverScrolled(scrollX, scrollY, clampedX, clampedY);
        if (onOverScrollListener != null) {
            onOverScrollListener.onOverScrolled(this, clampedY && scrollY == 0);
        }
    }
}
