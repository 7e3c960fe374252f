package app.dispatch;

import app.compliance.AdType;
import app.request.AdRequestInfo;

/**
 * Resolves the cache limit, in minutes, that applies to a request (0 when none is set).
 */
public class AdDispatcher {
    public static int dispatch(AdType adType, String requestId, AdRequestInfo requestInfo) {
        return requestInfo == null ? 0 : requestInfo.limit;
    }
}
