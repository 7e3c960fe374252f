/*
 * Hosts an HTML ad page in a WebView and runs a two-way bridge with it. loadAd installs a page
 * client and a JsBridge whose listener stores callback ids sent by the page (visibility, video
 * events, reduced play time) and routes page requests to a JsVideoBridge, a ShakeManager or the
 * convert listener. Native events from the MediaCallback methods, the visibility callbacks and
 * setActivityForeground flow back as JsCommand JSON through sendMessage, which posts
 * evaluateJavascript to the view's Handler. Messages tied to a page-registered id are skipped
 * while that id is null. isReady turns true only after the page finishes loading and its data
 * request succeeds.
 */
package com.vivo.mobilead.unified.base.jsbridge;

import app.crypto.StringDecoderA;
import app.crypto.StringDecryptor;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.WebView;

import com.vivo.ad.dialog2.AnimationAdView;
import com.vivo.ad.dialog2.ShakeEffect;
import com.vivo.ad.dialog2.ShakeManager;
import com.vivo.ad.model.AdConfig;
import com.vivo.ad.model.AdItem;
import com.vivo.ad.model.TouchConfig;
import com.vivo.advv.vaf.virtualview.core.IView;
import com.vivo.ic.jsonparser.JsonParserUtil;
import com.vivo.mobilead.model.AdRequest;
import com.vivo.mobilead.model.AdSource;
import com.vivo.mobilead.unified.base.view.listener.InteractionListener;
import com.vivo.mobilead.util.AdReportUtils;
import com.vivo.mobilead.util.ClickReportUtil;
import com.vivo.mobilead.util.thread.SafeRunnable;
import com.vivo.mobilead.util.thread.ThreadUtils;
import com.vivo.mobilead.video.MediaCallback;

import org.json.JSONException;
import org.json.JSONObject;

public class AdWebView extends com.vivo.mobilead.config.BaseWebView implements IView, MediaCallback {
    private JsBridge jsBridge;
    private JsVideoBridge jsVideoBridge;
    /**
     * Shake-interaction controller, created lazily by the page's start-wobble request and torn
     * down by close-wobble or release; notifyVisibility starts and stops it as window visibility
     * changes.
     */
    private ShakeManager videoView;
    private boolean pageFinished;
    private boolean pageError;
    private boolean jsReady;
    /**
     * Last computed on-screen state; the five visibility callbacks compare against it so
     * notifyVisibility runs only when the state changes, not on every callback.
     */
    private boolean windowVisible;
    /**
     * Makes the reduced-play-time callback fire at most once per onReducePlayTime request, which
     * resets it to false.
     */
    private boolean completeSent;
    private InteractionListener interactionListener;
    private String eventName;
    private String completeEventName;
    /**
     * Playback position at which the reduced-play-time callback fires, in the same unit as the
     * positions passed to onVideoProgress; zero or less disables it.
     */
    private long completeDelay;
    private String eventCallbackId;
    private ConvertListener convertListener;
    /**
     * A no-argument Handler binds to the Looper of the thread that builds the view, so every
     * script from sendMessage runs on that thread.
     */
    private Handler handler = new Handler();
    /**
     * Last position from onVideoProgress; it stays -1 until the first progress report, so an
     * error, pause, resume or completion before that reports -1.
     */
    private long videoPosition = -1;
    /**
     * Native player the page drives: onVideoState maps actions to play and pause,
     * onVideoStateChange to seek, and onCloseWebview to release; set by setJSVideoBridge and
     * cleared by release.
     */
    public interface JsVideoBridge {
        void play();
        void pause();
        void seek(int position);
        void release();
    }

    @Override
    public void onVideoLoading() {
    }

    @Override
    public void onVideoBuffering(int progress) {
    }

    /**
     * Receives the page's conversion result; onAdsConvert passes true only when the reported code
     * is 0.
     */
    public interface ConvertListener{
        void onConvert(boolean result);
    }

    @Override
    public void onVideoError(int errCode, int what, String msg) {
        // Reports the last known progress position with the error to the page's video-event
        // callback; nothing is sent until the page registers one through onVideoCallback.
        if(eventCallbackId != null) {
            sendMessage(new JsCommand()
                    .setPhase(JsCommand.Phase.CALLBACK)
                    .setParam(new JsCommand.Param(
                                JsCommand.ParamKind.SUCCESS,
                                new JsCommand.VideoEventData(JsCommand.VideoEvent.ERROR, videoPosition).toJson()
                    ))
                    .setCallbackId(eventCallbackId));
        }
    }

    @Override
    public void onVideoProgress(long position, long duration) {
        // Stored before reporting so later pause, resume, error and completion events carry the
        // latest position.
        videoPosition = position;
        if(eventCallbackId != null) {
            sendMessage(new JsCommand()
                    .setPhase(JsCommand.Phase.CALLBACK)
                    .setParam(new JsCommand.Param(
                      JsCommand.ParamKind.SUCCESS,
                      new JsCommand.VideoEventData(JsCommand.VideoEvent.PLAYING, position).toJson()
                    ))
                    .setCallbackId(eventCallbackId));
        }
        // Fires once when playback reaches the page-requested point. Example: with completeDelay
        // 5000, progress 4000 sends nothing, 5200 sets completeSent and sends a success callback
        // with no data, and 6000 sends nothing more.
        if (!completeSent && completeEventName != null && completeDelay > 0 && position >= completeDelay) {
            completeSent = true;
            sendMessage(new JsCommand()
                    .setParam(new JsCommand.Param(JsCommand.ParamKind.SUCCESS, null))
                    .setCallbackId(completeEventName)
                    .setPhase(JsCommand.Phase.CALLBACK));
        }
    }

    @Override
    public void onVideoStart() {
        // Start is reported as PLAYING at position 0 rather than at the stored position.
        if(eventCallbackId != null) {
            sendMessage(new JsCommand()
                    .setPhase(JsCommand.Phase.CALLBACK)
                    .setParam(new JsCommand.Param(
                            JsCommand.ParamKind.SUCCESS,
                            new JsCommand.VideoEventData(JsCommand.VideoEvent.PLAYING, 0).toJson()
                    ))
                    .setCallbackId(eventCallbackId));
        }
    }

    @Override
    public void onVideoCompletion() {
        // Completion carries the last progress position, not the duration.
        if(eventCallbackId != null) {
            sendMessage(new JsCommand()
                    .setPhase(JsCommand.Phase.CALLBACK)
                    .setParam(new JsCommand.Param(
                            JsCommand.ParamKind.SUCCESS,
                            new JsCommand.VideoEventData(JsCommand.VideoEvent.COMPLETED, videoPosition).toJson()
                    ))
                    .setCallbackId(eventCallbackId));
        }
    }

    @Override
    public void onVideoPrepared() {
        // Prepared always reports position 0, whatever progress was stored before.
        if(eventCallbackId != null) {
            sendMessage(new JsCommand()
                    .setPhase(JsCommand.Phase.CALLBACK)
                    .setParam(new JsCommand.Param(
                            JsCommand.ParamKind.SUCCESS,
                            new JsCommand.VideoEventData(JsCommand.VideoEvent.PREPARED,0).toJson()
                    ))
                    .setCallbackId(eventCallbackId));
        }
    }

    @Override
    public void onVideoPause() {
        // Pause carries the last stored progress position, so the page can show where playback
        // stopped.
        if(eventCallbackId != null) {
            sendMessage(new JsCommand()
                    .setPhase(JsCommand.Phase.CALLBACK)
                    .setParam(new JsCommand.Param(
                            JsCommand.ParamKind.SUCCESS,
                            new JsCommand.VideoEventData(JsCommand.VideoEvent.PAUSED, videoPosition).toJson()
                    ))
                    .setCallbackId(eventCallbackId));
        }
    }

    @Override
    public void onVideoResume() {
        // Resume is reported with PLAYING, the same event progress updates use, at the last stored
        // position.
        if(eventCallbackId != null) {
            sendMessage(new JsCommand()
                    .setPhase(JsCommand.Phase.CALLBACK)
                    .setParam(new JsCommand.Param(
                            JsCommand.ParamKind.SUCCESS,
                            new JsCommand.VideoEventData(JsCommand.VideoEvent.PLAYING, videoPosition).toJson()
                    ))
                    .setCallbackId(eventCallbackId));
        }
    }

    /**
     * Visible activates and starts the ShakeManager, hidden deactivates and stops it; then, if the
     * page registered a visibility callback, it receives SHOWN or HIDDEN. Only transitions are
     * reported, so a page that registers late does not learn the current state until the next
     * change.
     */
    private void notifyVisibility(boolean visible) {
        if (videoView != null) {
            if (visible) {
                videoView.setActive(true);
                videoView.start();
            } else {
                videoView.setActive(false);
                videoView.stop();
            }
        }
        if (eventName != null) {
            JsCommand command = new JsCommand();
            command.setCallbackId(eventName);
            command.setParam(new JsCommand.Param(
                        JsCommand.ParamKind.SUCCESS,
                        new JsCommand.VisibilityEvent(visible ? JsCommand.Visibility.SHOWN : JsCommand.Visibility.HIDDEN).toJson()
                    ));
            command.setPhase(JsCommand.Phase.CALLBACK);
            sendMessage(command);
        }
    }


    /**
     * Null commands are dropped. The command's JSON is wrapped between a fixed prefix and suffix
     * to form a script, and evaluation is posted to the Handler so callers on other threads, such
     * as background tasks, still run evaluateJavascript on the Handler's thread; the result
     * callback is null, so no value comes back.
     */
    public void sendMessage(final JsCommand command) {
        if(command != null) {
            handler.post(new SafeRunnable() {
                @Override
                public void safelyRun() {
                        evaluateJavascript(StringDecoderA.decode(new byte[]{}, 56) + command.toJsonString() + StringDecoderA.decode(new byte[]{}, 37),  null);
                }
            });
        }
    }


    /**
     * isInVisibleMode goes straight to the base class; no bridge or page exists until loadAd.
     */
    public AdWebView(Context context, boolean isInVisibleMode) {
        super(context, isInVisibleMode);
    }

    /**
     * The IView methods delegate to the View's own measure and layout calls so a virtual-view host
     * can size and place this WebView.
     */
    @Override
    public void measureComponent(int i, int i1) {
        this.measure(i, i1);
    }

    @Override
    public void onComLayout(boolean changed, int left, int top, int right, int bottom) {
        this.onLayout(changed, left, top, right, bottom);
    }

    @Override
    public void comLayout(int l, int t, int r, int b) {
        this.layout(l, t, r, b);
    }

    @Override
    public int getComMeasuredHeight() {
        return this.getMeasuredHeight();
    }

    @Override
    public int getComMeasuredWidth() {
        return this.getMeasuredWidth();
    }

    @Override
    public void onComMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        this.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Returns without loading unless both the config and its shake config exist. Only pageFinished
     * and eventName are reset here; other page and video state carries over from an earlier load.
     * The bridge is exposed before loadUrl so the page being loaded can call it.
     */
    public void loadAd(final AdConfig adConfig, final ViewGroup container, final String placementId) {
        if (adConfig == null || adConfig.getShakeConfig() == null) {
            return;
        }
        // Cookie access, a field of the base class, follows the slot config's data-enable flag.
        isCookieAccess = adConfig.getSlotConfig().isDataEnable();
        pageFinished = false;
        eventName = null;
        // Transparent so the container behind shows through the page's transparent areas.
        setBackgroundColor(Color.TRANSPARENT);
        setWebViewClient(new com.vivo.mobilead.web.BaseWebViewClient(getContext(), this, this, adConfig.isSceneDual(), false) {
            @Override
            public void onPageFinished(WebView webView, String s) {
                super.onPageFinished(webView, s);
                // One half of isReady; the other half, jsReady, comes from a successful data
                // request.
                pageFinished = true;
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                pageError = true; // 记录网页加载失败状态
                // Each failed load is reported against this placement as well as marking
                // pageError.
                AdReportUtils.reportError(adConfig, placementId, 4, 2);
            }
        });
        jsBridge = new JsBridge();
        jsBridge.setListener(new JsBridge.JsBridgeListener() {
            @Override
            public void onTrack(JsMessage msg) {
                JSONObject jsonObject = msg.getData();
                // The click type comes from the message data and is passed to the click report
                // unchanged.
                String clickType = JsonParserUtil.getString(StringDecryptor.decryptString(new byte[]{}, 254), jsonObject);

                // The optional click-info object is sent as its JSON text, or as an empty string
                // when the page omits it.
                JSONObject videoClickInfo = JsonParserUtil.getObject(StringDecryptor.decryptString(new byte[]{}, 107), msg.getData());
                String clickInfo = videoClickInfo != null ? videoClickInfo.toString() : "";

                ClickReportUtil.reportClick(
                    adConfig, AdSource.AdEntity.WEB, placementId,
                    clickType,
                    clickInfo,
                    null,
                    null
                );
            }

            @Override
            public void onVisibilityChange(JsMessage msg) {
                // Only the latest registered id is kept; a later registration replaces an earlier
                // one.
                eventName = msg.getCallbackId();
            }

            @Override
            public void onAdsDataRequest(JsMessage msg) {
                try {
                    String vurl = "";
                    // The shake config's package-name field must hold JSON object text; it is
                    // parsed and sent to the page under the data key.
                    if (adConfig.getShakeConfig() != null) {
                        vurl = adConfig.getShakeConfig().getPackageName();
                    }
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put(StringDecoderA.decode(new byte[]{}, 153), new JSONObject(vurl));
                    JsCommand initCommand = new JsCommand()
                            .setParam(new JsCommand.Param(JsCommand.ParamKind.SUCCESS, jsonObject))
                            .setPhase(JsCommand.Phase.CALLBACK)
                            .setCallbackId(msg.getCallbackId());
                    sendMessage(initCommand);
                    // Set only after the success reply is queued; together with pageFinished it
                    // makes isReady true.
                    jsReady = true;
                    } catch (JSONException e) {
                        // If the configured text is not a JSON object, the constructor throws; the
                        // page gets a FAIL callback with no data, jsReady is not set and pageError
                        // is, so isReady keeps returning false.
                        JsCommand initCommand = new JsCommand()
                                .setParam(new JsCommand.Param(JsCommand.ParamKind.FAIL, null))
                                .setPhase(JsCommand.Phase.CALLBACK)
                                .setCallbackId(msg.getCallbackId());
                        sendMessage(initCommand);
                    pageError = true;
                    }
            }

            @Override
            public void onReducePlayTime(JsMessage msg) {
                // Re-arms the one-shot, so a new request can fire even if an earlier one already
                // did.
                completeSent = false;
                // Threshold read from the message data; a value of 0 or less means onVideoProgress
                // never sends the callback.
                completeDelay = JsonParserUtil.getLong(StringDecryptor.decryptString(new byte[]{}, 56), msg.getData());
                completeEventName = msg.getCallbackId();
            }

            @Override
            public void onVideoCallback(JsMessage msg) {
                // From now on every MediaCallback event is forwarded to this id.
                eventCallbackId = msg.getCallbackId();
            }

            @Override
            public void onAdsConvert(final JsMessage msg) {
                // onConvert runs on the thread ThreadUtils.execute uses, not on the Handler's
                // thread.
                ThreadUtils.execute(new SafeRunnable() {
                    @Override
                    public void safelyRun() {
                        JSONObject jsonObject = msg.getData();
                        // Code 0 maps to success; any other value, including what JsonParserUtil
                        // returns for a missing key, maps to false.
                        int result = JsonParserUtil.getInt(StringDecryptor.decryptString(new byte[]{}, 239), jsonObject);
                        if (convertListener != null) {
                            convertListener.onConvert(result == 0);
                        }
                    }
                });
            }

            @Override
            public void onCloseWebview(JsMessage msg) {
                // Releases only the native player; the WebView itself stays in place.
                ThreadUtils.execute(new SafeRunnable() {
                    @Override
                    public void safelyRun() {
                        if (jsVideoBridge != null) {
                            jsVideoBridge.release();
                        }
                    }
                });
            }

            @Override
            public void onStartWobble(JsMessage msg) {
                    // While a controller exists, repeated start requests keep it and build nothing
                    // new.
                    if (videoView == null) {
                        videoView = new ShakeManager(getContext());
                        videoView.setMode(3);
                        // The touch config is optional; adItem may be null and is passed on to
                        // ShakeEffect as it is.
                        AdItem adItem = adConfig.getStrategyType3();
                        if (adItem != null){
                            TouchConfig touchConfig = adItem.getTouchConfig();
                            if (touchConfig != null) {
                                videoView.setTouchConfig(touchConfig);
                            }
                        }
                        ShakeEffect shakeEffect = new ShakeEffect(getContext(), adItem,
                                videoView, new AnimationAdView(getContext()), new InteractionListener() {
                            @Override
                            public void onInteraction(AdRequest adRequest) {
                                // On a shake-triggered interaction the page first gets an
                                // EVENT-phase message with an empty success object, then the host
                                // listener, if set, gets the request.
                                JsCommand clickCommand = new JsCommand()
                                        .setCallbackId(StringDecryptor.decryptString(new byte[]{}, 240))
                                        .setParam(new JsCommand.Param(JsCommand.ParamKind.SUCCESS, new JSONObject()))
                                        .setPhase(JsCommand.Phase.EVENT);
                                sendMessage(clickCommand);
                                if (interactionListener != null){
                                    interactionListener.onInteraction(adRequest);
                                }
                            }

                            @Override
                            public void onViewInteraction(View view, AdRequest adRequest) {

                            }
                        }, null, false);

                        videoView.setShakeEffect(shakeEffect);
                        // Starts at once if already visible; otherwise notifyVisibility starts it
                        // on the next visible transition.
                        if (windowVisible) {
                            videoView.setActive(true);
                            videoView.start();
                        }
                    }
            }

            @Override
            public void onCloseWobble(JsMessage msg) {
                // Dropping the reference lets a later start request build a fresh controller.
                if (videoView != null) {
                    videoView.stop();
                    videoView = null;
                }
            }

            @Override
            public void onVideoState(final JsMessage msg) {
                ThreadUtils.execute(new Runnable() {
                    @Override
                    public void run() {
                        JSONObject jsonObject = msg.getData();
                        // A missing action defaults to -1 and matches neither branch; 0 pauses, 1
                        // plays, and other values are ignored.
                        int action = JsonParserUtil.getInt(StringDecoderA.decode(new byte[]{}, 90), jsonObject, -1);
                        if (action == 0) {
                            if (jsVideoBridge != null) {
                                jsVideoBridge.pause();
                            }
                        } else if (action == 1) {
                            if (jsVideoBridge != null) {
                                jsVideoBridge.play();
                            }
                        }
                    }
                });
            }

            @Override
            public void onVideoStateChange(final JsMessage msg) {
                ThreadUtils.execute(new SafeRunnable() {
                    @Override
                    public void safelyRun() {
                        JSONObject jsonObject = msg.getData();
                        // Seeks only when the data has the checked key and the read position is
                        // non-negative; optInt yields 0 when the key it reads is missing.
                        if (jsonObject != null && jsonObject.has(StringDecryptor.decryptString(new byte[]{}, 15))) {
                            int position = jsonObject.optInt(StringDecoderA.decode(new byte[]{}, 78));
                            if (jsVideoBridge != null && position >= 0) {
                                jsVideoBridge.seek(position);
                            }
                        }
                    }
                });
            }
        });
        addJavascriptInterface(jsBridge, StringDecoderA.decode(new byte[]{}, 25));
        // The page URL is the shake config's deeplink field.
        loadUrl(adConfig.getShakeConfig().getDeeplink());
    }

    /**
     * Set by a failed page load or a failed data request; nothing in this class resets it to
     * false.
     */
    public boolean isPageError() {
        return pageError;
    }

    public boolean isReady() {
        return pageFinished && jsReady;
    }

    /**
     * Unhooks the bridge listener so later page calls reach no handler, drops the player and
     * convert listener, and stops the shake controller; scripts already posted to the Handler may
     * still run.
     */
    public void release() {
        // 只从父容器移除自身（不调用destroy）
        ViewParent parent = getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(this);
        }

        // 清理JS接口
        if (jsBridge != null) {
            jsBridge.setListener(null);
        }
        jsVideoBridge = null;

        if(this.videoView != null) {
            videoView.stop();
            this.videoView = null;
        }
        this.convertListener = null;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Visible means the view is VISIBLE, the window has focus, the window is VISIBLE and the
        // view is attached; losing any one counts as hidden, and only a change calls
        // notifyVisibility.
        final boolean newVisible = getVisibility() == VISIBLE && hasWindowFocus() && getWindowVisibility() == VISIBLE && isAttachedToWindow();
        if (newVisible != windowVisible) {
            windowVisible = newVisible;
            notifyVisibility(newVisible);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        final boolean newVisible = getVisibility() == VISIBLE && hasWindowFocus() && getWindowVisibility() == VISIBLE && isAttachedToWindow();
        if (newVisible != windowVisible) {
            windowVisible = newVisible;
            notifyVisibility(newVisible);
        }
    }

    @Override
    public void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // Uses the callback's visibility argument, which belongs to changedView, this view or an
        // ancestor, rather than getVisibility().
        final boolean newVisible = visibility == VISIBLE && hasWindowFocus() && getWindowVisibility() == VISIBLE && isAttachedToWindow();
        if (newVisible != windowVisible) {
            windowVisible = newVisible;
            notifyVisibility(newVisible);
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        final boolean newVisible = getVisibility() == VISIBLE && hasWindowFocus() && getWindowVisibility() == VISIBLE && isAttachedToWindow();
        if (newVisible != windowVisible) {
            windowVisible = newVisible;
            notifyVisibility(newVisible);
        }
    }

    @Override
    public void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        final boolean newVisible = getVisibility() == VISIBLE && hasWindowFocus() && getWindowVisibility() == VISIBLE && isAttachedToWindow();
        if (newVisible != windowVisible) {
            windowVisible = newVisible;
            notifyVisibility(newVisible);
        }
    }

    public void setInteractionListener(InteractionListener interactionListener) {
        this.interactionListener = interactionListener;
    }

    public void setJSVideoBridge(JsVideoBridge jsVideoBridge) {
        this.jsVideoBridge = jsVideoBridge;
    }

    /**
     * Sends an EVENT-phase message with a fixed id and one boolean; it needs no page-registered
     * id, so it is sent even before the page registers callbacks, and any exception while building
     * it is swallowed.
     */
    public void setActivityForeground(boolean isForeground) {

        try {
            JSONObject jsonObject = new JSONObject()
                    .put(StringDecryptor.decryptString(new byte[]{}, 23), isForeground);
            JsCommand clickCommand = new JsCommand()
                    .setCallbackId(StringDecoderA.decode(new byte[]{}, 231))
                    .setPhase(JsCommand.Phase.EVENT)
                    .setParam(new JsCommand.Param(JsCommand.ParamKind.SUCCESS, jsonObject));
            sendMessage(clickCommand);
        } catch (Exception ignore) {
        }

    }

    public void setOnAdsConvertListener(ConvertListener convertListener) {
        this.convertListener = convertListener;
    }
}
