/*
 * Checks the ErrorCodes mapping helpers, AdErrorUtils.fillErrorDetails on AdError objects given
 * different server sub-codes, and AdErrorUtils.notifyExitFloatFailed handing an error to an
 * ExitFloatAdListener.
 */
package com.vivo.mobilead.unified.base.error2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.vivo.ad.model.AdError;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.base.error.ErrorCodes;
import com.vivo.mobilead.unified.exitFloat.ExitFloatAdListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Error codes and the failure hand-off to the developer's listener. */
@RunWith(RobolectricTestRunner.class)
public class AdErrorUtilsTest {

    @Test
    public void errorCodesAndFillDetailsMapServerSubCodes() {
        // The code prefixes are hidden strings that come back empty: the code stays as given.
        assertEquals(2, ErrorCodes.parseAdCode(2));
        assertEquals(7, ErrorCodes.parseNetCode(7));
        // The unknown code 99999 falls back to the default message passed in.
        assertEquals("fallback", ErrorCodes.getMessageOrDefault(99999, "fallback"));

        AdError error = new AdError(40218, "msg", "req", null, null);
        // Each case uses a fresh AdError with the same code 40218. Given 4013 the sub-code read
        // back is 3, given 3 the error code itself is replaced, and given 999 the value is kept as
        // the sub-code.
        AdErrorUtils.fillErrorDetails(error, 4013);
        assertEquals(3, error.getSubCode());
        AdError known = new AdError(40218, "msg", "req", null, null);
        AdErrorUtils.fillErrorDetails(known, 3);
        // For 3 the expected error code is whatever parseAdCode(3) yields, so the test follows
        // that mapping instead of a literal.
        assertEquals(ErrorCodes.parseAdCode(3), known.getErrorCode());
        AdError other = new AdError(40218, "msg", "req", null, null);
        AdErrorUtils.fillErrorDetails(other, 999);
        assertEquals(999, other.getSubCode());
        // 999 matches none of the mapped cases, so no sub-message is set.
        assertEquals(null, other.getSubMsg());
    }

    @Test
    public void failureReachesTheListener() {
        final VivoAdError[] got = new VivoAdError[1];
        VivoAdError error = new VivoAdError(402129, "no ad");
        AdErrorUtils.notifyExitFloatFailed(new ExitFloatAdListener() {
            public void onAdReady() { }
            public void onAdFailed(VivoAdError e) { got[0] = e; }
            public void onAdClick() { }
            public void onAdShow() { }
            public void onAdClose() { }
        }, error);
        // assertSame: the listener must receive the very VivoAdError object that was passed in.
        assertSame(error, got[0]);
    }
}
