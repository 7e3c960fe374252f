/*
 * Checks that TokenManager.getToken, given a preference file holding no token, returns a token
 * made only of digits and writes something into those preferences.
 */
package com.vivo.ad.idcache;

import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The ID token cache makes and stores a fresh token when none is kept. */
@RunWith(RobolectricTestRunner.class)
public class TokenManagerTest {

    @Test
    public void aFreshTokenIsMadeAndStoredWhenNoneIsKept() {
        Context context = RuntimeEnvironment.getApplication();
        SharedPreferences prefs = context.getSharedPreferences("token-test", Context.MODE_PRIVATE);

        String token = TokenManager.getToken(context, prefs);

        assertTrue(token.matches("\\d+"));
        // Any stored entry counts; the key is not checked, only that the preferences are no longer
        // empty.
        assertTrue(prefs.getAll().size() > 0);
    }
}
