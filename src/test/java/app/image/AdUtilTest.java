/*
 * Pins AdUtil's limit choice, expiry arithmetic, special-request check and host filter.
 * chooseLimit returns 5 for (10, 5), falls back to 10 for (10, 0) and returns 1560 when both
 * arguments are 0.
 */
package app.image;

import static org.junit.Assert.*;

import android.os.SystemClock;

import app.request.AdRequest;
import app.request.AdRequestInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdUtilTest {
    @Test
    public void limitRulesAndExpiry() {
        assertEquals(5, AdUtil.chooseLimit(10, 5));
        assertEquals(10, AdUtil.chooseLimit(10, 0));
        assertEquals(1560, AdUtil.chooseLimit(0, 0));

        AdRequest request = new AdRequest();
        request.requestInfo = new AdRequestInfo();
        request.requestInfo.limit = 30;
        request.limit = 60;
        long expire = AdUtil.computeExpireTime(request);
        // The expected value is 30 minutes (30 * 60 * 1000 ms) past now, taken from
        // requestInfo.limit and not from request.limit's 60. One second of slack covers the gap
        // between the two clock reads.
        assertEquals(SystemClock.elapsedRealtime() + 30 * 60 * 1000L, expire, 1000L);
        assertFalse(AdUtil.isExpiredRequest(request));
        // A timestamp of 1 ms lies long before the current clock, so it counts as expired.
        assertTrue(AdUtil.isExpired(1L));
        request.resultCode = 46;
        assertTrue(AdUtil.isSpecialRequest(request));
    }

    @Test
    public void onlyTheAdServersHostsAreAllowedAndAnAddressWithoutHostIsNot() {
        // The allowed host is derived from the static NativeBridge.nativeVersion, so the test sets
        // it here and clears it in finally.
        app.ads.NativeBridge.nativeVersion = "https://ads.example.org/v1";
        try {
            assertTrue(AdUtil.isAllowedHost("https://ads.example.org/page"));
            assertFalse(AdUtil.isAllowedHost("https://other.example.org/page"));
            // An address with no host part is refused even though it names no other host.
            assertFalse(AdUtil.isAllowedHost("about:blank"));
        } finally {
            app.ads.NativeBridge.nativeVersion = null;
        }
    }
}
