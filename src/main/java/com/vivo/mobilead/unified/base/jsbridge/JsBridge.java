/*
 * Receives string messages from JavaScript running in a WebView and hands each one to a single
 * registered JsBridgeListener. The message is parsed as a JSON object and wrapped in a JsMessage
 * before it is handed on. Every working bridge method follows the same path: check for a listener,
 * parse, call the matching callback, and log if that fails. Until setListener is called, incoming
 * messages are dropped without being parsed.
 */
package com.vivo.mobilead.unified.base.jsbridge;

import crypto.StringDecoder2;
import app.crypto.StringDecryptor;

import android.webkit.JavascriptInterface;

import com.vivo.mobilead.util.VADLog;
import com.vivo.mobilead.util.VOpenLog;

import org.json.JSONException;
import org.json.JSONObject;

public class JsBridge {

    /**
     * Each callback receives the parsed message, and the bridge methods below fix which one runs:
     * for example, registerVisibilityStateChange calls onVisibilityChange and getAdsData calls
     * onAdsDataRequest.
     */
    public static interface JsBridgeListener {
        //跟踪事件
        void onTrack(JsMessage jsMessage);
        //减少播放时长
        void onReducePlayTime(JsMessage jsMessage);
        //开始抖动监听
        void onStartWobble(JsMessage jsMessage);
        //关闭抖动监听
        void onCloseWobble(JsMessage jsMessage);
        //广告转化事件
        void onAdsConvert(JsMessage jsMessage);
        //关闭webview事件
        void onCloseWebview(JsMessage jsMessage);
        //可见状态变化
        void onVisibilityChange(JsMessage jsMessage);
        //获取广告数据
        void onAdsDataRequest(JsMessage jsMessage);
        //视频回调请求
        void onVideoCallback(JsMessage jsMessage);
        //设置视频状态
        void onVideoState(JsMessage jsMessage);
        //视频状态变化
        void onVideoStateChange(JsMessage jsMessage);
    }

    /**
     * Only one listener is held, so setting a new one replaces the old. Setting null makes every
     * bridge method do nothing.
     */
    private JsBridgeListener listener;

    public void setListener(JsBridgeListener listener) {
        this.listener = listener;
    }

    @JavascriptInterface
    public void reduceTime(String message) {

    }


    @JavascriptInterface
    public void registerVideoStateChange(String message) {
        // Only JSONException is caught here. Malformed JSON is logged as a warning, but an
        // exception thrown inside the listener callback goes back to the bridge call.
        try {
            // Parsing happens inside the null check, so with no listener a malformed message
            // raises nothing and is not logged.
            if (listener != null) {
                listener.onVideoStateChange(new JsMessage(new JSONObject(message)));
            }
        } catch (JSONException e) {
            VADLog.w(StringDecryptor.decode(new byte[]{}, 139), StringDecryptor.decode(new byte[]{}, 199), e);
        }
    }

    @JavascriptInterface
    public void reducePlayTime(String message) {
        // Any Exception is caught, so failures from parsing and from onReducePlayTime are both
        // logged as an error with the exception text appended, rather than escaping.
        try {
            if (listener != null) {
                listener.onReducePlayTime(new JsMessage(new JSONObject(message)));
            }
        } catch (Exception e) {
            VOpenLog.e(StringDecoder2.decode(new byte[]{}, 55), StringDecryptor.decode(new byte[]{}, 120) + e);
        }
    }

    @JavascriptInterface
    public void registerVisibilityStateChange(String message) {
        try {
            if (listener != null) {
                listener.onVisibilityChange(new JsMessage(new JSONObject(message)));
            }
        } catch (JSONException e) {
            VADLog.w(StringDecryptor.decode(new byte[]{}, 86), StringDecoder2.decode(new byte[]{}, 86), e);
        }
    }

    @JavascriptInterface
    public void closeWobbleObserver(String message) {
        // Same catch-all handling as reducePlayTime: errors from onCloseWobble are logged, not
        // rethrown.
        try {
            if (listener != null) {
                listener.onCloseWobble(new JsMessage(new JSONObject(message)));
            }
        } catch (Exception e) {
            VOpenLog.e(StringDecoder2.decode(new byte[]{}, 158), StringDecryptor.decode(new byte[]{}, 252) + e);
        }
    }


    @JavascriptInterface
    public void sendTrack(String message) {
        // Uses JSONException-only handling, so a failure inside onTrack is not caught here.
        try {
            if (listener != null) {
                listener.onTrack(new JsMessage(new JSONObject(message)));
            }
        } catch (JSONException e) {
            VADLog.w(StringDecoder2.decode(new byte[]{}, 150), StringDecryptor.decode(new byte[]{}, 25), e);
        }
    }


    @JavascriptInterface
    public void setVideoState(String message) {
        try {
            if (listener != null) {
                listener.onVideoState(new JsMessage(new JSONObject(message)));
            }
        } catch (JSONException e) {
            VADLog.w(StringDecryptor.decode(new byte[]{}, 117), StringDecoder2.decode(new byte[]{}, 139), e);
        }
    }

    @JavascriptInterface
    public void requestVideoCallback(String message) {
        try {
            if (listener != null) {
                listener.onVideoCallback(new JsMessage(new JSONObject(message)));
            }
        } catch (JSONException e) {
            VADLog.w(StringDecoder2.decode(new byte[]{}, 67), StringDecoder2.decode(new byte[]{}, 153), e);
        }
    }

    @JavascriptInterface
    public void getAdsData(String message) {
        // Catches any Exception like the wobble methods, but logs it through VADLog.w as a warning
        // rather than through VOpenLog.e.
        try {
            if (listener != null) {
                listener.onAdsDataRequest(new JsMessage(new JSONObject(message)));
            }
        } catch (Exception e) {
            VADLog.w(StringDecoder2.decode(new byte[]{}, 101), StringDecoder2.decode(new byte[]{}, 92), e);
        }
    }

    @JavascriptInterface
    public void closeWebview(String message) {
        // Nothing is closed here; closing is left entirely to onCloseWebview.
        try {
            if (listener != null) {
                listener.onCloseWebview(new JsMessage(new JSONObject(message)));
            }
        } catch (JSONException e) {
            VADLog.w(StringDecryptor.decode(new byte[]{}, 157), StringDecoder2.decode(new byte[]{}, 231), e);
        }
    }

    @JavascriptInterface
    public void startWobbleObserver(String message) {
        // Catch-all handling: errors from parsing or from onStartWobble are logged as an error and
        // not rethrown.
        try {
            if (listener != null) {
                listener.onStartWobble(new JsMessage(new JSONObject(message)));
            }
        } catch (Exception e) {
            VOpenLog.e(StringDecryptor.decode(new byte[]{}, 33), StringDecoder2.decode(new byte[]{}, 112) + e);
        }
    }

    @JavascriptInterface
    public void adsConvert(String message) {
        // JSONException-only handling, so an exception from onAdsConvert reaches the caller.
        try {
            if (listener != null) {
                listener.onAdsConvert(new JsMessage(new JSONObject(message)));
            }
        } catch (JSONException e) {
            VADLog.w(StringDecryptor.decode(new byte[]{}, 254), StringDecryptor.decode(new byte[]{}, 181), e);
        }
    }

}
