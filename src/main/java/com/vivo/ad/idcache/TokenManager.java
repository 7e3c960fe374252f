/*
 * Under the class lock, decides whether to mint a new token, keep the stored one and record a new
 * timestamp, or keep it unchanged. The choice compares the token's age in seconds with the store's
 * maximum age and refresh interval.
 */
package com.vivo.ad.idcache;

import app.crypto.StringDecoderA;
import app.crypto.StringDecryptor;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

public class TokenManager {

    synchronized public static String getToken(Context context, SharedPreferences preferences) {
        TokenStore store = TokenStore.create(context, preferences);

        long now = System.currentTimeMillis();
        String prevToken = store.getSavedToken();
        long prevTimestamp = store.getTimestamp();

        // Age is in seconds, and abs makes a clock set backwards count like time passing forward.
        // Example: saved 10,000,000 ms and now 40,000,000 ms gives 30,000 s.
        long tokenAge = Math.abs(now - prevTimestamp) / 1000L;
        // A null or empty token is replaced, and so is one older than maxAge (default 28800 s).
        // The 30,000 s example above gets a new token, while an age exactly equal to maxAge keeps
        // the old one.
        if (TextUtils.isEmpty(prevToken) || tokenAge > store.getMaxAge()) {
            String token = TokenFetcher.generateToken(context, store, now);
            if (Logger.enabled) {
                String msg = StringDecryptor.decryptString(new byte[]{}, 175)
                        + token
                        + StringDecoderA.decryptString(new byte[]{}, 210)
                        + prevTimestamp
                        + StringDecryptor.decryptString(new byte[]{}, 204)
                        + store.getMaxAge();
                Logger.logInfo(StringDecryptor.decryptString(new byte[]{}, 30), msg);
            }
            return token;
        }
        // Past the refresh interval (default 14400 s) but within maxAge, the same token is
        // returned and the current time is written through setTimestamp.
        if (tokenAge > store.getRefreshInterval()) {
            store.setTimestamp(now);
            if (Logger.enabled) {
                String msg = StringDecryptor.decryptString(new byte[]{}, 60)
                        + prevToken
                        + StringDecoderA.decryptString(new byte[]{}, 49)
                        + prevTimestamp + StringDecoderA.decryptString(new byte[]{}, 53)
                        + store.getRefreshInterval();

                Logger.logInfo(StringDecryptor.decryptString(new byte[]{}, 43), msg);
            }
            return prevToken;
        }

        // A token no older than the refresh interval is returned with nothing written.
        if (Logger.enabled) {
            String msg = StringDecryptor.decryptString(new byte[]{}, 80)
                    + prevToken + StringDecryptor.decryptString(new byte[]{}, 238)
                    + prevTimestamp + StringDecryptor.decryptString(new byte[]{}, 159)
                    + store.getRefreshInterval();

            Logger.logInfo(StringDecoderA.decryptString(new byte[]{}, 143), msg);
        }
        return prevToken;
    }
}
