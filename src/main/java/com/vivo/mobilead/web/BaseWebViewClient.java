/*
 * WebViewClient base for ad pages that keeps the page's context, its web view, the video callback
 * and two flags, all fixed at construction, so that subclasses can read them through the protected
 * fields.
 */
package com.vivo.mobilead.web;

import android.content.Context;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.vivo.mobilead.video.MediaCallback;

/**
 * 广告页面的 WebViewClient：持有所在页面与其视频回调。
 */
public class BaseWebViewClient extends WebViewClient {
    protected final Context context;
    protected final WebView webView;
    protected final MediaCallback mediaCallback;
    protected final boolean dualScene;
    protected final boolean openExternal;

    public BaseWebViewClient(Context context, WebView webView, MediaCallback mediaCallback, boolean dualScene, boolean openExternal) {
        this.context = context;
        this.webView = webView;
        this.mediaCallback = mediaCallback;
        this.dualScene = dualScene;
        this.openExternal = openExternal;
    }
}
