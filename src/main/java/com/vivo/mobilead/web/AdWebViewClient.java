package com.vivo.mobilead.web;

import android.content.Context;
import android.webkit.WebView;

import com.vivo.ad.model.AdConfig;
import com.vivo.mobilead.video.MediaCallback;

/**
 * The WebViewClient of an ad's own pages (its app information), holding the ad they belong to.
 */
public class AdWebViewClient extends BaseWebViewClient {
    protected final AdConfig adConfig;

    public AdWebViewClient(Context context, WebView webView, WebView mediaView, boolean dualScene,
                           boolean openExternal, AdConfig adConfig) {
        super(context, webView, mediaView instanceof MediaCallback ? (MediaCallback) mediaView : null,
                dualScene, openExternal);
        this.adConfig = adConfig;
    }
}
