/*
 * Decrypts the cookies stored for the current account and writes them into the WebView cookie
 * store, and encrypts and saves new cookies under an account's display name. A single shared
 * instance is used, but every call to getInstance replaces the static application context that the
 * other methods use. syncCookies picks the account, decrypts its cookies, parses them with
 * parseCookies, sets each pair, flushes the store, and then signals the callback.
 */
package com.vivo.unionsdk.auth;

import app.crypto.StringDecoder2;
import app.crypto.StringDecryptor;

import android.content.Context;
import android.text.TextUtils;
import android.webkit.CookieManager;

import com.vivo.sdkplugin.data.PluginInfo;
import com.vivo.unionsdk.cookie.CookieHelper;
import com.vivo.unionsdk.utils.CookieEncryptUtil;
import com.vivo.unionsdk.utils.LOG;

import java.util.HashMap;
import java.util.Map;

public class AccountCookieManager {

    /**
     * Shared by every caller and overwritten on each getInstance call, so the most recent caller's
     * application context is the one used.
     */
    private static Context context;

    private AccountCookieManager() {
    }

    public static AccountCookieManager getInstance(Context ctx) {
        // A null ctx throws here, before the instance is returned.
        context = ctx.getApplicationContext();
        return Holder.getInstance();
    }

    /**
     * 解析Cookie字符串为键值对, 只保留恰好分成两段的项
     */
    private static Map<String, String> parseCookies(String cookieString) {
        Map<String, String> cookies = new HashMap<>();
        if (TextUtils.isEmpty(cookieString)) {
            return cookies;
        }
        String[] pairs = cookieString.split(StringDecryptor.decryptString(new byte[]{}, 248));
        for (String pair : pairs) {
            if (!TextUtils.isEmpty(pair)) {
                String[] kv = pair.split(StringDecoder2.decode(new byte[]{}, 162));
                if (kv.length == 2) {
                    // The key is trimmed but the value is kept as it is; if a key appears twice,
                    // the later pair replaces the earlier one.
                    cookies.put(kv[0].trim(), kv[1]);
                }
            }
        }
        return cookies;
    }

    public boolean encryptAndSave(PluginInfo accountInfo, String cookieString) {
        String nick = accountInfo != null ? accountInfo.getDisplayName() : null;
        // Cookies are stored under the display name, so a missing name or an empty cookie string
        // saves nothing and returns false.
        if (TextUtils.isEmpty(nick) || TextUtils.isEmpty(cookieString)) {
            return false;
        }

        try {
            boolean ok = CookieEncryptUtil.encrypt(context, nick, cookieString);
            // The last account is recorded even when encrypt returns false, but not when encrypt
            // throws, because the catch skips this line.
            CookieEncryptUtil.updateLastAccount(context, nick);
            return ok;
        } catch (Exception e) {
            LOG.i(StringDecoder2.decode(new byte[]{}, 55), StringDecryptor.decryptString(new byte[]{}, 13) + e);
            return false;
        }
    }

    public void syncCookies(ResponseReader callback) {
        if (callback == null) {
            return;
        }

        // 1. 获取账号信息
        PluginInfo currentAccount = CookieHelper.parseOrderInfo(StringDecryptor.decryptString(new byte[]{}, 68));
        // Stays null when no account info is parsed, which leads to the early return below.
        String targetAccount = null;
        if (currentAccount != null) {
            targetAccount = currentAccount.getDisplayName();
            if (TextUtils.isEmpty(targetAccount)) {
                // An account without a display name falls back to the last saved account, and that
                // name is passed to reportSessionId.
                targetAccount = CookieEncryptUtil.getLastAccount(context);
                LOG.i(StringDecoder2.decode(new byte[]{}, 159), StringDecoder2.decode(new byte[]{}, 196) + targetAccount);
                AccountManager.getInstance().reportSessionId(targetAccount);
            }
        }

        // 2. 账号为空时直接返回
        if (TextUtils.isEmpty(targetAccount)) {
            LOG.i(StringDecoder2.decode(new byte[]{}, 40), StringDecryptor.decryptString(new byte[]{}, 219));
            callback.onComplete();
            return;
        }

        try {
            // 3. 解密 Cookie
            String decryptedCookies = CookieEncryptUtil.decrypt(context, targetAccount);
            if (TextUtils.isEmpty(decryptedCookies)) {
                // Returning here still runs the finally block, so the callback completes on every
                // path after the null check.
                return;
            }

            // 4. 准备同步
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.setAcceptCookie(true); // 确保接受Cookie

            // 5. 解析并同步 Cookie
            Map<String, String> cookies = parseCookies(decryptedCookies);
            for (Map.Entry<String, String> entry : cookies.entrySet()) {
                // Each parsed pair is set on the same fixed URL as key, separator and value, so a
                // key that is set again overwrites the earlier value.
                cookieManager.setCookie(StringDecoder2.decode(new byte[]{}, 115), entry.getKey() + StringDecryptor.decryptString(new byte[]{}, 79) + entry.getValue());
            }

            // 6. 将 Cookie 写入持久存储
            cookieManager.flush();

        } catch (Exception e) {
            LOG.e(StringDecryptor.decryptString(new byte[]{}, 9), StringDecoder2.decode(new byte[]{}, 122) + e);

        } finally {
            callback.onComplete();
        }
    }

    public String getLastAccount() {
        return CookieEncryptUtil.getLastAccount(context);
    }

    /**
     * The instance is created when Holder is first touched, on the first getInstance call.
     */
    public static final class Holder {
        private static final AccountCookieManager INSTANCE = new AccountCookieManager();

        public static AccountCookieManager getInstance() {
            return INSTANCE;
        }
    }
}
