/*
 * Hosts an H5 login or payment page in a WebView that this BaseActivity subclass builds in code,
 * and forwards the page's JavaScript callbacks to the account and payment managers. onCreate
 * builds the view tree, configures the WebView, reads the mode and page address from extras, and
 * hands the address to loadUrl, which attaches the JsBridge and loads the page only when
 * isTrustedHost accepts it. Each @JavascriptInterface method checks the volatile currentUrl with
 * isTrustedHost before doing its work; loadUrl and shouldOverrideUrlLoading keep currentUrl up to
 * date. On destroy, handleExit uses mode to tell the game about an unfinished login or payment,
 * and then the WebView is detached and destroyed.
 */
package com.vivo.unionsdk.cookie;

import crypto.StringDecoder;
import app.crypto.StringDecryptor;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.DownloadListener;
import android.webkit.JavascriptInterface;
import android.webkit.URLUtil;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vivo.sdkplugin.PluginUpgradeManager;
import com.vivo.sdkplugin.data.PluginInfo;
import com.vivo.sdkplugin.data.SdkRegistry;
import com.vivo.unionsdk.auth.AccountCookieManager;
import com.vivo.unionsdk.auth.AccountManager;
import com.vivo.unionsdk.auth.UnionSdkManager;
import com.vivo.unionsdk.dynamic.stability.CrashReporter;
import com.vivo.unionsdk.n.PayManager;
import com.vivo.unionsdk.ui.BaseActivity;
import com.vivo.unionsdk.utils.DensityUtil;
import com.vivo.unionsdk.utils.Helpers;
import com.vivo.unionsdk.utils.LOG;
import com.vivo.unionsdk.utils.SafetyTask;
import com.vivo.unionsdk.utils.ThreadUtils;
import com.vivo.unionsdk.utils.UrlHelpers;

import java.util.HashMap;
import java.util.Map;

/**
 * description : 描述 web 页面 <br>
 */
public class WebViewActivity extends BaseActivity {
    /**
     * Created in initView and set to null in onDestroy; the null checks elsewhere guard calls that
     * arrive after destruction.
     */
    private WebView webView;
    /**
     * Full-screen overlay shown after a main-frame load error; while it is visible, the WebView
     * touch listener swallows touches and a tap reloads.
     */
    private TextView messageView;
    private ProgressBar progressBar;
    /**
     * The page address after loadUrl has appended its parameter; onVivoAccountLogout reuses it to
     * report device info again.
     */
    private String url;
    /**
     * 表示当前正在显示的 URL
     */
    private volatile String currentUrl;
    /**
     * Set by the bridge's clearHistory with a nonzero argument and consumed once in
     * doUpdateVisitedHistory.
     */
    private boolean clearHistoryPending;
    /**
     * 登录模式或者支付模式
     */
    private int mode = -1;
    /**
     * Set by onVivoAccountLogin; in login mode, handleExit reports a failed login only while this
     * is still false.
     */
    private boolean loggedIn;
    /**
     * 返回键退出页面时是否结束当前进程
     */
    private boolean killProcessOnBack = false;

    /**
     * 很受限的 JavaScript 接口，只允许指定域名下的页面调用，并且只能提供有限的方法
     */
    public class JsBridge {

        /**
         * 安全校验通过后同步 H5 页面传来的 Cookie
         * @param cookie server Cookie
         */
        @JavascriptInterface
        public void addAccountSecretParam(final String cookie) {
            // Every failure is caught and sent to CrashReporter instead of propagating back into
            // the page's JavaScript.
            try {

                // The check uses currentUrl, the last address this activity chose to load, not an
                // origin supplied by the caller.
                if (!isTrustedHost(currentUrl)) {
                    return;
                }

                // Hands the raw cookie string from the page to CookieHelper together with the host
                // activity.
                CookieHelper.syncCookies(activity, cookie);

            } catch (final Throwable t) {
                CrashReporter.getInstance().reportException(t, true);
            }
        }

        /**
         * 安全校验完成后允许通过该接口清除手机中的 cookies 信息
         */
        @JavascriptInterface
        public void clearAllCookie() {
            try {
                LOG.e(StringDecryptor.decode(new byte[]{}, 81), StringDecryptor.decode(new byte[]{}, 42));

                // The log call runs before the host check, so even rejected calls are logged.
                if (!isTrustedHost(currentUrl)) {
                    return;
                }

                CookieHelper.clearAllCookies();

            } catch (final Throwable t) {
                CrashReporter.getInstance().reportException(t, true);
            }
        }

        /**
         * 安全校验完成后允许通过该接口清除 WebView 中访问的历史记录
         * @param clearNow 为 0 时立即清除，否则在下一次更新访问历史时清除
         */
        @JavascriptInterface
        public void clearHistory(int clearNow) {
            try {
                if (!isTrustedHost(currentUrl)) {
                    return;
                }

                // For example, clearHistory(0) clears right away, while clearHistory(1) only sets
                // the flag, so the clear happens after the next navigation has recorded its entry.
                if(clearNow == 0){
                    if(webView != null){
                        // Bridge methods are called on a WebView background thread, so the clear
                        // is posted to run on the WebView's UI thread.
                        webView.post(new Runnable() {
                            @Override
                            public void run() {
                                webView.clearHistory();
                            }
                        });
                    }
                }else {
                    clearHistoryPending = true;
                }

            } catch (final Throwable t) {
                CrashReporter.getInstance().reportException(t, true);
            }
        }

        /**
         * 以插件的方式启动防沉迷
         */
        @JavascriptInterface
        public void doAntiAddiction(final String url, final boolean isSilentUpgrade) {
            LOG.i(StringDecryptor.decode(new byte[]{}, 158), StringDecryptor.decode(new byte[]{}, 254));
            try {
                if (!isTrustedHost(currentUrl)) {
                    return;
                }
                // Passes the application context rather than the activity, along with the
                // page-supplied URL and silent-upgrade flag.
                PluginUpgradeManager.getInstance().start(activity.getApplicationContext(), url, isSilentUpgrade);
            } catch (final Throwable t) {
                CrashReporter.getInstance().reportException(t, true);
            }
        }

        /**
         * 获取指纹码，出错时返回空字符串
         */
        @JavascriptInterface
        public String getFingerCode() {
            try {
                if (!isTrustedHost(currentUrl)) {
                    // A rejected host or a thrown exception both give an empty string to the page.
                    return "";
                }
                return UnionSdkManager.getInstance().getLoginToken();
            } catch (final Throwable t) {
                CrashReporter.getInstance().reportException(t, true);
            }
            return "";
        }

        /**
         * 强制结束当前的游戏
         */
        @JavascriptInterface
        public void forceKillGame() {
            try {
                if (!isTrustedHost(currentUrl)) {
                    return;
                }
                // Kills the process whatever mode the page was opened in.
                Helpers.killCurrentProcess();
            } catch (final Throwable t) {
                CrashReporter.getInstance().reportException(t, true);
            }
        }

        /**
         * 重新进入支付流程
         * @param payOrderNo orderNumber
         * @param payExtralInfo parameter in game
         */
        @JavascriptInterface
        public void restartPay(String payOrderNo, String payExtralInfo) {
            try {
                if (!isTrustedHost(currentUrl)) {
                    return;
                }

                final String MODDULE_TAG = StringDecryptor.decode(new byte[]{}, 53);
                // The order number and extra info are only logged; resume receives just the
                // activity.
                LOG.d(MODDULE_TAG, StringDecoder.decode(new byte[]{}, 100) + payOrderNo + StringDecoder.decode(new byte[]{}, 220) + payExtralInfo);

                // 告诉游戏，本次充值需要重新进入支付流程加以完成
                PayManager.getInstance().resume(activity);
            } catch (Throwable t) {
                CrashReporter.getInstance().reportException(t, true);
            }
        }

        /**
         * 回传订单支付结果
         * @param orderStatus 订单状态
         * @param orderNumber 订单号
         * @param msg         附带信息
         */
        @JavascriptInterface
        public void onPayResult(final int orderStatus, final String orderNumber, final String msg) {
            try {
                if (!isTrustedHost(currentUrl)) {
                    return;
                }

                // Forwards the status, order number and message to PayManager unchanged.
                PayManager.getInstance().onPayResult(orderStatus, orderNumber, msg);

            } catch (final Throwable t) {
                CrashReporter.getInstance().reportException(t, true);
            }
        }

        /**
         * 透传 vivo 账号登录的信息给游戏客户端
         * @param serverCookie server Cookie
         */
        @JavascriptInterface
        public void onVivoAccountLogin(final String serverCookie) {
            try {
                if (!isTrustedHost(currentUrl)) {
                    return;
                }

                // Set first, so handleExit treats the login as done even if a later step in this
                // method throws.
                loggedIn = true;
                // 注意一定不要调用 LOG 打印 cookie，否则很容易被记录到磁盘文件中
                final String serverCookie2 = CookieHelper.getCookie2(serverCookie);
                final PluginInfo accountInfo = CookieHelper.parseOrderInfo(serverCookie);
                AccountManager.getInstance().setAccountInfo(accountInfo);

                // 注册当前账号的信息
                SdkRegistry.getInstance().register(gamePackage, accountInfo, null);
                // 将用户的账号信息回调到游戏客户端
                ThreadUtils.runOnUiThread(new SafetyTask() {
                    @Override
                    public void doTask() {
                        AccountManager.getInstance().notifyAccountResult(0, accountInfo, -1);
                        PayManager.getInstance().loadConfig(serverCookie);
                        finishActivity();
                    }
                });
                // 在工作线程中存储用户敏感信息
                ThreadUtils.runOnWorkerThread(new SafetyTask() {
                    @Override
                    public void doTask() {
                        AccountCookieManager.getInstance(activity).encryptAndSave(accountInfo, serverCookie2);
                    }
                });
            } catch (final Throwable t) {
                CrashReporter.getInstance().reportException(t, true);
            }
        }

        /**
         * 透传 vivo 账号登出的信息
         * @param isForbidden 为 1 时清除 Cookie 并重新上报
         */
        @JavascriptInterface
        public void onVivoAccountLogout(final int isForbidden) {
            try {
                if (!isTrustedHost(currentUrl)) {
                    return;
                }

                // Only the value 1 acts; any other value returns without change. clearAllCookie
                // repeats the host check itself.
                if (isForbidden == 1) {
                    clearAllCookie();
                    if (webView != null) {
                        // Reports with the stored page address this.url; the webView check skips
                        // reporting once the activity has been destroyed.
                        CookieHelper.reportDeviceInfo(activity, url);
                    }
                }

            } catch (final Throwable t) {
                CrashReporter.getInstance().reportException(t, true);
            }
        }

        /**
         * 关闭当前 Activity
         */
        public void close() {
            // Has no @JavascriptInterface annotation, so on Android 4.2 and later page scripts
            // cannot call it; only Java code can.
            finishActivity();
        }
    }

    public WebViewActivity(Activity context, final Map<String, String> map) {
        super(context, map);
    }

    /**
     * Children are added in order WebView, message overlay, progress bar, so later views draw
     * above earlier ones in the RelativeLayout.
     */
    private void initView() {
        // Adjust-resize shrinks the layout when the soft keyboard opens, so input fields in the
        // page stay visible.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // 没有任何装饰的容器
        RelativeLayout container = new RelativeLayout(activity);
        webView = new WebView(activity);
        container.addView(webView, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));

        messageView = new TextView(activity);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        container.addView(messageView, layoutParams);
        messageView.setText(StringDecoder.decode(new byte[]{}, 164));
        messageView.setBackgroundColor(Color.WHITE);
        messageView.setGravity(Gravity.CENTER);
        messageView.setVisibility(View.GONE);
        // Returning true consumes every touch while the overlay is shown; only ACTION_UP hides it
        // and reloads, so a single tap retries.
        webView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (messageView.getVisibility() == View.VISIBLE) {
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        messageView.setVisibility(View.GONE);
                        if (webView != null) {
                            webView.reload();
                        }
                    }
                    return true;
                }
                return false;
            }
        });

        // The horizontal style is needed so that setProgress in onProgressChanged shows the 0 to
        // 100 load progress as a thin bar.
        progressBar = new ProgressBar(activity, null, android.R.attr.progressBarStyleHorizontal);
        container.addView(progressBar, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(activity, 2.0F)));

        activity.setContentView(container);
    }

    /**
     * Turns on JavaScript, DOM storage and caching, removes three named JavaScript interfaces, and
     * installs the navigation, progress and download handlers, all before onCreate calls loadUrl.
     */
    private void initWebView() {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        settings.setLoadsImagesAutomatically(true);
        settings.setDefaultTextEncodingName(StringDecryptor.decode(new byte[]{}, 1));

        // 启用 Cache 功能
        settings.setAppCachePath(activity.getCacheDir().getAbsolutePath());
        settings.setDomStorageEnabled(true);
        // The WebView does not offer to store passwords typed into the page.
        settings.setSavePassword(false);
        settings.setAppCacheEnabled(true);
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);

        webView.setHorizontalScrollBarEnabled(false); //设置水平不显示滚动条
        webView.setVerticalScrollBarEnabled(false); //设置垂直不显示滚动条

        // These removals run before any page loads, so the removed names are absent from the first
        // page onward.
        webView.removeJavascriptInterface(StringDecoder.decode(new byte[]{}, 49));
        webView.removeJavascriptInterface(StringDecryptor.decode(new byte[]{}, 130));
        webView.removeJavascriptInterface(StringDecryptor.decode(new byte[]{}, 148));
        /**
         * 页面导航
         */
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
                // The pending clear runs after super has recorded the new entry, so clearing
                // leaves only the current page in history.
                super.doUpdateVisitedHistory(view, url, isReload);
                if(clearHistoryPending && webView != null){
                    clearHistoryPending = false;
                    webView.clearHistory();
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);

                final String MODDULE_TAG = StringDecoder.decode(new byte[]{}, 4);
                final String message = StringDecoder.decode(new byte[]{}, 138) + url;
                LOG.d(MODDULE_TAG, message);

                // Hides the bar that onPageStarted showed, for every finished load.
                progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                progressBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // Only main-frame failures replace the page and show the overlay; failed images or
                // scripts are ignored.
                if (request.isForMainFrame()) {
                    view.loadUrl(StringDecryptor.decode(new byte[]{}, 41));
                    messageView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(final WebView view, final String url) {
                // Returning false for a null URL lets the WebView handle it by default.
                if (url == null) {
                    return false;
                }
                final String MODDULE_TAG = StringDecoder.decode(new byte[]{}, 109);
                final String message = StringDecoder.decode(new byte[]{}, 143) + url;
                LOG.d(MODDULE_TAG, message);

                /**
                 * 网络地址只加载白名单中的地址，其他地址交给外部应用处理
                 */
                if (URLUtil.isNetworkUrl(url)) {

                    // Network addresses outside UrlWhitelist open in the external browser, and
                    // returning true keeps the WebView from loading them.
                    if (!UrlWhitelist.isWhitelisted(url)) {
                        LOG.e(StringDecoder.decode(new byte[]{}, 28), StringDecoder.decode(new byte[]{}, 234));
                        Helpers.openByBrowser(activity, url);
                        return true;
                    }

                    // Updated before loading, so bridge calls from the new page are checked
                    // against its address.
                    currentUrl = url;

                    final String url2 = view.getUrl();
                    LOG.d(StringDecryptor.decode(new byte[]{}, 181), StringDecoder.decode(new byte[]{}, 238) + url2);
                    // With no current page, as on a first navigation, the URL loads without extra
                    // headers; otherwise the cleaned current address goes into one request header.
                    if (TextUtils.isEmpty(url2)) {
                        view.loadUrl(url);
                    } else {
                        HashMap<String, String> headers = new HashMap<>();
                        try {
                            /**
                             * 将当前页面清洗后的地址放入请求头
                             */
                            final String newUrl = UrlHelpers.getPureUrl(view.getUrl());
                            headers.put(StringDecoder.decode(new byte[]{}, 185), newUrl);
                            view.loadUrl(url, headers);
                        } catch (final Exception e) {
                            LOG.d(StringDecryptor.decode(new byte[]{}, 154), StringDecoder.decode(new byte[]{}, 144), e);
                            // If cleaning or the header load throws, it falls back to a plain load
                            // without the header.
                            view.loadUrl(url);
                        }
                    }

                } else {
                    /**
                     * 非网络地址通过 Intent 交给对应的应用处理
                     */
                    final String action = StringDecryptor.decode(new byte[]{}, 69);
                    try {
                        final Uri uri = Uri.parse(url);
                        final Intent intent = new Intent(action, uri);
                        activity.startActivity(intent);
                    } catch (final Exception e) {
                        final String msg = e.getMessage();
                        LOG.d(StringDecoder.decode(new byte[]{}, 100), msg);
                    }
                }

                // Every non-null URL returns true because each branch above has already loaded,
                // redirected or dispatched it.
                return true;
            }
        });

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // newProgress runs from 0 to 100, which matches the ProgressBar's default maximum.
                progressBar.setProgress(newProgress);
                super.onProgressChanged(view, newProgress);
            }
        });

        /**
         * 下载交给浏览器处理
         */
        webView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                // Downloads open in the external browser; if the download address is the page now
                // shown, going back keeps the WebView off that address.
                Helpers.openByBrowser(activity, url);
                if (TextUtils.equals(url, webView.getUrl())) {
                    webView.goBack();
                }
            }
        });
    }

    /**
     * 加载指定的连接
     *
     * @param url : 登录时则是网页地址,
     *            交易时则是包含所有参数的 url 地址
     */
    public void loadUrl(final String url) {

        // Empty or null input returns without touching the WebView or currentUrl.
        if (TextUtils.isEmpty(url)) {
            return;
        }

        /**
         * 只允许可信的域名加载网页并允许对应的 Web 方法调用
         */
        if (isTrustedHost(url)) {
            if (webView != null) {
                // Added before loadUrl so the bridge object is already registered when the page's
                // scripts run.
                webView.addJavascriptInterface(new JsBridge(), StringDecryptor.decode(new byte[]{}, 118));
                // 在 URL 后面追加参数
                final HashMap<String, String> headers = new HashMap<>();
                headers.put(StringDecoder.decode(new byte[]{}, 49), StringDecryptor.decode(new byte[]{}, 189));
                // The map holds a URL parameter to append, not HTTP headers, despite the variable
                // name.
                this.url = UrlHelpers.appendParams(url, headers);
                CookieHelper.reportDeviceInfo(activity, this.url);
                // currentUrl is set to the address with its parameter, which is the string the
                // bridge checks see.
                currentUrl = this.url;
                webView.loadUrl(this.url);
            }
        } else {
            if (webView != null) {
                webView.removeJavascriptInterface(StringDecryptor.decode(new byte[]{}, 243));
            }
        }
    }

    /**
     * 校验地址是否属于可信域名
     */
    private boolean isTrustedHost(final String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }

        if (!URLUtil.isNetworkUrl(url)) {
            return false;
        }

        String[] trustedHosts = {};
        String host;
        Uri uri = Uri.parse(url);
        if (uri.getUserInfo() != null) {
            // 带用户信息的地址不可信
            return false;
        } else {
            host = uri.getHost();
        }

        LOG.d(StringDecoder.decode(new byte[]{}, 230), StringDecryptor.decode(new byte[]{}, 80) + host);

        // A host containing this substring is rejected outright; otherwise it passes if it ends
        // with any listed suffix.
        if (!host.contains(StringDecryptor.decode(new byte[]{}, 83))) {
            for (int i = 0; i < trustedHosts.length; i++) {
                if (host.endsWith(trustedHosts[i])) {
                    return true;
                }
            }
        }
        return false;
    }
    @Override
    public void setPortrait() {
        try{
            final int currentOrientation = activity.getRequestedOrientation();
            if (currentOrientation != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        }catch (Exception e){
            final String errorMsg = StringDecoder.decode(new byte[]{}, 216) + e.getMessage();
            LOG.e(StringDecoder.decode(new byte[]{}, 68), errorMsg);
        }
    }
    @Override
    public void onCreate() {
        super.onCreate();
        /**
         * 隐藏标题栏
         */
        activity.requestWindowFeature(Window.FEATURE_NO_TITLE);
        initView();
        // Must follow initView because initView creates the webView that this configures.
        initWebView();

        /**
         * 登录(0)还是支付(1)
         */
        setMode(extras.get(StringDecoder.decode(new byte[]{}, 131)));

        /**
         * H5 页面的地址，登录时则是网页地址,
         * 交易时则是包含所有参数的 url 地址
         */
        final String address = extras.get(StringDecryptor.decode(new byte[]{}, 106));
        // Runs after initWebView so the navigation and progress handlers are in place for the
        // first load.
        loadUrl(address);

        final String killProcessFlag = extras.get(StringDecoder.decode(new byte[]{}, 18));
        // parseBoolean is true only for "true" in any letter case; any other value turns killing
        // off.
        if (!TextUtils.isEmpty(killProcessFlag)) {
            killProcessOnBack = Boolean.parseBoolean(extras.get(StringDecryptor.decode(new byte[]{}, 222)));
        }
    }

    @Override
    public boolean onBackPressed() {
        // Back first walks the WebView history; only when there is none does it kill the process
        // if asked, or defer to BaseActivity.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        if (killProcessOnBack) {
            Helpers.killCurrentProcess();
        }
        return super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        // Runs before the WebView is torn down, using loggedIn and mode as they stand.
        handleExit();
        if (webView != null) {
            webView.clearHistory();
            webView.removeAllViews();
            ((ViewGroup) webView.getParent()).removeView(webView);
            webView.destroy();
            // Cleared so that later bridge or navigation callbacks see null and skip their WebView
            // calls.
            webView = null;
        }
        super.onDestroy();
    }
    /**
     * Mode 0 without a login reports result 1 with no account; mode 1 calls onPayFinished only
     * while PayManager is still paying; any other mode does nothing.
     */
    private void handleExit() {
        if (mode == 0) {
            if (!loggedIn) {
                // 用户未成功登陆，在此通知游戏
                AccountManager.getInstance().notifyAccountResult(1, null, -1);
            }
        } else if (mode == 1) {
            if(PayManager.getInstance().isPaying()){
                // 页面关闭时仍在支付中，通知支付结束
                PayManager.getInstance().onPayFinished((Context) activity);
            }
        }
    }

    /**
     * 解析页面模式
     */
    private void setMode(String m) {
        // Integer.valueOf parses the extra, e.g. "1" becomes mode 1; "abc" throws
        // NumberFormatException, which is logged and leaves mode unchanged.
        try {
            if (!TextUtils.isEmpty(m)) {
                mode = Integer.valueOf(m);
            }
        } catch (NumberFormatException e) {
            String logMsg = e.toString();
            LOG.i(StringDecoder.decode(new byte[]{}, 139), logMsg);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 9527 && grantResults.length > 0) {
            int result = grantResults[0];
        }
    }
}
