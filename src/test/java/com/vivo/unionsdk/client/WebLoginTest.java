/*
 * Robolectric tests of web-page login and the WebViewActivity page. The first test saves an
 * account's cookies through AccountCookieManager, calls login, and waits until the main looper has
 * a posted task. It then checks that no activity is started. Next it builds a login-mode page,
 * calls its JavaScript bridge and destroys it, which yields exactly one cancel callback. The other
 * tests take the page's WebView from the activity's content view and drive its WebViewClient
 * directly.
 */
package com.vivo.unionsdk.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import com.vivo.sdkplugin.data.PluginInfo;
import com.vivo.unionsdk.auth.AccountCookieManager;
import com.vivo.unionsdk.auth.AccountManager;
import com.vivo.unionsdk.cookie.WebViewActivity;
import com.vivo.unionsdk.dynamic.client.internal.ClientPolicyImpl;
import com.vivo.unionsdk.open.VivoAccountCallback;
import com.vivo.unionsdk.open.VivoConfigInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Login in the web page, with the account's cookies kept by AccountCookieManager. */
@RunWith(RobolectricTestRunner.class)
public class WebLoginTest {

    @Test
    public void loginOpensNoPageForItsHiddenAddressAndTheClosedPageCancels() throws Exception {
        Activity game = Robolectric.buildActivity(Activity.class).setup().get();
        // AccountManager must be initialised with the activity before login, which reads account
        // state through it.
        AccountManager.getInstance().init(game, new VivoConfigInfo());
        final List<String> heard = new ArrayList<>();
        VivoSdkImpl sdk = (VivoSdkImpl) new ClientPolicyImpl().createDegradeClient(game); // the fallback client
        sdk.registerAccountCallback(game, new VivoAccountCallback() {
            @Override
            public void onVivoAccountLogin(String name, String openId, String authToken) {
                heard.add("login");
            }

            @Override
            public void onVivoAccountLogout(int reason) {
                heard.add("logout");
            }

            @Override
            public void onVivoAccountLoginCancel() {
                heard.add("cancel");
            }
        });
        PluginInfo account = new PluginInfo();
        account.setTitle("user-1");
        AccountCookieManager cookies = AccountCookieManager.getInstance(game);
        // encryptAndSave reports success as a boolean, and the saved account's title then becomes
        // the last account.
        assertTrue(cookies.encryptAndSave(account, "k=v"));
        assertEquals("user-1", cookies.getLastAccount());

        // LoginTask hands the kept cookies back on a worker, then posts the login page to the UI thread.
        sdk.login(game);
        long end = System.currentTimeMillis() + 5000;
        // Polls while the main looper is idle: login's worker posts to it, so a non-idle looper
        // means the page task is queued.
        while (shadowOf(Looper.getMainLooper()).isIdle() && System.currentTimeMillis() < end) {
            Thread.sleep(10);
        }
        assertFalse(shadowOf(Looper.getMainLooper()).isIdle());
        // Running the queued task performs the page opening, which starts no activity.
        shadowOf(Looper.getMainLooper()).idle();
        // The login page's address is a hidden string: openWebPage opens nothing for it.
        assertNull(shadowOf(game).getNextStartedActivity());

        // The page (login mode "0") is closed without a login; its bridge refuses a host it does not trust.
        WebViewActivity page = new WebViewActivity(game, Collections.singletonMap("", "0"));
        page.onCreate();
        // The bridge call must not log in, so it adds nothing to the heard list.
        page.new JsBridge().onVivoAccountLogin("k=v");
        // Destroying the page without a login is what produces the cancel callback once the looper
        // runs.
        page.onDestroy();
        shadowOf(Looper.getMainLooper()).idle();
        // Exactly one "cancel", with no "login" or "logout", shows that the bridge call was
        // refused.
        assertEquals(Collections.singletonList("cancel"), heard);
    }

    @Test
    public void pageHandsAnAddressOffItsWhitelistToTheBrowser() {
        Activity game = Robolectric.buildActivity(Activity.class).setup().get();
        WebViewActivity page = new WebViewActivity(game, Collections.singletonMap("", "0"));
        page.onCreate();
        ViewGroup content = game.findViewById(android.R.id.content);
        // The page's root container is the content view's first child, and the WebView is that
        // container's first child.
        WebView webView = (WebView) ((ViewGroup) content.getChildAt(0)).getChildAt(0);

        // The page does not load the address itself (and keep its bridge on it); the browser opens it.
        assertTrue(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, "https://example.com/page"));
        Intent browser = shadowOf(game).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://example.com/page", browser.getDataString());
        page.onDestroy();
    }

    @Test
    public void aSubresourceThatFailsLeavesTheWorkingPageShown() {
        Activity game = Robolectric.buildActivity(Activity.class).setup().get();
        WebViewActivity page = new WebViewActivity(game, Collections.singletonMap("", "0"));
        page.onCreate();
        ViewGroup container = (ViewGroup) ((ViewGroup) game.findViewById(android.R.id.content)).getChildAt(0);
        WebView webView = (WebView) container.getChildAt(0);
        // A dynamic proxy answers false to every method, so isForMainFrame reports false and the
        // failure counts as a subresource.
        WebResourceRequest image = (WebResourceRequest) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{WebResourceRequest.class}, (proxy, method, args) -> false); // not the main frame

        // The error argument is null. With a subresource request the handler ignores the error and
        // does not touch it.
        shadowOf(webView).getWebViewClient().onReceivedError(webView, image, null);
        // The container's second child is the error view, which must stay GONE.
        assertEquals(View.GONE, container.getChildAt(1).getVisibility()); // the error message stays hidden
        page.onDestroy();
    }
}
