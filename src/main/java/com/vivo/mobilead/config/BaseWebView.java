/*
 * Enables JavaScript and DOM storage once at construction, then reapplies the third-party cookie
 * choice on each plain URL load.
 */
package com.vivo.mobilead.config;

import android.content.Context;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.webkit.WebView;

/**
 * 广告页面用的 WebView：开启脚本与本地存储；加载时按 isCookieAccess 决定是否接受第三方 Cookie。
 */
public class BaseWebView extends WebView {
    protected boolean isCookieAccess;
    protected final boolean isInVisibleMode;

    public BaseWebView(Context context, boolean isInVisibleMode) {
        super(context);
        this.isInVisibleMode = isInVisibleMode;
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
    }

    @Override
    public void loadUrl(String url) {
        // Applied to this view just before loading, so a change to isCookieAccess takes effect on
        // the next loadUrl; only this one-argument loadUrl is overridden.
        CookieManager.getInstance().setAcceptThirdPartyCookies(this, isCookieAccess);
        super.loadUrl(url);
    }
}
