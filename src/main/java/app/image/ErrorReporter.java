/*
 * Reports the outcome of interstitial ad operations. reportResult maps the ad type and success
 * flag to an event id and, on failure, attaches parameters built by buildErrorParams before
 * handing off to app.report.ErrorReporter.
 */
package app.image;

import app.crypto.StringDecryptor;

import app.report.EventParams;
import app.report.EventTarget;

import app.compliance.AdType;

public class ErrorReporter {
    public static void reportResult(AdType adType, boolean isSuccess, EventTarget eventTarget, int actionId, Exception exception) {
        // Only the two unified interstitial types are reported; any other type returns without
        // sending anything. Success events carry null params.
        int eventId;
        if (adType == AdType.UNIFIED_INTERSTITIAL_FULLSCREEN) {
            eventId = isSuccess ? 1030009 : 1030007;
        } else if (adType == AdType.UNIFIED_INTERSTITIAL) {
            eventId = isSuccess ? 1031007 : 1031008;
        } else {
            return;
        }

        EventParams params = null;
        if (!isSuccess) {
            params = buildErrorParams(exception, null);
        }

        app.report.ErrorReporter.report(eventId, eventTarget, actionId, params);
    }

    public static EventParams buildErrorParams(Exception exception, String errorMsg) {
        // Each argument adds its own key only when non-null, so two nulls give an empty params
        // object.
        EventParams params = new EventParams();

        if (exception != null) {
            params.put(StringDecryptor.decryptString(new byte[]{}, 167), exception.getMessage());
        }
        if (errorMsg != null) {
            params.put(StringDecryptor.decryptString(new byte[]{}, 201), errorMsg);
        }

        return params;
    }
}
