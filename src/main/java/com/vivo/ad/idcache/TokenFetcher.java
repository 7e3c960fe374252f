/*
 * Makes a random numeric token, saves it with the given time and returns it at once, while one
 * background worker sends that token to a content provider. The provider's reply is a JSON string
 * in the returned Bundle. Its refresh and maximum-age intervals are written back through the same
 * TokenStore. Failures are only logged and never reach the caller.
 */
package com.vivo.ad.idcache;

import app.crypto.StringDecoderA;
import app.crypto.StringDecryptor;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import java.util.Random;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

public class TokenFetcher {
    /**
     * generateToken creates this lazily with no locking of its own; TokenManager.getToken reaches
     * it while holding the TokenManager class lock.
     */
    private static ExecutorService executor;

    // Returns a new token at once and queries the provider for it in the background.
    public static String generateToken(final Context context, final TokenStore store, long timeStamp) {
        // Math.abs(Integer.MIN_VALUE) is still negative, so the token can start with '-'.
        // Otherwise it is a number from 0 to 2147483647.
        final String token = Integer.toString(Math.abs(new Random().nextInt()));
        // The token is saved before the background call, so it is already usable if the provider
        // call fails or never runs.
        store.saveToken(token, timeStamp);
        if (TokenFetcher.executor == null) {
            // Core size 0, maximum 1 and an unbounded queue mean tasks run one at a time in submit
            // order. The idle worker thread exits after 3 seconds.
            TokenFetcher.executor = new ThreadPoolExecutor(0, 1, 3L, TimeUnit.SECONDS, new LinkedBlockingQueue());
        }
        TokenFetcher.executor.submit(new Runnable() {
            @Override
            public void run() {
                TokenFetcher.fetchToken(context, token, store);
            }
        });
        return token;
    }

    public static void fetchToken(Context context, String token, TokenStore store) {
        requestToken(context, token, store);
    }

    // Calls the content provider with the token and stores the intervals from its JSON reply.
    private static void requestToken(Context context, String token, TokenStore store) {
        // Becomes true only when a non-empty body arrives, even if parsing it later fails. The
        // final info line therefore marks calls that got no usable reply.
        boolean logged = false;
        try {
            Uri uri = Uri.parse(StringDecryptor.decryptString(new byte[]{}, 244));
            Bundle inputArgs = new Bundle();
            inputArgs.putString(StringDecryptor.decryptString(new byte[]{}, 135), token);
            // A null Bundle skips parsing. Exceptions such as an unknown provider authority land
            // in the outer catch.
            Bundle output = context.getContentResolver().call(
                    uri,
                    StringDecryptor.decryptString(new byte[]{}, 11),
                    null,
                    inputArgs
            );
            if (output != null) {
                String body = output.getString(StringDecryptor.decryptString(new byte[]{}, 152));

                Logger.logInfo(StringDecoderA.decryptString(new byte[]{}, 211), StringDecoderA.decryptString(new byte[]{}, 235) + body);
                if (!TextUtils.isEmpty(body)) {
                    logged = true;
                    try {
                        JSONObject object = new JSONObject(body);
                        // optInt falls back to 0 when the field is absent. Status and description
                        // are only logged.
                        int status = object.optInt(StringDecoderA.decryptString(new byte[]{}, 197));
                        String description = object.optString(StringDecoderA.decryptString(new byte[]{}, 141));
                        // A missing or non-numeric field yields -1. setIntervals ignores that
                        // value, so the earlier setting or the default stays in force.
                        long refreshInterval = object.optLong(StringDecryptor.decryptString(new byte[]{}, 46), -1L);
                        long maxAge = object.optLong(StringDecryptor.decryptString(new byte[]{}, 68), -1L);
                        store.setIntervals(refreshInterval, maxAge);
                        Logger.logInfo(
                                StringDecoderA.decryptString(new byte[]{}, 214),
                                StringDecoderA.decryptString(new byte[]{}, 37) + status + StringDecoderA.decryptString(new byte[]{}, 232) + description + StringDecryptor.decryptString(new byte[]{}, 144) + refreshInterval + StringDecryptor.decryptString(new byte[]{}, 121) + maxAge
                        );
                    } catch (JSONException e) {
                        // On a parse error the stored intervals stay unchanged.
                        Logger.logError(StringDecoderA.decryptString(new byte[]{}, 117), StringDecryptor.decryptString(new byte[]{}, 161), e);
                    }
                }
            }
        } catch (Exception e) {
            Logger.logError(StringDecryptor.decryptString(new byte[]{}, 82), StringDecryptor.decryptString(new byte[]{}, 242), e);
        }

        if (!logged) {
            Logger.logInfo(StringDecryptor.decryptString(new byte[]{}, 216), StringDecryptor.decryptString(new byte[]{}, 214));
        }
    }
}
