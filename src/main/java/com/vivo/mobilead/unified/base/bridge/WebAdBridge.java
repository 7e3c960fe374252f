/*
 * Exposes three methods to JavaScript running in a WebView. Each method relays a page event
 * (click, close or load finished) to the WebAdCallback given at construction and then writes a
 * debug log line. Clicks also carry the web ad model, wrapped in a new AdRequest.
 */
package com.vivo.mobilead.unified.base.bridge;

import crypto.StringDecoder2;

import android.content.Context;
import android.webkit.JavascriptInterface;

import com.vivo.mobilead.model.AdRequest;
import com.vivo.mobilead.unified.base.view.web.model.WebAdModel;
import com.vivo.mobilead.util.VADLog;

public class WebAdBridge {

    private WebAdCallback callback;
    private WebAdModel ad;

    public WebAdBridge(Context context, WebAdModel ad, WebAdCallback callback) {
        this.ad = ad;
        this.callback = callback;
    }

    /**
     * js调用点击事件
     */
    @JavascriptInterface
    public void commonClick(int viewId) {
        // A fresh AdRequest is built for each click, so the callback gets the ad model together
        // with the view id chosen by the page. The log line is written even when no callback is
        // set.
        if (callback != null) {
            AdRequest adRequest = new AdRequest().setWebAd(ad);
            callback.onClick(viewId,adRequest);
        }
        VADLog.d(StringDecoder2.decode(new byte[]{}, 55), StringDecoder2.decode(new byte[]{}, 150) + viewId);
    }


    /**
     * js调用关闭事件
     */
    @JavascriptInterface
    public void onClose() {
        // Methods marked @JavascriptInterface run on the WebView's JavaScript bridge thread, not
        // the UI thread, so callbacks must switch threads before touching views.
        if (callback != null) {
            callback.onClose();
        }
        VADLog.d(StringDecoder2.decode(new byte[]{}, 188), StringDecoder2.decode(new byte[]{}, 186));
    }

    /**
     * js调用加载完成事件
     */
    @JavascriptInterface
    public void onLoadFinish() {
        if (callback != null) {
            callback.onLoadFinish();
        }
        VADLog.d(StringDecoder2.decode(new byte[]{}, 30), StringDecoder2.decode(new byte[]{}, 6));
    }

}
